/*
 * Remote interface that reports a category and availability and looks up a session by id; both the
 * id and the result may be null.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import wrapper.ApiModule;

public interface ISessionProvider extends IInterface {
   String getCategory() throws RemoteException;

   @Nullable
   ApiModule getSession(@Nullable String sessionId) throws RemoteException;

   boolean isSessionAvailable() throws RemoteException;
}
