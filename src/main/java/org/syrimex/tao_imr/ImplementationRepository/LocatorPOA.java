package org.syrimex.tao_imr.ImplementationRepository;

import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;

public abstract class LocatorPOA extends org.omg.PortableServer.Servant
        implements InvokeHandler, LocatorOperations
{

    private static final HashMap<String, Integer> m_opsHash = new HashMap<String, Integer>();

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
        org.omg.CORBA.Object __o = _this_object();
        org.syrimex.tao_imr.ImplementationRepository.Locator __r = org.syrimex.tao_imr.ImplementationRepository.LocatorHelper
                .narrow(__o);
                    return __r;
    }

    public org.syrimex.tao_imr.ImplementationRepository.Locator _this(org.omg.CORBA.ORB orb) {
        org.omg.CORBA.Object __o = _this_object(orb);
        org.syrimex.tao_imr.ImplementationRepository.Locator __r = org.syrimex.tao_imr.ImplementationRepository.LocatorHelper
                .narrow(__o);
                    return __r;
    }


    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input,
         org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException {
        org.omg.CORBA.portable.OutputStream _out = null;

        Integer opsIndex = (Integer)m_opsHash.get(method);
        if(null == opsIndex)
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        switch(opsIndex.intValue()){
        case 0:
            try{
                java.lang.String _arg0 = _input.read_string();
                _out = handler.createReply();
                shutdown_server(_arg0);
                break;
            }catch(org.syrimex.tao_imr.ImplementationRepository.NotFound e){
            _out = handler.createExceptionReply();
            org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, e);
            }
            break;
        case 1:
            {
                java.lang.String _arg0 = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.Activator _arg1 = org.syrimex.tao_imr.ImplementationRepository.ActivatorHelper
                        .read(_input);
                _out = handler.createReply();
                _out.write_long(register_activator(_arg0, _arg1));
            }
            break;
        case 2:
            try {
                java.lang.String _arg1 = _input.read_string();
                _out = handler.createReply();
                activate_server(_arg1);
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
                java.lang.String _arg1 = _input.read_string();
                java.lang.String _arg2 = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.ServerObject _arg3 = org.syrimex.tao_imr.ImplementationRepository.ServerObjectHelper
                        .read(_input);
                _out = handler.createReply();
                server_is_running(_arg1, _arg2, _arg3);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 4:
            {
            java.lang.String _arg1 = _input.read_string();
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationHolder _arg2 = 
                        new org.syrimex.tao_imr.ImplementationRepository.ServerInformationHolder();
            _out = handler.createReply();
            find(_arg1, _arg2);
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationHelper.write(_out, _arg2.value);
            }
            break;
        case 5:
            try {
                java.lang.String _arg1 = _input.read_string();
                org.syrimex.tao_imr.ImplementationRepository.StartupOptions _arg2 = org.syrimex.tao_imr.ImplementationRepository.StartupOptionsHelper
                        .read(_input);
                _out = handler.createReply();
                add_or_update_server(_arg1, _arg2);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 6:
            try {
                java.lang.String _arg1 = _input.read_string();
                _out = handler.createReply();
                remove_server(_arg1);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 7:
            {
            java.lang.String _arg1 = _input.read_string();
            _out = handler.createReply();
            notify_child_death(_arg1);
            }
            break;
        case 8:
            try {
                java.lang.String _arg1 = _input.read_string();
                _out = handler.createReply();
                server_is_shutting_down(_arg1);
                break;
            } catch (org.syrimex.tao_imr.ImplementationRepository.NotFound _ex) {
                _out = handler.createExceptionReply();
                org.syrimex.tao_imr.ImplementationRepository.NotFoundHelper.write(_out, _ex);
            }
            break;
        case 9:
            {
            boolean _arg1 = _input.read_boolean();
            boolean _arg2 = _input.read_boolean();
            _out = handler.createReply();
            shutdown(_arg1, _arg2);
            }
            break;
        case 10:
            {
            int _arg1 = _input.read_ulong();
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHolder _arg2 = new org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHolder();
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHolder _arg3 = new org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHolder();
            _out = handler.createReply();
            list(_arg1, _arg2, _arg3);
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationListHelper.write(_out,
                    _arg2.value);
            org.syrimex.tao_imr.ImplementationRepository.ServerInformationIteratorHelper.write(
                    _out, _arg3.value);
            }
            break;
        case 11:
            {
            java.lang.String _arg1 = _input.read_string();
            int _arg2 = _input.read_long();
            _out = handler.createReply();
            unregister_activator(_arg1, _arg2);
            }
            break;
        }
        return _out;
    }

    public String[] _all_interfaces(POA poa, byte[] obj_id) {
        return ids;
    }
}
