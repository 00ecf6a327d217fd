/*
 * Runs the shared nine-operation Administration check against a remote tie that answers through
 * the registry handler.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import org.junit.Test;

public class AdministrationTest extends TwoOrbs {

    @Test
    public void everyOperationReachesTheDelegateAndComesBack() throws Exception {
        callAdministration(AdministrationHelper.narrow(
                remote(new AdministrationPOATie(delegate(AdministrationOperations.class, registry)))));
    }
}
