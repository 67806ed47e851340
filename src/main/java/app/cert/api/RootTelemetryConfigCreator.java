/*
 * Parcelable.Creator that rebuilds a RootTelemetryConfiguration from a parcel, using the same
 * header loop as ConnectionTelemetryConfigCreator. It reads while the position is below the end
 * value from N, stores ids 1 to 5 in locals, sends other ids to M, calls w, and then builds the
 * object. Missing fields stay zero or false.
 */
package app.cert.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.N(parcel);
        int value1 = 0;
        boolean flag2 = false;
        boolean flag3 = false;
        int value4 = 0;
        int value5 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.E(parcel);
            int fieldId = SafeParcelReader.x(header);
            if (fieldId == 1) {
                value1 = SafeParcelReader.G(parcel, header);
            } else if (fieldId == 2) {
                flag2 = SafeParcelReader.y(parcel, header);
            } else if (fieldId == 3) {
                flag3 = SafeParcelReader.y(parcel, header);
            } else if (fieldId == 4) {
                value4 = SafeParcelReader.G(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.M(parcel, header);
            } else {
                value5 = SafeParcelReader.G(parcel, header);
            }
        }
        SafeParcelReader.w(parcel, end);
        return new RootTelemetryConfiguration(value1, flag2, flag3, value4, value5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
