/*
 * Checks that wait_for_startup reaches a remote servant and brings its StartupInfo struct back
 * with all three fields.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AsyncStartupWaiterTest extends TwoOrbs {

    @Test
    public void waitForStartupReturnsTheServantsStartupInfo() throws Exception {
        // The reply echoes the requested name, so a correct name field shows that the argument
        // arrived.
        AsyncStartupWaiter waiter = AsyncStartupWaiterHelper.narrow(remote(new AsyncStartupWaiterPOATie(
                delegate(AsyncStartupWaiterOperations.class, (proxy, method, args) ->
                        new StartupInfo((String) args[0], "partial", "IOR:0001")))));

        StartupInfo info = waiter.wait_for_startup("srv");

        assertEquals("srv", info.name);
        assertEquals("partial", info.partial_ior);
        assertEquals("IOR:0001", info.ior);
    }
}
