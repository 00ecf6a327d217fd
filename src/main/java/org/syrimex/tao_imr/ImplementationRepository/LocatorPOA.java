/*
 * Abstract skeleton that takes CORBA requests for the Locator interface and turns each one into a
 * call on an abstract LocatorOperations method. _invoke looks the operation name up in a static
 * name-to-index table and switches on the index. Each case decodes the arguments from the request
 * stream, calls the operation, and encodes the return value, out parameters or a declared user
 * exception into the reply. Subclasses supply the operations themselves. _this narrows the
 * servant's object reference to a Locator, and _all_interfaces reports the repository IDs the
 * servant answers to.
 */
package org.syrimex.tao_imr.ImplementationRepository;

import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;

public abstract class LocatorPOA extends org.omg.PortableServer.Servant
        implements InvokeHandler, LocatorOperations
{

    /**
     * Shared by all instances and filled once by the static block. Each value must equal the case
     * label in _invoke that decodes that operation, so adding an operation means adding both an
     * entry here and a matching case.
     */
    private static final HashMap<String, Integer> m_opsHash = new HashMap<String, Integer>();

    /**
     * Returned as is by _all_interfaces, whichever POA or object ID is asked about.
     */
    private String [] ids = {
            "IDL:ImplementationRepository/Locator:1.0",
            "IDL:ImplementationRepository/Administration:1.0"
    };


    static {
        m_opsHash.put("shutdown_server", 0);
        m_opsHash.put("register_activator", 1);
        m_opsHash.put("activate_server", 2);
        m_opsHash.put("server_is_running", 3);
        m_opsHash.put("find", 4);
        m_opsHash.put("add_or_update_server", 5);
        m_opsHash.put("remove_server", 6);
        m_opsHash.put("notify_child_death", 7);
        m_opsHash.put("server_is_shutting_down", 8);
        m_opsHash.put("shutdown", 9);
        m_opsHash.put("list", 10);
        m_opsHash.put("unregister_activator", 11);
    }

    public org.syrimex.tao_imr.ImplementationRepository.Locator _this() {
        // Narrows the reference obtained from the servant's current context; the overload below
        // takes an explicit ORB instead.
        return org.syrimex.tao_imr.ImplementationRepository.LocatorHelper.narrow(_this_object());
    }

    public org.syrimex.tao_imr.ImplementationRepository.Locator _this(org.omg.CORBA.ORB orb) {
        return org.syrimex.tao_imr.ImplementationRepository.LocatorHelper.narrow(_this_object(orb));
    }


    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input,
         org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException {
        org.omg.CORBA.portable.OutputStream _out = null;

        // An operation name missing from the table, such as a misspelled "finds", yields null and
        // is rejected with BAD_OPERATION before any argument is read.
        Integer opsIndex = m_opsHash.get(method);
        if(null == opsIndex)
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        // Within each case, arguments are read in the order the client marshalled them, because
        // the input stream is sequential. The normal reply stream is created before the operation
        // runs, and results are written to it after the operation returns.
        switch(opsIndex.intValue()){
        case 0:
            try{
                java.lang.String server = _input.read_string();
                _out = handler.createReply();
                shutdown_server(server);
                // Leaving the case here keeps the normal reply. The break after the catch is
                // reached only when a user exception has replaced _out with an exception reply.
                break;
            }catch(org.syrimex.tao_imr.ImplementationRepository.NotFound e){
            // A NotFound thrown by the operation discards the normal reply and sends the
            // exception, encoded by its helper, in its place.
            _out = handler.createExceptionReply();
            org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, e);
            }
            break;
        case 1:
            {
                java.lang.String name = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.Activator act = org.syrimex.tao_imr.ImplementationRepository.ActivatorHelper
                        .read(_input);
                _out = handler.createReply();
                // No user exception is declared for this operation, so nothing is caught. The int
                // it returns is written as an IDL long.
                _out.write_long(register_activator(name, act));
            }
            break;
        case 2:
            try {
                java.lang.String server = _input.read_string();
                _out = handler.createReply();
                activate_server(server);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            } catch (org.syrimex.tao_imr.ImplementationRepository.CannotActivate _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.CannotActivateHelper.write(_out, _ex);
            }
            break;
        case 3:
            try {
                java.lang.String server = _input.read_string();
                java.lang.String partial_ior = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.ServerObject server_object = org.syrimex.tao_imr.ImplementationRepository.ServerObjectHelper
                        .read(_input);
                _out = handler.createReply();
                server_is_running(server, partial_ior, server_object);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 4:
            {
            java.lang.String server = _input.read_string();
            // The holder starts empty. Whatever the operation stores in info.value is written as
            // the out parameter after the call returns.
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationHolder info = 
                        new org.syrimex.tao_imr.ImplementationRepository.ServerInformationHolder();
            _out = handler.createReply();
            find(server, info);
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationHelper.write(_out, info.value);
            }
            break;
        case 5:
            try {
                java.lang.String server = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.StartupOptions options = org.syrimex.tao_imr.ImplementationRepository.StartupOptionsHelper
                        .read(_input);
                _out = handler.createReply();
                add_or_update_server(server, options);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 6:
            try {
                java.lang.String server = _input.read_string();
                _out = handler.createReply();
                remove_server(server);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 7:
            {
            java.lang.String name = _input.read_string();
            _out = handler.createReply();
            notify_child_death(name);
            }
            break;
        case 8:
            try {
                java.lang.String server = _input.read_string();
                _out = handler.createReply();
                server_is_shutting_down(server);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 9:
            {
            // The flags are read as activators first, then servers; swapping the two reads would
            // swap their meaning.
            boolean activators = _input.read_boolean();
            boolean servers = _input.read_boolean();
            _out = handler.createReply();
            shutdown(activators, servers);
            }
            break;
        case 10:
            {
            // An IDL unsigned long is read into a Java int, so a count above 2147483647 arrives as
            // a negative number.
            int how_many = _input.read_ulong();
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHolder server_list = new org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHolder();
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHolder server_iterator = new org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHolder();
            _out = handler.createReply();
            list(how_many, server_list, server_iterator);
            // Both out parameters are written in declaration order, the list before the iterator,
            // which is the order the caller reads them back.
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHelper.write(_out,
                    server_list.value);
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHelper.write(
                    _out, server_iterator.value);
            }
            break;
        case 11:
            {
            java.lang.String name = _input.read_string();
            int token = _input.read_long();
            _out = handler.createReply();
            unregister_activator(name, token);
            }
            break;
        }
        // Never null when returned, because every index from 0 to 11 in the table has a case that
        // assigns _out.
        return _out;
    }

    public String[] _all_interfaces(POA poa, byte[] obj_id) {
        // The same array is handed out on every call.
        return ids;
    }
}
