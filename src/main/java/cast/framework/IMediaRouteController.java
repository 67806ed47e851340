/*
 * Remote interface that returns a wrapped session and receives notices when the controller
 * connects and disconnects; each call may throw RemoteException.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ApiModule;

public interface IMediaRouteController extends IInterface {
   ApiModule getSessionWrapper() throws RemoteException;

   void onControllerConnected() throws RemoteException;

   void onControllerDisconnected() throws RemoteException;
}
