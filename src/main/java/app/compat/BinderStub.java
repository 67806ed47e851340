package app.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side binder base: attachInterface lets queryLocalInterface return this object for the
 * same descriptor.
 */
public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean onSpecificTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are handled by Binder itself first
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match this
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return onSpecificTransact(i, parcel, parcel2, i2);
    }
}
