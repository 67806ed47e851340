/*
 * Receives either an OkHttp Response or the Throwable from a failed call.
 */
package app.upload;

import okhttp3.Response;

public interface HttpCallback {
    void onResponse(Response response);
    void onError(Throwable e);
}
