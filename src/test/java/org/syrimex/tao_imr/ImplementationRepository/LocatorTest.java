package org.syrimex.tao_imr.ImplementationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LocatorTest extends TwoOrbs {

    private final Map<String, StartupOptions> servers = new HashMap<>();

    /** Keeps servers in a map: add_or_update_server, find and remove_server. */
    private final LocatorOperations delegate = (LocatorOperations) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {LocatorOperations.class}, (proxy, method, args) -> {
                String server = (String) args[0];
                switch (method.getName()) {
                    case "add_or_update_server":
                        servers.put(server, (StartupOptions) args[1]);
                        return null;
                    case "find":
                        ((ServerInformationHolder) args[1]).value = new ServerInformation(server, servers.get(server), "");
                        return null;
                    case "remove_server":
                        if (servers.remove(server) == null)
                            throw new NotFound();
                        return null;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    @Test
    public void remoteCallsReachTheDelegateAndComeBack() throws Exception {
        Locator locator = LocatorHelper.narrow(remote(new LocatorPOATie(delegate)));

        locator.add_or_update_server("srv", new StartupOptions("srv -x",
                new EnvironmentVariable[] {new EnvironmentVariable("A", "1"), new EnvironmentVariable("B", "2")},
                "/tmp", ActivationMode.PER_CLIENT, "act", 3));
        ServerInformationHolder info = new ServerInformationHolder();
        locator.find("srv", info);

        StartupOptions found = info.value.startup;
        assertEquals("srv", info.value.server);
        assertEquals("srv -x", found.command_line);
        assertEquals(2, found.environment.length);
        assertEquals("B", found.environment[1].name);
        assertEquals("2", found.environment[1].value);
        assertEquals("/tmp", found.working_directory);
        assertEquals(ActivationMode.PER_CLIENT, found.activation);
        assertEquals("act", found.activator);
        assertEquals(3, found.start_limit);
        assertThrows(NotFound.class, () -> locator.remove_server("unknown"));
    }
}
