/*
 * Parcelable.Creator that rebuilds a ConnectionTelemetryConfiguration from a parcel.
 * createFromParcel reads headers while the position is below the end value from
 * SafeParcelReader.N, routes ids 1 to 6 into locals and passes other ids to M. It then calls w
 * with that end value and builds the object. Fields that never appear keep their null, false or
 * zero defaults.
 */
package app.cert.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        int[] intArray4 = null;
        int[] intArray6 = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        boolean flag2 = false;
        boolean flag3 = false;
        int value5 = 0;
        // Field order in the parcel does not matter, and a repeated id overwrites the earlier
        // value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            switch (SafeParcelReader.x(header)) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.q(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    flag2 = SafeParcelReader.y(parcel, header);
                    break;
                case 3:
                    flag3 = SafeParcelReader.y(parcel, header);
                    break;
                case 4:
                    intArray4 = SafeParcelReader.l(parcel, header);
                    break;
                case 5:
                    value5 = SafeParcelReader.G(parcel, header);
                    break;
                case 6:
                    intArray6 = SafeParcelReader.l(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 6 go to M instead of into any field.
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.w(parcel, end);
        // Argument order differs from id order: ids 4 and 6 are the int arrays, and id 5 is the
        // int.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, flag2, flag3, intArray4, value5, intArray6);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
