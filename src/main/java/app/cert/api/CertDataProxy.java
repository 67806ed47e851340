/*
 * Client side of the ICertData binder interface: each method sends a fixed transaction code
 * through the inherited V with a parcel from t0, reads its value from the reply, and recycles the
 * reply before returning.
 */
package app.cert.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.internal.common.a_2;

public final class CertDataProxy extends a_2 implements CertDataApi {
    CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final ObjectWrapper getCertificate() throws RemoteException {
        // Code 1 must match CertDataStub's dispatch; the binder is read before the reply is
        // recycled.
        Parcel reply = V(1, t0());
        ObjectWrapper certificate = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return certificate;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = V(2, t0());
        int version = reply.readInt();
        reply.recycle();
        return version;
    }
}
