/*
 * Base for in-process GoogleCertificatesApi implementations; asInterface returns such an
 * implementation when the binder has one, and a GoogleCertificatesApiProxy otherwise.
 */
package app.cert.api;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.i;

public abstract class GoogleCertificatesStub extends i implements GoogleCertificatesApi {
    public static GoogleCertificatesApi asInterface(IBinder binder) {
        // A null binder gives null, not a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        return localInterface instanceof GoogleCertificatesApi ? (GoogleCertificatesApi) localInterface : new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesStub() {
        super(null);
    }
}
