/*
 * Appends stored name/value pairs as query parameters to the URL of each request that the subclass
 * selects; other requests pass through unchanged. Subclasses choose which requests qualify, may
 * look at the request first, and may edit the request builder before the request proceeds.
 */
package account;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbstractHeaderInterceptor implements Interceptor {
    /**
     * Shared by all requests through this interceptor; putting an existing name replaces its
     * value, so each name appears at most once.
     */
    private final ArrayMap<String, String> headers = new ArrayMap<>();

    protected abstract boolean shouldIntercept(Request request);

    protected void onPrepareRequest(Request.Builder builder) {
    }

    protected void onBeforeIntercept(Request request) {
    }

    public final void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public final void removeHeader(String name) {
        headers.remove(name);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (shouldIntercept(request)) {

            onBeforeIntercept(request);

            // the stored values are added to the request URL
            HttpUrl.Builder builder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // Pairs with an empty or null name or value are skipped, so an empty stored value
                // sends nothing without being removed.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    builder.addQueryParameter(name, value);
                }
            }
            HttpUrl url = builder.build();

            Request.Builder rb = request.newBuilder();
            // The hook runs before the rebuilt URL is set, so any URL it sets is overwritten by
            // the one carrying the stored pairs.
            onPrepareRequest(rb);
            return chain.proceed(rb.url(url).build());
        }

        return chain.proceed(request);
    }
}
