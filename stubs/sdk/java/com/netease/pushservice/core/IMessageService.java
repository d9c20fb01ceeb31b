// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/** The push service's interface, bound in the same process. */
public interface IMessageService extends IInterface {
    void register(String msgId, String domain, String appKey, String productVersion, Map params) throws RemoteException;

    boolean isRegistered(String domain) throws RemoteException;

    void bindAccount(String msgId, String account, String domain, String productKey, String productVersion, String signature,
                     String nonce, String expireTime, boolean isLogined, Map params) throws RemoteException;

    void cancelBind(String msgId, String domain, String account) throws RemoteException;

    void sendMessage(String msgId, String domain, Map params) throws RemoteException;

    void reportInfo(String msgId, String domain, Map params) throws RemoteException;

    boolean isConnected() throws RemoteException;

    abstract class Stub extends Binder implements IMessageService {
        public static IMessageService asInterface(IBinder binder) {
            return binder instanceof IMessageService ? (IMessageService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
