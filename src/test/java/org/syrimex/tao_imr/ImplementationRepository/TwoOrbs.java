package org.syrimex.tao_imr.ImplementationRepository;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * The two JacORB ORBs of a test, on 127.0.0.1: {@link #server} serves on its root POA,
 * {@link #client} calls it over IIOP.
 */
public abstract class TwoOrbs {

    protected ORB server;
    protected ORB client;
    protected POA poa;

    @Before
    public void startOrbs() throws Exception {
        server = init();
        client = init();
        poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
    }

    @After
    public void stopOrbs() {
        client.shutdown(true);
        server.shutdown(true);
    }

    static ORB init() {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        props.setProperty("OAIAddr", "127.0.0.1");
        return ORB.init(new String[0], props);
    }

    /** The client ORB's reference to a servant of the server ORB, through its IOR string. */
    protected org.omg.CORBA.Object remote(Servant servant) throws Exception {
        return client.string_to_object(server.object_to_string(poa.servant_to_reference(servant)));
    }
}
