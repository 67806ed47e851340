/*
 * Remote listener for the session lifecycle: starting, ending and resuming each have a progress, a
 * success and a failure callback, and each callback receives the session as an ApiModule. The
 * failure callbacks and the ended callback carry an int error, started and resuming carry a
 * session id, and resumed carries whether the session was suspended.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ApiModule;

public interface ISessionManagerListener extends IInterface {
   ApiModule getWrappedListener() throws RemoteException;

   void onSessionEnded(ApiModule session, int error) throws RemoteException;

   void onSessionEnding(ApiModule session) throws RemoteException;

   void onSessionEndFailed(ApiModule session, int error) throws RemoteException;

   void onSessionResumed(ApiModule session, boolean wasSuspended) throws RemoteException;

   void onSessionResumeFailed(ApiModule session, int error) throws RemoteException;

   void onSessionResuming(ApiModule session, String sessionId) throws RemoteException;

   void onSessionStartFailed(ApiModule session, int error) throws RemoteException;

   void onSessionStarted(ApiModule session, String sessionId) throws RemoteException;

   void onSessionStarting(ApiModule session) throws RemoteException;
}
