/*
 * Client side of the IGoogleCertificatesApi binder interface. Each method takes a parcel from t0,
 * writes any arguments into it with the j helpers, and sends it through the inherited V under a
 * fixed transaction code. It then reads the typed result from the reply and recycles the reply
 * before returning.
 */
package app.cert.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.common.zzt;
import com.google.android.gms.internal.common.a_2;
import com.google.android.gms.internal.common.j;

public final class GoogleCertificatesApiProxy extends a_2 implements GoogleCertificatesApi {
    GoogleCertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isCertificateValid() throws RemoteException {
        // Code 7 carries no arguments; the flag is read with j.a.
        Parcel reply = V(7, t0());
        boolean valid = j.a(reply);
        reply.recycle();
        return valid;
    }

    @Override
    public final zzr getCertificateInfo(zzp request) throws RemoteException {
        // Same shape as getRootCertificateInfo; only the code differs, 6 here and 8 there.
        Parcel data = t0();
        j.c(data, request);
        Parcel reply = V(6, data);
        zzr response = (zzr) j.b(reply, zzr.CREATOR);
        reply.recycle();
        return response;
    }

    @Override
    public final zzr getRootCertificateInfo(zzp request) throws RemoteException {
        Parcel data = t0();
        j.c(data, request);
        Parcel reply = V(8, data);
        zzr response = (zzr) j.b(reply, zzr.CREATOR);
        reply.recycle();
        return response;
    }

    @Override
    public final boolean verifyCertificate(zzt query, ObjectWrapper wrapper) throws RemoteException {
        Parcel data = t0();
        // Query first, then wrapper: this write order is part of the wire format for code 5.
        j.c(data, query);
        j.d(data, wrapper);
        Parcel reply = V(5, data);
        boolean verified = j.a(reply);
        reply.recycle();
        return verified;
    }
}
