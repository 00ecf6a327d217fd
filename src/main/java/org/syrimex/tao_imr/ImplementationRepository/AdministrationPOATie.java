/*
 * Turns any AdministrationOperations implementation into an Administration servant by delegation.
 * AdministrationPOA._invoke unmarshals each request and calls the matching method here, which
 * passes the arguments unchanged to the delegate. Declared exceptions such as NotFound and
 * CannotActivate propagate back out for _invoke to marshal.
 */
package org.syrimex.tao_imr.ImplementationRepository;

/**
 * Generated from IDL interface "Administration".
 */

public class AdministrationPOATie
	extends AdministrationPOA
{
	private AdministrationOperations _delegate;

	private org.omg.PortableServer.POA _poa;
	/**
	 * With this constructor _poa stays null, so _default_POA falls back to the inherited one.
	 */
	public AdministrationPOATie(AdministrationOperations delegate)
	{
		_delegate = delegate;
	}
	public AdministrationPOATie(AdministrationOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public Administration _this()
	{
	    return AdministrationHelper.narrow(_this_object());
	}
	public Administration _this(org.omg.CORBA.ORB orb)
	{
	    return AdministrationHelper.narrow(_this_object(orb));
	}
	public AdministrationOperations _delegate() {
		return _delegate;
	}
	/**
	 * Replaces the target for all later calls; a null delegate makes each operation throw
	 * NullPointerException.
	 */
	public void _delegate(AdministrationOperations delegate) {
		_delegate = delegate;
	}
	public org.omg.PortableServer.POA _default_POA()
	{
		if(_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}
	public void shutdown_server(String server)
		throws NotFound
	{
		_delegate.shutdown_server(
			server);
	}
	public void activate_server(String server)
		throws NotFound, CannotActivate
	{
		_delegate.activate_server(
			server);
	}
	public void server_is_running(String server, String partial_ior, ServerObject server_object)
		throws NotFound
	{
		_delegate.server_is_running(
			server, partial_ior, server_object);
	}
	/**
	 * The delegate receives the same holder that _invoke created and writes its answer into
	 * info.value.
	 */
	public void find(String server, ServerInformationHolder info)
	{
		_delegate.find(
			server, info);
	}
	public void add_or_update_server(String server, StartupOptions options)
		throws NotFound
	{
		_delegate.add_or_update_server(
			server, options);
	}
	public void remove_server(String server)
		throws NotFound
	{
		_delegate.remove_server(
			server);
	}
	public void server_is_shutting_down(String server)
		throws NotFound
	{
		_delegate.server_is_shutting_down(
			server);
	}
	public void shutdown(boolean activators, boolean servers)
	{
		_delegate.shutdown(
			activators, servers);
	}
	/**
	 * The delegate fills server_list and server_iterator, and _invoke marshals them after this
	 * call returns.
	 */
	public void list(int how_many, ServerInformationListHolder server_list, ServerInformationIteratorHolder server_iterator)
	{
		_delegate.list(
			how_many, server_list, server_iterator);
	}
}
