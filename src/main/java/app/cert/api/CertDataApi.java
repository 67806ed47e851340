/*
 * Binder interface with two calls: one returns a certificate as an ObjectWrapper, the other an int
 * version.
 */
package app.cert.api;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public interface CertDataApi extends IInterface {
    ObjectWrapper getCertificate() throws RemoteException;

    int getVersion() throws RemoteException;
}
