/*
 * Wraps an AsyncStartupWaiterOperations object as an AsyncStartupWaiter servant, forwarding
 * wait_for_startup to it and returning its StartupInfo unchanged.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "AsyncStartupWaiter".
 */

public class AsyncStartupWaiterPOATie
	extends AsyncStartupWaiterPOA
{
	private AsyncStartupWaiterOperations _delegate;

	private org.omg.PortableServer.POA _poa;
	public AsyncStartupWaiterPOATie(AsyncStartupWaiterOperations delegate)
	{
		_delegate = delegate;
	}
	public AsyncStartupWaiterPOATie(AsyncStartupWaiterOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public AsyncStartupWaiter _this()
	{
	    return AsyncStartupWaiterHelper.narrow(_this_object());
	}
	public AsyncStartupWaiter _this(org.omg.CORBA.ORB orb)
	{
	    return AsyncStartupWaiterHelper.narrow(_this_object(orb));
	}
	public AsyncStartupWaiterOperations _delegate() {
		return _delegate;
	}
	/**
	 * A null delegate makes later wait_for_startup calls throw NullPointerException.
	 */
	public void _delegate(AsyncStartupWaiterOperations delegate) {
		_delegate = delegate;
	}
	/**
	 * Returns the POA passed to the two-argument constructor, or the inherited default when none
	 * was given.
	 */
	public org.omg.PortableServer.POA _default_POA()
	{
		if(_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}
	public StartupInfo wait_for_startup(String name)
	{
		return _delegate.wait_for_startup(
			name);
	}
}
