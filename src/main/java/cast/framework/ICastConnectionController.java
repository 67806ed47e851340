/*
 * Remote interface for connection control; every method may throw RemoteException, and the stub in
 * this package maps transaction codes 1 to 4 onto these four methods.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public interface ICastConnectionController extends IInterface {
   void connectToSession(String applicationId, String sessionId) throws RemoteException;

   void launchApplication(String applicationId, LaunchOptions options) throws RemoteException;

   void setConnectionState(int state) throws RemoteException;

   void setDeviceId(String deviceId) throws RemoteException;
}
