/*
 * Runs the Locator's three own operations and then the Administration ones, all answered by the
 * shared registry handler. It does this once through the client ORB's reference and once through a
 * reference made by the serving POA itself.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.omg.CORBA.portable.ObjectImpl;

public class LocatorTest extends TwoOrbs {

    @Test
    public void remoteCallsReachTheDelegateAndComeBack() throws Exception {
        Locator locator = LocatorHelper.narrow(remote(new LocatorPOATie(delegate(LocatorOperations.class, registry))));
        // false here, because the reference comes from another ORB by way of an IOR string.
        assertFalse(((ObjectImpl) locator)._is_local());
        callLocator(locator);
    }

    @Test
    public void collocatedCallsTakeTheLocalBranch() throws Exception {
        Locator locator = LocatorHelper.narrow(
                poa.servant_to_reference(new LocatorPOATie(delegate(LocatorOperations.class, registry))));
        // A reference made by the ORB that serves the tie is collocated, so the stub takes its
        // local branch.
        assertTrue(((ObjectImpl) locator)._is_local());
        callLocator(locator);
    }

    /** Calls the twelve operations of a Locator. */
    private void callLocator(Locator locator) throws Exception {
        // 7 is the token that the registry handler returns. The null Activator is passed through
        // and logged as "null".
        assertEquals(7, locator.register_activator("act", null));
        locator.notify_child_death("srv");
        locator.unregister_activator("act", 7);
        assertEquals(List.of("register_activator act null", "notify_child_death srv", "unregister_activator act 7"),
                calls(3));
        callAdministration(locator);
    }
}
