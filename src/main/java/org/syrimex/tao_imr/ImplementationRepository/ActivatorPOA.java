/*
 * Serves the Activator interface over CORBA. The ORB passes each incoming request to _invoke,
 * which maps the operation name to a case index through m_opsHash. Each case reads the arguments
 * from the request stream in declaration order and calls the abstract shutdown or start_server
 * that a subclass such as ActivatorPOATie supplies. A normal result goes out on the reply stream,
 * but a CannotActivate raised by start_server is sent as an exception reply instead.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "Activator".
 */

public abstract class ActivatorPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ActivatorOperations
{

    /**
     * Maps operation names to their dispatch index in _invoke.
     */

    static private final java.util.HashMap m_opsHash = new java.util.HashMap();
    /**
     * Each index here must equal a case label in _invoke, so adding an operation needs both a
     * table entry and a case.
     */
    static
    {
	m_opsHash.put ( "shutdown", new Integer(0));
	m_opsHash.put ( "start_server", new Integer(1));
    }

	private String[] ids = { "IDL:ImplementationRepository/Activator:1.0"};

	public Activator _this()
	{
	    return ActivatorHelper.narrow(_this_object());
	}

	public Activator _this(org.omg.CORBA.ORB orb)
	{
	    return ActivatorHelper.narrow(_this_object(orb));
	}

    public org.omg.CORBA.portable.OutputStream _invoke (
    	String method, 
    	org.omg.CORBA.portable.InputStream _input, 
    	org.omg.CORBA.portable.ResponseHandler _handler) 
      throws  org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream out = null;
	Integer opsIndex = (Integer)m_opsHash.get ( method );
        // An unknown operation name becomes BAD_OPERATION, which the ORB returns to the caller as
        // a system exception.
        if ( null == opsIndex )
	    throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        switch ( opsIndex.intValue() )
        {
            
            // void shutdown()
	    case 0:
            {
                out = _handler.createReply();
                shutdown ();
                break;
            }

            // void start_server(in string name, in string cmdline, in string dir, in EnvironmentList env)
	    case 1:
            {
		try
		{
		    String name = _input.read_string();
		    String cmdline = _input.read_string();
		    String dir = _input.read_string();
		    EnvironmentVariable[] env = EnvironmentListHelper.read(_input);
                    // The normal reply is created before the call. If CannotActivate follows,
                    // createExceptionReply supplies a new stream that replaces it.
                    out = _handler.createReply();
                    start_server (name, cmdline, dir, env);

		}
		catch ( CannotActivate e )
	        {
		    out = _handler.createExceptionReply();
        	    CannotActivateHelper.write(out, e );
		}

                break;
            }
	}

	return out;
    }

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
	    return ids;
	}

}
