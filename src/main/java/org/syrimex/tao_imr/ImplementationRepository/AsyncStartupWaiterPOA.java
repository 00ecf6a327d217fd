/*
 * Serves the AsyncStartupWaiter interface over CORBA with its one operation. _invoke looks the
 * name up in m_opsHash, reads the server name, and writes the StartupInfo returned by the abstract
 * wait_for_startup into the reply.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "AsyncStartupWaiter".
 */

public abstract class AsyncStartupWaiterPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, AsyncStartupWaiterOperations
{

    /**
     * Maps operation names to their dispatch index in _invoke.
     */

    static private final java.util.HashMap m_opsHash = new java.util.HashMap();
    static
    {
	m_opsHash.put ( "wait_for_startup", new Integer(0));
    }

	private String[] ids = { "IDL:ImplementationRepository/AsyncStartupWaiter:1.0"};

	public AsyncStartupWaiter _this()
	{
	    return AsyncStartupWaiterHelper.narrow(_this_object());
	}

	public AsyncStartupWaiter _this(org.omg.CORBA.ORB orb)
	{
	    return AsyncStartupWaiterHelper.narrow(_this_object(orb));
	}

    public org.omg.CORBA.portable.OutputStream _invoke (
    	String method, 
    	org.omg.CORBA.portable.InputStream _input, 
    	org.omg.CORBA.portable.ResponseHandler _handler) 
      throws  org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream out = null;
	Integer opsIndex = (Integer)m_opsHash.get ( method );
        // Any other operation name yields BAD_OPERATION, which is returned to the caller as a
        // system exception.
        if ( null == opsIndex )
	    throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        switch ( opsIndex.intValue() )
        {
            
            // StartupInfo wait_for_startup(in string name)
	    case 0:
            {
                String name = _input.read_string();
                // The reply is created before the call, so the result is marshalled only once
                // wait_for_startup returns. No user exception is declared, so this operation has
                // no exception reply path.
                out = _handler.createReply();
                StartupInfoHelper.write(out, wait_for_startup (name));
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
