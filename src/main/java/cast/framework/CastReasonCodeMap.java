/*
 * Builds a map at construction from the bundle entry under the cast-status-to-reason-code key and
 * keeps it in a final field.
 */
package cast.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

public class CastReasonCodeMap {
   private final Map reasonCodes;

   public CastReasonCodeMap(@NonNull Bundle bundle) {
      Map codes = com.google.android.gms.internal.cast.g_2.a(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
      this.reasonCodes = codes;
   }
}
