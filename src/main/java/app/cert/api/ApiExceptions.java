/*
 * Picks the exception for a Status: a ResolvableApiException when a1() returns true, otherwise a
 * plain ApiException.
 */
package app.cert.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptions {
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        return status.a1() ? new ResolvableApiException(status) : new ApiException(status);
    }
}
