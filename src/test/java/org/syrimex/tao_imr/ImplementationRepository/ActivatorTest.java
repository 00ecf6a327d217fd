/*
 * Checks that Activator calls cross from the client ORB to a servant on the server ORB and come
 * back, and that a Locator servant can call back an Activator reference handed to it. The handler
 * from activator() logs each call through TwoOrbs.delegate and keeps the environment it receives
 * in `started`, which the first test reads after its calls. The second test serves the Activator
 * from the client ORB's own root POA, so the Locator's callback goes from the server ORB back to
 * the client ORB.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class ActivatorTest extends TwoOrbs {

    /** The environment of the last server that the activator started. */
    private EnvironmentVariable[] started;

    /** Starts a server by keeping its environment, or raises CannotActivate for a command "missing". */
    private ActivatorOperations activator() {
        // shutdown() takes no arguments, so the proxy passes null args, and the guards skip it.
        // args[1] is start_server's command line and args[3] is its environment.
        return delegate(ActivatorOperations.class, (proxy, method, args) -> {
            // The throw comes before the store, so a failed start leaves `started` holding the
            // environment of the last successful one.
            if (args != null && args[1].equals("missing"))
                throw new CannotActivate("no command missing");
            if (args != null)
                started = (EnvironmentVariable[]) args[3];
            return null;
        });
    }

    @Test
    public void startServerRaiseAndShutdownReachTheCaller() throws Exception {
        // remote() resolves the reference through an IOR string on the client ORB, so the calls
        // cross between the two ORBs.
        Activator activator = ActivatorHelper.narrow(remote(new ActivatorPOATie(activator())));

        activator.start_server("srv", "srv -x", "/tmp", new EnvironmentVariable[] {new EnvironmentVariable("A", "1")});
        CannotActivate e = assertThrows(CannotActivate.class,
                () -> activator.start_server("srv", "missing", "/", new EnvironmentVariable[0]));
        activator.shutdown();

        assertEquals("no command missing", e.reason);
        // The array argument is logged by its simple class name because it is not a string, number
        // or boolean. calls(3) waits up to five seconds for each line.
        assertEquals(List.of("start_server srv srv -x /tmp EnvironmentVariable[]",
                "start_server srv missing / EnvironmentVariable[]", "shutdown"), calls(3));
        // One variable, from the first call, because the second call raised before it could
        // replace `started`.
        assertEquals(1, started.length);
        assertEquals("A", started[0].name);
        assertEquals("1", started[0].value);
    }

    @Test
    public void locatorCallsBackAnActivatorRegisteredWithIt() throws Exception {
        // A one-element array lets the lambda store the reference while the captured variable
        // stays effectively final.
        Activator[] registered = new Activator[1];
        Locator locator = LocatorHelper.narrow(remote(new LocatorPOATie(
                delegate(LocatorOperations.class, (proxy, method, args) -> {
                    // register_activator keeps the Activator. Any other call, here
                    // activate_server, makes the servant call start_server on that Activator with
                    // the server name.
                    if (method.getName().equals("register_activator"))
                        registered[0] = (Activator) args[1];
                    else
                        registered[0].start_server((String) args[0], "srv -x", "/tmp", new EnvironmentVariable[0]);
                    return 1;
                }))));
        Activator activator = ActivatorHelper.narrow(rootPOA(client).servant_to_reference(new ActivatorPOATie(activator())));

        locator.register_activator("act", activator);
        locator.activate_server("srv");

        // The Activator reaches the servant as a stub, so its logged type is _ActivatorStub.
        // start_server is logged last because it runs inside activate_server.
        assertEquals(List.of("register_activator act _ActivatorStub", "activate_server srv",
                "start_server srv srv -x /tmp EnvironmentVariable[]"), calls(3));
    }
}
