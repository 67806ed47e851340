/*
 * Converter that ignores its input and always returns null.
 */
package app.cert.api;

import com.google.android.gms.common.api.j;

final class NullResultCallback implements PendingResults.Converter {
    @Override
    public final Object convert(j result) {
        return null;
    }
}
