/*
 * Checks what the skeletons do besides dispatching. User exceptions thrown by a delegate must
 * reach the caller with the same type and fields, through remote Locator and Administration ties
 * and a collocated Locator. An operation name that no skeleton knows must come back as
 * BAD_OPERATION. The `raising` handler throws whatever `raise` holds when it is called, so
 * assertRaised sets `raise` before each group of calls.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;

import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.Request;
import org.omg.PortableServer.Servant;

/** What the skeletons do beside dispatching: user exceptions and unknown operations. */
public class SkeletonTest extends TwoOrbs {

    /** What the raising delegates throw. */
    private Exception raise;

    /**
     * `raise` is read at call time, not when the lambda is built, so one handler can throw
     * NotFound and then CannotActivate.
     */
    private final InvocationHandler raising = (proxy, method, args) -> {
        throw raise;
    };

    @Test
    public void userExceptionsCrossFromEachSkeletonAndCollocated() throws Exception {
        assertRaised(LocatorHelper.narrow(remote(new LocatorPOATie(delegate(LocatorOperations.class, raising)))));
        assertRaised(LocatorHelper.narrow(
                poa.servant_to_reference(new LocatorPOATie(delegate(LocatorOperations.class, raising)))));
        assertRaised(AdministrationHelper.narrow(
                remote(new AdministrationPOATie(delegate(AdministrationOperations.class, raising)))));
    }

    /** Each operation that raises NotFound or CannotActivate, but remove_server: callAdministration has it. */
    private void assertRaised(Administration admin) {
        raise = new NotFound();
        assertThrows(NotFound.class, () -> admin.shutdown_server("srv"));
        assertThrows(NotFound.class, () -> admin.activate_server("srv"));
        assertThrows(NotFound.class, () -> admin.server_is_running("srv", "ior", null));
        assertThrows(NotFound.class, () -> admin.add_or_update_server("srv",
                new StartupOptions("", new EnvironmentVariable[0], "", ActivationMode.NORMAL, "", 0)));
        assertThrows(NotFound.class, () -> admin.server_is_shutting_down("srv"));
        raise = new CannotActivate("no activator");
        // activate_server is called again because it declares both exceptions. The reason string
        // must survive the trip back.
        assertEquals("no activator", assertThrows(CannotActivate.class, () -> admin.activate_server("srv")).reason);
    }

    @Test
    public void unknownOperationIsBadOperationAtTheCaller() throws Exception {
        // The ties are given null delegates, so the test expects the operation to be rejected
        // before any delegate call.
        for (Servant servant : new Servant[] {new LocatorPOATie(null), new AdministrationPOATie(null),
                new ActivatorPOATie(null), new AsyncStartupWaiterPOATie(null)}) {
            // A DII request can name an operation that no stub has. The test then reads the
            // resulting system exception from the request's environment.
            Request request = remote(servant)._request("no_such_operation");
            request.invoke();
            // The tie's class name is the failure message, which tells which skeleton did not
            // answer BAD_OPERATION.
            assertTrue(servant.getClass().getSimpleName(), request.env().exception() instanceof BAD_OPERATION);
        }
    }
}
