/*
 * Dispatches binder transactions for the ISessionProvider descriptor: 1 looks up a session, 2
 * reports availability, 3 returns the category and 4 returns the constant 12451000. Other codes
 * return false.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.k0_2;

import wrapper.ApiModule;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.w_2 implements ISessionProvider {
   public SessionProviderStub() {
      super("com.google.android.gms.cast.framework.ISessionProvider");
   }

   @Override
   protected final boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      int available;
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               if (code != 4) {
                  return false;
               }

               reply.writeNoException();
               reply.writeInt(12451000);
               return true;
            }

            String category = this.getCategory();
            reply.writeNoException();
            reply.writeString(category);
            return true;
         }

         // Code 2 stores availability as 1 or 0 and falls through to the shared reply at the end,
         // which writes the marker followed by that int.
         available = this.isSessionAvailable() ? 1 : 0;
      } else {
         // Code 1 reads the session id before k0_2.b is called on the data, then writes the
         // session it looked up after the no-exception marker.
         String sessionId = data.readString();
         k0_2.b(data);
         ApiModule session = this.getSession(sessionId);
         reply.writeNoException();
         k0_2.e(reply, session);
         return true;
      }

      reply.writeNoException();
      flags = k0_2.b;
      reply.writeInt(available);
      return true;
   }
}
