/*
 * Service side of the IGmsCallbacks binder interface: V reads the arguments for transaction codes
 * 1, 2 and 3 from the data parcel and forwards them to onInitComplete, onResult or
 * onInitCompleteWithInfo, which subclasses supply.
 */
package app.cert.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.internal.common.i;
import com.google.android.gms.internal.common.j;

public abstract class GmsCallbacksStub extends i implements GmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override // com.google.android.gms.internal.common.i
    protected final boolean V(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Reads follow the caller's write order: an int, then a binder where present, then a
        // parcelable through j.b, with j.e after the reads and before the callback.
        if (code == 1) {
            int resultCode = data.readInt();
            IBinder service = data.readStrongBinder();
            Bundle bundle = (Bundle) j.b(data, Bundle.CREATOR);
            j.e(data);
            onInitComplete(resultCode, service, bundle);
        } else {
            if (code == 2) {
                int resultCode = data.readInt();
                Bundle bundle = (Bundle) j.b(data, Bundle.CREATOR);
                j.e(data);
                onResult(resultCode, bundle);
            } else {
                if (code != 3) {
                    return false;
                }
                int resultCode = data.readInt();
                IBinder service = data.readStrongBinder();
                zzj info = (zzj) j.b(data, zzj.CREATOR);
                j.e(data);
                onInitCompleteWithInfo(resultCode, service, info);
            }
        }
        // Each handled code gets the same bare success reply; other codes return false before it
        // is written.
        reply.writeNoException();
        return true;
    }
}
