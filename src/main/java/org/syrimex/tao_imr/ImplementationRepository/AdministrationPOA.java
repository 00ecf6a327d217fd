/*
 * Serves the Administration interface over CORBA, which covers registering, activating, reporting
 * on, listing and shutting down servers. The ORB calls _invoke with the operation name, and
 * m_opsHash turns that name into a case index. Each case reads its in-arguments from the request
 * stream in declaration order, creates a reply, and calls the abstract operation supplied by a
 * subclass such as AdministrationPOATie. It then writes any out-arguments to the reply. NotFound
 * and CannotActivate raised by an operation become exception replies, while any other exception
 * leaves _invoke and goes to the ORB.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "Administration".
 */

public abstract class AdministrationPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, AdministrationOperations
{

    /**
     * Maps operation names to their dispatch index in _invoke.
     */

    static private final java.util.HashMap m_opsHash = new java.util.HashMap();
    /**
     * Each name's index must equal its case label in _invoke, so the table and the switch must be
     * changed together.
     */
    static
    {
	m_opsHash.put ( "shutdown_server", new Integer(0));
	m_opsHash.put ( "activate_server", new Integer(1));
	m_opsHash.put ( "server_is_running", new Integer(2));
	m_opsHash.put ( "find", new Integer(3));
	m_opsHash.put ( "add_or_update_server", new Integer(4));
	m_opsHash.put ( "remove_server", new Integer(5));
	m_opsHash.put ( "server_is_shutting_down", new Integer(6));
	m_opsHash.put ( "shutdown", new Integer(7));
	m_opsHash.put ( "list", new Integer(8));
    }

	private String[] ids = { "IDL:ImplementationRepository/Administration:1.0"};

	public Administration _this()
	{
	    return AdministrationHelper.narrow(_this_object());
	}

	public Administration _this(org.omg.CORBA.ORB orb)
	{
	    return AdministrationHelper.narrow(_this_object(orb));
	}

    public org.omg.CORBA.portable.OutputStream _invoke (
    	String method, 
    	org.omg.CORBA.portable.InputStream _input, 
    	org.omg.CORBA.portable.ResponseHandler _handler) 
      throws  org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream out = null;
	Integer opsIndex = (Integer)m_opsHash.get ( method );
        // An operation name not in the table becomes BAD_OPERATION, which the ORB returns to the
        // caller as a system exception.
        if ( null == opsIndex )
	    throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        switch ( opsIndex.intValue() )
        {
            
            // void shutdown_server(in string server)
	    case 0:
            {
		try
		{
		    String server = _input.read_string();
                    // The normal reply is created before the call. If NotFound follows,
                    // createExceptionReply yields a new stream that replaces it, so the caller
                    // sees only the exception.
                    out = _handler.createReply();
                    shutdown_server (server);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}

		break;
            }


            // void activate_server(in string server)
	    case 1:
            {
		try
		{
		    String server = _input.read_string();
                    out = _handler.createReply();
                    activate_server (server);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}
		catch ( CannotActivate e )
	        {
		    // activate_server can fail in two ways, and each is marshalled by its own helper so
		    // the client can tell NotFound from CannotActivate.
		    out = _handler.createExceptionReply();
        	    CannotActivateHelper.write(out, e );
		}

                break;
            }


            // void server_is_running(in string server, in string partial_ior, in ServerObject server_object)
	    case 2:
            {
		try
		{
		    // The three arguments are read in the order the caller wrote them; reordering these
		    // reads would misparse the request.
		    String server = _input.read_string();
		    String partial_ior = _input.read_string();
		    ServerObject server_object = ServerObjectHelper.read(_input);
                    out = _handler.createReply();
                    server_is_running (server, partial_ior, server_object);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}

		break;
            }


            // void find(in string server, out ServerInformation info)
	    case 3:
            {
                String server = _input.read_string();
		// The holder starts empty. Whatever find leaves in info.value is written into the reply
		// after the call returns.
		ServerInformationHolder info = new ServerInformationHolder();
                out = _handler.createReply();
                find (server, info);
                ServerInformationHelper.write(out, info.value);
                break;
            }


            // void add_or_update_server(in string server, in StartupOptions options)
	    case 4:
            {
		try
		{
		    String server = _input.read_string();
		    StartupOptions options = StartupOptionsHelper.read(_input);
                    out = _handler.createReply();
                    add_or_update_server (server, options);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}

		break;
            }


            // void remove_server(in string server)
	    case 5:
            {
		try
		{
		    String server = _input.read_string();
                    out = _handler.createReply();
                    remove_server (server);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}

		break;
            }


            // void server_is_shutting_down(in string server)
	    case 6:
            {
		try
		{
		    String server = _input.read_string();
                    out = _handler.createReply();
                    server_is_shutting_down (server);

		}
		catch ( NotFound e )
	        {
		    out = _handler.createExceptionReply();
        	    NotFoundHelper.write(out, e );
		}

		break;
            }


            // void shutdown(in boolean activators, in boolean servers)
	    case 7:
            {
                // No user exception is declared for this operation, so it has no exception reply
                // path; the two flags are read in argument order.
                boolean activators = _input.read_boolean();
                boolean servers = _input.read_boolean();
                out = _handler.createReply();
                shutdown (activators, servers);
                break;
            }


            // void list(in unsigned long how_many, out ServerInformationList server_list, out ServerInformationIterator server_iterator)
	    case 8:
            {
                // IDL unsigned long maps to a signed Java int, so a request for 4294967295 arrives
                // here as -1, while values up to 2147483647 keep their number.
                int how_many = _input.read_ulong();
		ServerInformationListHolder server_list = new ServerInformationListHolder();
		ServerInformationIteratorHolder server_iterator = new ServerInformationIteratorHolder();
                out = _handler.createReply();
                list (how_many, server_list, server_iterator);
                // The two out-values are written in declaration order, the list first and the
                // iterator second, which matches the order in which the caller reads the reply.
                ServerInformationListHelper.write(out, server_list.value);
                ServerInformationIteratorHelper.write(out, server_iterator.value);
                break;
            }
	}

	return out;
    }

	/**
	 * Returns the same repository id whatever POA and object id are given.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
	    return ids;
	}

}
