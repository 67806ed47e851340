/*
 * Receives binder transactions for the ICastConnectionController descriptor and turns each
 * transaction code into a call on the abstract interface methods that subclasses implement.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.internal.cast.k0_2;

public abstract class CastConnectionControllerStub extends com.google.android.gms.internal.cast.w_2 implements ICastConnectionController {
   public CastConnectionControllerStub() {
      super("com.google.android.gms.cast.framework.ICastConnectionController");
   }

   /**
    * Codes 1 to 4 read their arguments, call k0_2.b on the data, dispatch, and then write an empty
    * success reply. Code 5 writes the constant 12451000 after the no-exception marker. Any other
    * code returns false, which marks it as not handled here.
    */
   @Override
   protected final boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               if (code != 4) {
                  if (code != 5) {
                     return false;
                  } else {
                     reply.writeNoException();
                     reply.writeInt(12451000);
                     return true;
                  }
               } else {
                  // Code 4 carries a single int connection state.
                  int state = data.readInt();
                  k0_2.b(data);
                  this.setConnectionState(state);
                  reply.writeNoException();
                  return true;
               }
            } else {
               String deviceId = data.readString();
               k0_2.b(data);
               this.setDeviceId(deviceId);
               reply.writeNoException();
               return true;
            }
         } else {
            // Code 2 reads the application id and then the launch options as a parcelable through
            // LaunchOptions.CREATOR, and this order has to match the order in which the sender
            // wrote them.
            String applicationId = data.readString();
            LaunchOptions options = (LaunchOptions)k0_2.a(data, LaunchOptions.CREATOR);
            k0_2.b(data);
            this.launchApplication(applicationId, options);
            reply.writeNoException();
            return true;
         }
      } else {
         // Code 1 reads the application id before the session id; swapping these two reads would
         // swap the arguments passed on.
         String applicationId = data.readString();
         String sessionId = data.readString();
         k0_2.b(data);
         this.connectToSession(applicationId, sessionId);
         reply.writeNoException();
         return true;
      }
   }
}
