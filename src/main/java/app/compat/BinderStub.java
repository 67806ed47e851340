/*
 * Service-side base for a binder interface: the constructor attaches this object under the
 * descriptor, and onTransact checks incoming calls before passing them to onSpecificTransact,
 * which subclasses override.
 */
package app.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean onSpecificTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are handled by Binder itself first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface checks the token written by the proxy's obtainRequestParcel, and a
            // mismatched token throws before any subclass code runs.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onSpecificTransact(code, data, reply, flags);
    }
}
