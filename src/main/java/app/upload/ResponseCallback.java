/*
 * Receives either a chunk upload's HTTP response or its failure.
 */
package app.upload;

import okhttp3.Response;

public interface ResponseCallback {

    void onResponse(Response response);

    void onError(Throwable error);
}
