/*
 * Lets an object that implements only ActivatorOperations act as an Activator servant. Each
 * operation is forwarded unchanged to the held delegate, and CannotActivate passes straight back
 * to ActivatorPOA._invoke.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "Activator".
 */

public class ActivatorPOATie
	extends ActivatorPOA
{
	private ActivatorOperations _delegate;

	private org.omg.PortableServer.POA _poa;
	public ActivatorPOATie(ActivatorOperations delegate)
	{
		_delegate = delegate;
	}
	public ActivatorPOATie(ActivatorOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public Activator _this()
	{
	    return ActivatorHelper.narrow(_this_object());
	}
	public Activator _this(org.omg.CORBA.ORB orb)
	{
	    return ActivatorHelper.narrow(_this_object(orb));
	}
	public ActivatorOperations _delegate() {
		return _delegate;
	}
	/**
	 * The new delegate handles every later request; a null delegate makes each call throw
	 * NullPointerException.
	 */
	public void _delegate(ActivatorOperations delegate) {
		_delegate = delegate;
	}
	/**
	 * Uses the POA given to the constructor when there is one, and otherwise the inherited
	 * default.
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
	public void shutdown()
	{
		_delegate.shutdown(
);
	}
	public void start_server(String name, String cmdline, String dir, EnvironmentVariable[] env)
		throws CannotActivate
	{
		_delegate.start_server(
			name, cmdline, dir, env);
	}
}
