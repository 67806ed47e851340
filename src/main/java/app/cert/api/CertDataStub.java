/*
 * Service side of the ICertData binder interface. V dispatches transaction codes to the abstract
 * getCertificate and getVersion and writes their results into the reply. asInterface returns the
 * in-process implementation directly, or wraps a remote binder in CertDataProxy.
 */
package app.cert.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.internal.common.i;
import com.google.android.gms.internal.common.j;

public abstract class CertDataStub extends i implements CertDataApi {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * queryLocalInterface yields a CertDataApi only for an in-process object, which avoids the
     * proxy round trip.
     */
    public static CertDataApi asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        return localInterface instanceof CertDataApi ? (CertDataApi) localInterface : new CertDataProxy(binder);
    }

    @Override // com.google.android.gms.internal.common.i
    protected final boolean V(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 2 writes the version int and code 1 the certificate; any other code returns false
        // and nothing is written.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int version = getVersion();
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
        ObjectWrapper certificate = getCertificate();
        reply.writeNoException();
        j.d(reply, certificate);
        return true;
    }
}
