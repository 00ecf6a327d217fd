/*
 * Tie servant that serves Locator requests by forwarding each operation unchanged to a
 * LocatorOperations delegate, so an implementation need not extend the skeleton itself. The
 * inherited _invoke decodes a request and calls one of these forwarding methods, which pass
 * arguments, return values, holders and exceptions straight through. An optional POA given at
 * construction overrides the default POA the servant reports.
 */
package org.syrimex.tao_imr.ImplementationRepository;

public class LocatorPOATie extends LocatorPOA {

        // Constructors

        // Constructor taking a delegate
        public LocatorPOATie(LocatorOperations delegate) {
                // No POA is stored here, so _default_POA falls back to the inherited default.
                this._delegate = delegate;
        }

        public LocatorPOATie(LocatorOperations delegate,
                        org.omg.PortableServer.POA poa) {
                this._delegate = delegate;
                this._poa = poa;
        }

        public org.syrimex.tao_imr.ImplementationRepository.Locator _this() {
                return org.syrimex.tao_imr.ImplementationRepository.LocatorHelper.narrow(_this_object());
        }

        public org.syrimex.tao_imr.ImplementationRepository.Locator _this(org.omg.CORBA.ORB orb) {
                return org.syrimex.tao_imr.ImplementationRepository.LocatorHelper.narrow(_this_object(orb));
        }

        public LocatorOperations _delegate() {
                return this._delegate;
        }

        /**
         * Requests dispatched after this call go to the new delegate. The delegate must be
         * non-null by the time a request arrives, since every forwarding method dereferences it.
         */
        public void _delegate(LocatorOperations delegate) {
                this._delegate = delegate;
        }

        public org.omg.PortableServer.POA _default_POA() {
                // A null POA, as left by the one-argument constructor, defers to the base
                // servant's default.
                if (_poa != null) {
                        return _poa;
                } else {
                        return super._default_POA();
                }
        }

        public void shutdown_server(String server) throws NotFound {
                _delegate.shutdown_server(server);
        }

        public int register_activator(String name, Activator act) {
                return _delegate.register_activator(name, act);
        }

        public void activate_server(String server) throws NotFound, CannotActivate {
                _delegate.activate_server(server);
        }

        public void server_is_running(String server, String partial_ior,
                        ServerObject server_object) throws NotFound {
                _delegate.server_is_running(server, partial_ior, server_object);
        }

        public void find(String server, ServerInformationHolder info) {
                // The delegate fills the holder created by the skeleton, which then marshals
                // info.value into the reply.
                _delegate.find(server, info);
        }

        public void add_or_update_server(String server, StartupOptions options)
                        throws NotFound {
                _delegate.add_or_update_server(server, options);
        }

        public void remove_server(String server) throws NotFound {
                _delegate.remove_server(server);
        }

        public void notify_child_death(String name) {
                _delegate.notify_child_death(name);
        }

        public void server_is_shutting_down(String server) throws NotFound {
                _delegate.server_is_shutting_down(server);
        }

        public void shutdown(boolean activators, boolean servers) {
                _delegate.shutdown(activators, servers);
        }

        public void list(int how_many, ServerInformationListHolder server_list,
                        ServerInformationIteratorHolder server_iterator) {
                // Both holders come from the skeleton, which writes whatever the delegate stores
                // in them.
                _delegate.list(how_many, server_list, server_iterator);
        }

        public void unregister_activator(String name, int token) {
                _delegate.unregister_activator(name, token);
        }

        // Data members
        private LocatorOperations _delegate;

        /**
         * Null unless set by the two-argument constructor.
         */
        private org.omg.PortableServer.POA _poa;

}
