/*
 * Client-side proxy for the ImplementationRepository Locator interface. Each operation either
 * marshals its arguments into a CORBA request and decodes the reply, or, when the ORB can reach
 * the target servant in the same process, calls that servant directly through LocatorOperations.
 * Every method runs the same loop: ask _is_local, take the remote or the local path, and start
 * another pass when the ORB asks for remarshalling or refuses the local servant. Remote user
 * exceptions arrive as ApplicationException and are mapped by repository id to the declared
 * exceptions, and any other id becomes a RuntimeException. The only state the methods share is the
 * ids array and the _opsClass token handed to the ORB on the local path.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.ServantObjectExt;

/**
 * Extending ObjectImpl gives the stub its ORB delegate, which supplies _request, _invoke,
 * _is_local and the servant hooks used below. The stub keeps no per-call fields, so each call's
 * streams live only inside its own pass of the loop.
 */
public class _LocatorStub extends ObjectImpl implements Locator {

    /**
     * Returns the repository ids this reference claims to support, which the portable runtime
     * consults when it checks the reference's type.
     */
    @Override
    public String[] _ids() {
        return ids;
    }

    private static final long serialVersionUID = 1L;

    /**
     * Two ids, the Locator interface first and the Administration interface second. _ids returns
     * this array directly, so its contents are the stub's whole type claim.
     */
    private String[] ids = {
            "IDL:ImplementationRepository/Locator:1.0",
            "IDL:ImplementationRepository/Administration:1.0"
    };

    /**
     * Passed to _servant_preinvoke as the expected servant type. The ORB hands back a
     * ServantObject only for a servant of that type, which is why the cast to LocatorOperations on
     * each local path holds.
     */
    public static final Class _opsClass = LocatorOperations.class;

    /* IDL operations */
    @Override
    public void shutdown_server(final java.lang.String server) throws NotFound {
        // shutdown_server sends one string and declares NotFound. The loop re-reads _is_local on
        // every pass, so a reference that turns from colocated to remote between attempts takes
        // the right path next time. It exits only by return or by a thrown exception.
        while (true) {
            // Remote path: build a request, write the argument, send it and wait for the reply,
            // which carries no result for this void operation.
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // The second argument true asks for a reply, so _invoke waits for the server
                    // to answer and reports user exceptions as ApplicationException.
                    _os = this._request("shutdown_server", true);

                    // Arguments must be written in the order the operation declares them, since
                    // the server reads the stream by position.
                    _os.write_string(server);

                    // _is is kept so the finally block can hand the reply back to the ORB through
                    // _releaseReply.
                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    // The ORB wants the request sent again, for example after a location forward.
                    // The continue runs the finally block first, so this attempt's streams are
                    // released before the next pass builds new ones.
                    continue;
                } catch (final ApplicationException _ax) {
                    // The repository id names the user exception the server raised, and the
                    // exception's input stream holds that exception's body.
                    final String _id = _ax.getId();
                    try {
                        // NotFound is the only user exception this operation declares, so its id
                        // is decoded into a typed NotFound and thrown. Any other id becomes a
                        // RuntimeException that carries the id text.
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else
                            throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        // This finally runs after the helper has read the exception body, so
                        // closing the stream cannot cut that read short. An IOException from the
                        // close is wrapped in a RuntimeException.
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    // _os is still null when _request itself threw, so the close is guarded.
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    // Runs on every exit from the remote path: success, remarshal or exception.
                    // _is is still null when _invoke did not return normally.
                    this._releaseReply(_is);
                }
                // Reached only after a normal reply, with the streams already released by the
                // finally block.
                return;
            }

            // Local path: ask the ORB for the colocated servant. A null result means the servant
            // cannot serve this call now, and continue restarts the loop, which may then take the
            // remote path.
            final ServantObject _so = this._servant_preinvoke(
                    "shutdown_server", _opsClass);
            if (_so == null) continue;
            // The cast relies on _opsClass having been given as the expected type.
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;

            // Direct call with the caller's own arguments and no marshalling. Exceptions the
            // servant throws reach the caller as the same objects.
            try {
                _localServant.shutdown_server(server);
                // Completion is reported only after the servant has returned. A ServantObject that
                // is not a ServantObjectExt gets no completion notice.
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                // Each non-null result of _servant_preinvoke must be paired with
                // _servant_postinvoke. Putting the call in finally keeps that pairing on normal
                // and exceptional exits alike.
                this._servant_postinvoke(_so);
            }
            // Success on the local path ends the loop.
            return;
        }
    }

    /**
     * register_activator sends a name and an Activator reference and returns an int. Unlike the
     * void operations, its remote branch returns from inside the try, so a successful pass never
     * reaches the continue after the finally block.
     */
    @Override
    public int register_activator(final java.lang.String name, final Activator act) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // A reply is required because the int result travels back in it.
                    _os = this._request("register_activator", true);

                    _os.write_string(name);

                    // The reference goes through ActivatorHelper after the name, matching the
                    // declared parameter order.
                    ActivatorHelper.write(_os, act);

                    // The result is read with read_long because an IDL long is 32 bits, the size
                    // of a Java int. The return inside the try still runs the finally block, so
                    // the streams are released before the value reaches the caller.
                    _is = this._invoke(_os);

                    // read return value
                    return _is.read_long();

                } catch (final RemarshalException _rx) {
                } catch (final ApplicationException _ax) {
                    // No user exception is declared, so any id from the server is unexpected. The
                    // reply stream is closed first, and then the id is reported in a
                    // RuntimeException.
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                // Reached only through the empty RemarshalException catch, since every other exit
                // from the try returns or throws; it starts a new attempt.
                continue;
            }

            // Same local path as the other operations, with the same null-means-retry rule.
            final ServantObject _so = this._servant_preinvoke(
                    "register_activator", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                // The servant's result is held in _result so completion can be reported before it
                // is returned.
                final int _result = _localServant.register_activator(name, act);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
                // The finally block still calls _servant_postinvoke before the value reaches the
                // caller.
                return _result;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * activate_server sends a server name and declares two user exceptions, NotFound and
     * CannotActivate, each mapped on both paths.
     */
    @Override
    public void activate_server(final java.lang.String server) throws NotFound, CannotActivate {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // A reply is requested even though nothing is returned, because either user
                    // exception can only come back in a reply.
                    _os = this._request("activate_server", true);

                    _os.write_string(server);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        // The ids are checked in turn. For example, a reply carrying the
                        // CannotActivate id fails the first equals, matches the second and is
                        // decoded into a CannotActivate. An id matching neither becomes a
                        // RuntimeException.
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else if (_id.equals("IDL:ImplementationRepository/CannotActivate:1.0"))
                            throw CannotActivateHelper.read(_ax.getInputStream());
                        else throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        // Closing happens after whichever branch ran, so the helper has read the
                        // exception body before the stream is closed.
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                // Normal reply; nothing is decoded because the operation returns void.
                return;
            }

            // Local call; both declared exceptions get their own catch so each is reported before
            // it is rethrown.
            final ServantObject _so = this._servant_preinvoke(
                    "activate_server", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.activate_server(server);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final CannotActivate ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * server_is_running sends three values: the server name, a partial IOR string and a
     * ServerObject reference. NotFound is its only declared user exception.
     */
    @Override
    public void server_is_running(final java.lang.String server,
            final java.lang.String partial_ior, final ServerObject server_object)
            throws NotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    _os = this._request("server_is_running", true);

                    // The two strings go first, server before partial_ior, in declared order.
                    _os.write_string(server);

                    _os.write_string(partial_ior);

                    // ServerObjectHelper marshals the reference last; the server reads the three
                    // values in this same sequence.
                    ServerObjectHelper.write(_os, server_object);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    // A remarshal discards this attempt, and the next pass writes all three
                    // arguments again into a fresh request.
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        // Only NotFound is mapped to a typed exception here.
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local path; the servant receives the three arguments exactly as passed by the
            // caller.
            final ServantObject _so = this._servant_preinvoke(
                    "server_is_running", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.server_is_running(server, partial_ior, server_object);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * find sends a server name and returns its result through the ServerInformationHolder out
     * parameter instead of a return value. No user exception is declared.
     */
    @Override
    public void find(final java.lang.String server, final ServerInformationHolder info) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // A reply is needed because it carries the out value.
                    _os = this._request("find", true);

                    _os.write_string(server);

                    // After the reply arrives, ServerInformationHelper decodes it into info.value,
                    // so the caller reads the result from the holder it passed. If _invoke throws,
                    // the holder is left unchanged.
                    _is = this._invoke(_os);

                    // read out parameter
                    info.value = ServerInformationHelper.read(_is);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    // With no declared user exception, any id closes the reply stream and becomes
                    // a RuntimeException.
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            final ServantObject _so = this._servant_preinvoke(
                    "find", _opsClass);
            if (_so == null)
                continue;
            // On the local path the holder itself is passed to the servant, which is left to set
            // info.value.
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.find(server, info);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * add_or_update_server sends a server name and a StartupOptions value and declares NotFound.
     */
    @Override
    public void add_or_update_server(final java.lang.String server,
            final StartupOptions options) throws NotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    _os = this._request("add_or_update_server", true);

                    _os.write_string(server);

                    // StartupOptionsHelper writes the options after the name, matching the order
                    // the server reads them.
                    StartupOptionsHelper.write(_os, options);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    // A remarshal rebuilds the whole request, options included, on the next pass.
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local path; the servant receives the same options object the caller passed.
            final ServantObject _so = this._servant_preinvoke(
                    "add_or_update_server", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.add_or_update_server(server, options);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * remove_server sends one server name and declares NotFound, using the same pattern as
     * shutdown_server.
     */
    @Override
    public void remove_server(final java.lang.String server) throws NotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // Reply requested so a NotFound can be reported back.
                    _os = this._request("remove_server", true);

                    _os.write_string(server);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        // A NotFound reply is decoded and thrown; any other id becomes a
                        // RuntimeException.
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local call with the same completion reporting and postinvoke pairing as the other
            // operations.
            final ServantObject _so = this._servant_preinvoke(
                    "remove_server", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.remove_server(server);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * notify_child_death sends one name and declares no user exception.
     */
    @Override
    public void notify_child_death(final java.lang.String name) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // A reply is requested here, so the call waits for the server to answer even
                    // though nothing is returned.
                    _os = this._request("notify_child_death", true);

                    _os.write_string(name);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    // Any application exception id is unexpected for this operation and ends in a
                    // RuntimeException after the stream is closed.
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local path; only unchecked exceptions and errors need completion reporting.
            final ServantObject _so = this._servant_preinvoke(
                    "notify_child_death", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.notify_child_death(name);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * server_is_shutting_down sends one server name and declares NotFound.
     */
    @Override
    public void server_is_shutting_down(final java.lang.String server) throws NotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // Reply requested so that NotFound can travel back.
                    _os = this._request("server_is_shutting_down", true);

                    _os.write_string(server);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        // NotFound is the only id decoded into a typed exception.
                        if (_id.equals("IDL:ImplementationRepository/NotFound:1.0"))
                            throw NotFoundHelper.read(_ax.getInputStream());
                        else throw new RuntimeException("Unexpected exception " + _id);
                    } finally {
                        try {
                            _ax.getInputStream().close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local call with the same NotFound, runtime and error handling as remove_server.
            final ServantObject _so = this._servant_preinvoke(
                    "server_is_shutting_down", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.server_is_shutting_down(server);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final NotFound ex) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(ex);
                throw ex;
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * shutdown sends two flags, activators first and servers second, and declares no user
     * exception.
     */
    @Override
    public void shutdown(final boolean activators, final boolean servers) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    // false marks the request as expecting no response, so the caller gets no
                    // result or reply data from the server for this operation.
                    _os = this._request("shutdown", false);

                    // Flags are written in declared order, activators then servers.
                    _os.write_boolean(activators);
                    _os.write_boolean(servers);

                    // _invoke is still called to send the request; the finally block releases
                    // whatever it returned.
                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // On the local path the servant runs the call directly, so its exceptions do reach the
            // caller, unlike the remote path, which gets no reply.
            final ServantObject _so = this._servant_preinvoke(
                    "shutdown", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.shutdown(activators, servers);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * list sends a count and returns results through two out parameters: a list of server
     * information and an iterator reference.
     */
    @Override
    public void list(final int how_many,
            final ServerInformationListHolder server_list,
            final ServerInformationIteratorHolder server_iterator) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    _os = this._request("list", true);

                    // how_many is written as an IDL unsigned long, and Java has no unsigned int,
                    // so the bits go out unchanged: a how_many of -1 reaches a receiver reading it
                    // as unsigned as 4294967295.
                    _os.write_ulong(how_many);

                    // The out values are read in the order the server wrote them, the list first
                    // and then the iterator. Reading them in the other order would misparse the
                    // reply stream.
                    _is = this._invoke(_os);

                    // read out parameters
                    server_list.value = ServerInformationListHelper.read(_is);

                    // The iterator reference is decoded from the same reply, right after the list.
                    server_iterator.value = ServerInformationIteratorHelper.read(_is);

                } catch (final RemarshalException _rx) {
                    // On remarshal neither holder has been assigned by this pass, so the next
                    // attempt fills both from a fresh reply.
                    continue;
                } catch (final ApplicationException _ax) {
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local path; the servant receives both holders and is left to fill them.
            final ServantObject _so = this._servant_preinvoke(
                    "list", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.list(how_many, server_list, server_iterator);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

    /**
     * unregister_activator sends a name and an int token and declares no user exception.
     */
    @Override
    public void unregister_activator(final java.lang.String name, final int token) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                OutputStream _os = null;

                try {
                    _os = this._request("unregister_activator", true);

                    _os.write_string(name);

                    // The token is written as a signed IDL long, unlike list's count, so a
                    // negative token keeps its sign on the wire.
                    _os.write_long(token);

                    _is = this._invoke(_os);

                } catch (final RemarshalException _rx) {
                    continue;
                } catch (final ApplicationException _ax) {
                    // Any application exception id closes the reply stream and becomes a
                    // RuntimeException.
                    final String _id = _ax.getId();
                    try {
                        _ax.getInputStream().close();
                    } catch (final IOException e) {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);

                } finally {
                    if (_os != null)
                        try {
                            _os.close();
                        } catch (final IOException e) {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    this._releaseReply(_is);
                }
                return;
            }

            // Local call; the servant receives the name and token unchanged, with completion
            // reported and postinvoke paired as in every other operation.
            final ServantObject _so = this._servant_preinvoke(
                    "unregister_activator", _opsClass);
            if (_so == null)
                continue;
            final LocatorOperations _localServant = (LocatorOperations) _so.servant;
            try {
                _localServant.unregister_activator(name, token);
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).normalCompletion();
            } catch (final RuntimeException re) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            } catch (final Error err) {
                if (_so instanceof ServantObjectExt)
                    ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            } finally {
                this._servant_postinvoke(_so);
            }
            return;
        }
    }

}
