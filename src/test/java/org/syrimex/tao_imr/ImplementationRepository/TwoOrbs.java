package org.syrimex.tao_imr.ImplementationRepository;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;
import org.syrimex.tao_imr.example.Example;

/**
 * The two JacORB ORBs of a test, on 127.0.0.1: {@link #server} serves on its root POA,
 * {@link #client} calls it over IIOP; with the delegates that the tests give their ties, and the
 * registry that the Locator and Administration tests share.
 */
public abstract class TwoOrbs {

    protected ORB server;
    protected ORB client;
    protected POA poa;

    /** What the delegates were asked, a line each: the operation, then its arguments. */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /** The servers that {@link #registry} keeps. */
    private final Map<String, StartupOptions> servers = new HashMap<>();

    /**
     * Answers as a registry: keeps servers by name, raises NotFound on removing an unknown one,
     * finds and lists them, and gives an activator token 7.
     */
    protected final InvocationHandler registry = (proxy, method, args) -> {
        // Dispatches on the operation name. The positions in args follow each operation's
        // parameters.
        switch (method.getName()) {
            case "add_or_update_server":
                servers.put((String) args[0], (StartupOptions) args[1]);
                return null;
            case "remove_server":
                // Map.remove gives null for an absent name, so a second remove_server raises
                // NotFound.
                if (servers.remove(args[0]) == null)
                    throw new NotFound();
                return null;
            case "find":
                ((ServerInformationHolder) args[1]).value = new ServerInformation((String) args[0], servers.get(args[0]), "");
                return null;
            // how_many is not used and the iterator holder is left unset, so callers see a null
            // iterator.
            case "list":
                ((ServerInformationListHolder) args[1]).value = servers.entrySet().stream()
                        .map(server -> new ServerInformation(server.getKey(), server.getValue(), ""))
                        .toArray(ServerInformation[]::new);
                return null;
            case "register_activator":
                return 7;
            default:
                // The other operations called through this handler return nothing.
                return null;
        }
    };

    /**
     * Each test gets fresh ORBs and, as a new JUnit instance, an empty call log.
     */
    @Before
    public void startOrbs() throws Exception {
        server = Example.orb();
        client = Example.orb();
        poa = rootPOA(server);
    }

    @After
    public void stopOrbs() {
        // true waits until requests in progress have completed.
        client.shutdown(true);
        server.shutdown(true);
    }

    /** The active root POA of an ORB. */
    static POA rootPOA(ORB orb) throws Exception {
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // Until its manager is activated, the POA holds incoming requests and calls would hang.
        root.the_POAManager().activate();
        return root;
    }

    /** The client ORB's reference to a servant of the server ORB, through its IOR string. */
    protected org.omg.CORBA.Object remote(Servant servant) throws Exception {
        // Going through the IOR string makes the client ORB build its own stub, so calls cross
        // IIOP instead of staying collocated.
        return client.string_to_object(server.object_to_string(poa.servant_to_reference(servant)));
    }

    /**
     * A delegate of an Operations interface: it logs each call, with its strings, numbers and
     * booleans, and the type of its other arguments, then answers through {@code answer}.
     */
    protected <T> T delegate(Class<T> type, InvocationHandler answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // Proxy passes null args for operations without parameters.
            for (Object arg : args == null ? new Object[0] : args)
                call.append(' ').append(arg == null || arg instanceof String || arg instanceof Number
                        || arg instanceof Boolean ? arg : arg.getClass().getSimpleName());
            // Logged before answering, so a call whose answer throws is still recorded.
            calls.add(call.toString());
            return answer.invoke(proxy, method, args);
        }));
    }

    /** The next n calls that the delegates log, waiting for oneway ones. */
    protected List<String> calls(int n) throws InterruptedException {
        List<String> next = new ArrayList<>();
        // Stops after n calls, or after 5 seconds without a new one. A missing call then shows up
        // as a shorter list instead of a hang.
        for (String call; next.size() < n && (call = calls.poll(5, SECONDS)) != null; )
            next.add(call);
        return next;
    }

    /** Calls the nine operations of an Administration served with {@link #registry}. */
    protected void callAdministration(Administration admin) throws Exception {
        admin.add_or_update_server("srv", new StartupOptions("srv -x",
                new EnvironmentVariable[] {new EnvironmentVariable("A", "1"), new EnvironmentVariable("B", "2")},
                "/tmp", ActivationMode.PER_CLIENT, "act", 3));
        admin.activate_server("srv");
        admin.server_is_running("srv", "ior", null);
        admin.server_is_shutting_down("srv");
        admin.shutdown_server("srv");
        ServerInformationHolder info = new ServerInformationHolder();
        admin.find("srv", info);
        ServerInformationListHolder list = new ServerInformationListHolder();
        ServerInformationIteratorHolder iterator = new ServerInformationIteratorHolder();
        admin.list(5, list, iterator);
        admin.remove_server("srv");
        // The repeated remove_server is still logged, so it appears twice in the list below.
        assertThrows(NotFound.class, () -> admin.remove_server("srv"));
        admin.shutdown(true, false);

        assertEquals(List.of("add_or_update_server srv StartupOptions", "activate_server srv",
                "server_is_running srv ior null", "server_is_shutting_down srv", "shutdown_server srv",
                "find srv ServerInformationHolder",
                "list 5 ServerInformationListHolder ServerInformationIteratorHolder",
                "remove_server srv", "remove_server srv", "shutdown true false"), calls(10));
        StartupOptions found = info.value.startup;
        assertEquals("srv", info.value.server);
        assertEquals("srv -x", found.command_line);
        assertEquals(2, found.environment.length);
        // Checking the second variable shows the sequence kept its order across the call.
        assertEquals("B", found.environment[1].name);
        assertEquals("2", found.environment[1].value);
        assertEquals("/tmp", found.working_directory);
        assertEquals(ActivationMode.PER_CLIENT, found.activation);
        assertEquals("act", found.activator);
        assertEquals(3, found.start_limit);
        assertEquals(1, list.value.length);
        assertEquals("srv", list.value[0].server);
        // registry never sets the iterator, so it arrives as a null reference.
        assertNull(iterator.value);
    }
}
