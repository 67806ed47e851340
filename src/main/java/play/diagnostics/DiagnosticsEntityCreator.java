/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel. It reads headers while dataPosition stays below
 * end and switches on a value taken from each header: 1 and 3 fill the two ints and 2 fills the
 * string.
 */
package play.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.K(parcel);
    int version = 0;
    String data = null;
    // Fields absent from the parcel keep these defaults: 0, null and 0.
    int identifier = 0;

    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.C(parcel);
      switch (SafeParcelReader.v(header)) {
        case 1: version = SafeParcelReader.E(parcel, header); break;
        case 2: data = SafeParcelReader.p(parcel, header); break;
        case 3: identifier = SafeParcelReader.E(parcel, header); break;
        default: SafeParcelReader.J(parcel, header); break;
      }
    }

    SafeParcelReader.u(parcel, end);

    return new FavaDiagnosticsEntity(version, data, identifier);
  }

  @Override
  public final Object[] newArray(int length) {
    // The elements start as null, and the array has the requested length.
    return new FavaDiagnosticsEntity[length];
  }
}
