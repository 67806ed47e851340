/*
 * Receives binder transactions for the ISessionManagerListener descriptor and forwards each one to
 * the matching abstract listener method. Session arguments arrive as strong binders and are turned
 * into ApiModule through ApiModule.Stub.asInterface, and every handled code writes the
 * no-exception marker to the reply.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.k0_2;

import wrapper.ApiModule;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.w_2 implements ISessionManagerListener {
   public SessionManagerListenerStub() {
      super("com.google.android.gms.cast.framework.ISessionManagerListener");
   }

   /**
    * Transaction codes do not follow the interface's declaration order: 1 wrapped listener, 2
    * starting, 3 started, 4 start failed, 5 ending, 6 end failed, 7 resuming, 8 resumed, 9 ended,
    * 10 resume failed, and 11 the constant 12451000. Any other code returns false.
    */
   @Override
   protected final boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1: {
         // Code 1 is the only case that returns a value: the listener is written into the reply
         // after the no-exception marker.
         ApiModule listener = this.getWrappedListener();
         reply.writeNoException();
         k0_2.e(reply, listener);
         return true;
      }
      case 2: {
         // Each session case reads the binder first and any extra value second, matching the
         // sender's write order. k0_2.b is called on the data after all reads and before the
         // listener method runs.
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         k0_2.b(data);
         this.onSessionStarting(session);
         reply.writeNoException();
         return true;
      }
      case 3: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         String sessionId = data.readString();
         k0_2.b(data);
         this.onSessionStarted(session, sessionId);
         reply.writeNoException();
         return true;
      }
      case 4: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         int error = data.readInt();
         k0_2.b(data);
         this.onSessionStartFailed(session, error);
         reply.writeNoException();
         return true;
      }
      case 5: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         k0_2.b(data);
         this.onSessionEnding(session);
         reply.writeNoException();
         return true;
      }
      case 6: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         int error = data.readInt();
         k0_2.b(data);
         this.onSessionEndFailed(session, error);
         reply.writeNoException();
         return true;
      }
      case 7: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         String sessionId = data.readString();
         k0_2.b(data);
         this.onSessionResuming(session, sessionId);
         reply.writeNoException();
         return true;
      }
      case 8: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         // The resumed flag is read through k0_2.f, while the error codes in the other cases use
         // readInt.
         boolean wasSuspended = k0_2.f(data);
         k0_2.b(data);
         this.onSessionResumed(session, wasSuspended);
         reply.writeNoException();
         return true;
      }
      case 9: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         int error = data.readInt();
         k0_2.b(data);
         this.onSessionEnded(session, error);
         reply.writeNoException();
         return true;
      }
      case 10: {
         ApiModule session = ApiModule.Stub.asInterface(data.readStrongBinder());
         int error = data.readInt();
         k0_2.b(data);
         this.onSessionResumeFailed(session, error);
         reply.writeNoException();
         return true;
      }
      // Code 11 reads no arguments and never calls the listener.
      case 11:
         reply.writeNoException();
         reply.writeInt(12451000);
         return true;
      default:
         return false;
      }
   }
}
