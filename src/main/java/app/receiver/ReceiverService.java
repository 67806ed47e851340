/*
 * Binder interface with one call, sendBundle, which passes an optional Bundle across processes and
 * returns an int. Stub.asInterface returns a same-process object when one is registered and
 * otherwise wraps the binder in Proxy, which does the parcel work.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    abstract class Stub extends Binder implements ReceiverService {
        public static ReceiverService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Null gives null. An object found locally under the descriptor is returned as is, so
         * same-process calls skip parceling.
         */
        public static ReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface in = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (in != null && in instanceof ReceiverService) {
                return (ReceiverService) in;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ReceiverService {
            public static ReceiverService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int sendBundle(Bundle data2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading int of 1 or 0 tells the reader whether a Bundle follows, so a null
                    // Bundle is sent as just 0.
                    if (data2 != null) {
                        _data.writeInt(1);
                        data2.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Transaction code 1 with flags 0 waits for a reply. If transact returns false
                    // and a default implementation is set, the call goes to that implementation
                    // instead.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendBundle(data2);
                    }
                    // Rethrows any exception reported by the remote side before the int result is
                    // read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    // Both parcels came from Parcel.obtain and are recycled on every path,
                    // including thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    int sendBundle(Bundle bundle) throws RemoteException;
}
