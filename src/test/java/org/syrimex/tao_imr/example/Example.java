/*
 * Runs a demonstration in one process. A Locator servant kept in memory and an Activator servant
 * that prints are both served by one ORB, and a second ORB calls the Locator through its IOR
 * string. The Locator keeps StartupOptions by server name. On activate_server it looks up the
 * Activator registered under the options' activator name and calls start_server on it. main
 * registers the Activator, adds two servers, finds and lists them, and activates one. It then
 * shows NotFound for an unknown name, asks the Locator to shut down, and waits on a latch before
 * stopping both ORBs. The tests also build their ORBs with orb().
 */
package org.syrimex.tao_imr.example;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.syrimex.tao_imr.ImplementationRepository.*;

/**
 * The README's example: one JacORB ORB serves a Locator and an Activator, a second ORB calls the
 * Locator over IIOP, both on 127.0.0.1.
 */
public class Example {

    /** Counted down when the Locator is asked to shut down. */
    static final CountDownLatch shutdown = new CountDownLatch(1);

    /** A JacORB ORB that listens and publishes on 127.0.0.1. */
    public static ORB orb() {
        // Both class properties are set so that ORB.init builds a JacORB ORB.
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        props.setProperty("OAIAddr", "127.0.0.1");
        // The init form that takes arguments and properties creates a new ORB on each call, so the
        // server and client are separate ORBs.
        return ORB.init(new String[0], props);
    }

    /** Keeps servers in a map, and activates them through the Activator registered under their activator name. */
    static class Registry implements LocatorOperations {
        /**
         * Insertion order is kept, so list returns servers in the order they were added.
         */
        private final Map<String, StartupOptions> servers = new LinkedHashMap<>();
        private final Map<String, Activator> activators = new LinkedHashMap<>();

        /**
         * Used by the status operations below only for its NotFound check on an unknown server.
         */
        private StartupOptions options(String server) throws NotFound {
            StartupOptions options = servers.get(server);
            if (options == null)
                throw new NotFound();
            return options;
        }

        public int register_activator(String name, Activator act) {
            activators.put(name, act);
            // The token is the map size after the put. Registering a and then b gives 1 and then
            // 2, and registering a again gives 2.
            return activators.size();
        }

        public void unregister_activator(String name, int token) {
            activators.remove(name);
        }

        public void notify_child_death(String name) {
        }

        public void add_or_update_server(String server, StartupOptions options) {
            servers.put(server, options);
        }

        public void remove_server(String server) throws NotFound {
            if (servers.remove(server) == null)
                throw new NotFound();
        }

        public void activate_server(String server) throws NotFound, CannotActivate {
            StartupOptions options = options(server);
            // The activator is found by the name stored in the server's options, not by the
            // server's own name.
            Activator activator = activators.get(options.activator);
            if (activator == null)
                throw new CannotActivate("no activator " + options.activator);
            // A remote call from inside the Locator servant. In main, the target Activator is on
            // the same server POA.
            activator.start_server(server, options.command_line, options.working_directory, options.environment);
        }

        public void shutdown_server(String server) throws NotFound {
            options(server);
        }

        public void server_is_running(String server, String partial_ior, ServerObject server_object) throws NotFound {
            options(server);
        }

        public void server_is_shutting_down(String server) throws NotFound {
            options(server);
        }

        public void find(String server, ServerInformationHolder info) {
            // Unlike the status operations, an unknown name raises nothing here. startup is
            // whatever the map holds for that name.
            info.value = new ServerInformation(server, servers.get(server), "");
        }

        public void list(int how_many, ServerInformationListHolder server_list, ServerInformationIteratorHolder server_iterator) {
            // Returns at most how_many entries, in insertion order. server_iterator is left as the
            // caller passed it.
            server_list.value = servers.entrySet().stream().limit(how_many)
                    .map(server -> new ServerInformation(server.getKey(), server.getValue(), ""))
                    .toArray(ServerInformation[]::new);
        }

        public void shutdown(boolean activators, boolean servers) {
            System.out.println("locator: shutdown, activators " + activators + ", servers " + servers);
            // Releases main's await, so the ORBs are stopped only after the Locator has handled
            // shutdown.
            shutdown.countDown();
        }
    }

    /** Prints what it is asked to start. */
    static class Printer implements ActivatorOperations {
        public void start_server(String name, String cmdline, String dir, EnvironmentVariable[] env) {
            System.out.print("activator: start " + name + ": " + cmdline + " in " + dir);
            // Each variable is printed as name=value on the same line, after the directory.
            for (EnvironmentVariable variable : env)
                System.out.print(" " + variable.name + "=" + variable.value);
            System.out.println();
        }

        public void shutdown() {
        }
    }

    public static void main(String[] args) throws Exception {
        ORB serverOrb = orb();
        ORB clientOrb = orb();
        POA poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        // Only the Locator crosses to the client as an IOR string. The Activator reference is
        // passed inside register_activator, as an object reference argument.
        String ior = serverOrb.object_to_string(poa.servant_to_reference(new LocatorPOATie(new Registry())));
        Activator activator = ActivatorHelper.narrow(poa.servant_to_reference(new ActivatorPOATie(new Printer())));

        Locator locator = LocatorHelper.narrow(clientOrb.string_to_object(ior));
        // Prints token 1, because "act" is the first activator registered.
        System.out.println("register_activator act: token " + locator.register_activator("act", activator));
        locator.add_or_update_server("alpha", new StartupOptions("alpha -v",
                new EnvironmentVariable[] {new EnvironmentVariable("LANG", "C")}, "/tmp", ActivationMode.NORMAL, "act", 1));
        locator.add_or_update_server("beta", new StartupOptions("beta",
                new EnvironmentVariable[0], "/srv", ActivationMode.MANUAL, "act", 3));
        System.out.println("add_or_update_server alpha, beta: done");
        ServerInformationHolder info = new ServerInformationHolder();
        locator.find("beta", info);
        System.out.println("find beta: " + info.value.startup.command_line + " in " + info.value.startup.working_directory
                + ", " + info.value.startup.activation + ", start limit " + info.value.startup.start_limit);
        ServerInformationListHolder list = new ServerInformationListHolder();
        // With a limit of 10, both servers are returned: alpha, then beta.
        locator.list(10, list, new ServerInformationIteratorHolder());
        System.out.print("list:");
        for (ServerInformation server : list.value)
            System.out.print(" " + server.server);
        System.out.println();
        // Goes through Registry.activate_server to Printer, which prints alpha's command line,
        // /tmp and LANG=C.
        locator.activate_server("alpha");
        System.out.println("activate_server alpha: done");
        try {
            // gamma was never added, so the servant's NotFound crosses back and is caught here.
            locator.remove_server("gamma");
        } catch (NotFound e) {
            System.out.println("remove_server gamma: " + e);
        }
        locator.shutdown(true, false);
        // Keeps both ORBs up until the Locator servant has counted the latch down.
        shutdown.await();
        clientOrb.shutdown(true);
        serverOrb.shutdown(true);
    }
}
