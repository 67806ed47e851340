/*
 * Binder interface to a certificate service: two calls map a zzp request to zzr info, one returns
 * a flag, and one checks a zzt query with an ObjectWrapper.
 */
package app.cert.api;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.common.zzt;

public interface GoogleCertificatesApi extends IInterface {
    zzr getCertificateInfo(zzp request) throws RemoteException;

    zzr getRootCertificateInfo(zzp request) throws RemoteException;

    boolean isCertificateValid() throws RemoteException;

    boolean verifyCertificate(zzt query, ObjectWrapper wrapper) throws RemoteException;
}
