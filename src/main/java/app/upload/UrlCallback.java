/*
 * Final outcome of an upload: the key on success, or the error.
 */
package app.upload;

public interface UrlCallback {

    void onUrl(String url);

    void onError(Throwable error);
}
