/*
 * Base for interceptors that append a shared key/value map to matching requests as URL query
 * parameters, not HTTP headers, despite the putHeader and removeHeader names. intercept asks
 * shouldIntercept, then calls onPrepare, copies the map into the URL, lets customizeRequest edit
 * the builder, and proceeds. Subclasses fill the map through putHeader and removeHeader.
 */
package app.network.interceptor;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HeaderInterceptor implements Interceptor {
    private final ArrayMap<String, String> headers = new ArrayMap<>();

    protected void customizeRequest(Request.Builder builder) {
    }

    protected abstract boolean shouldIntercept(Request request);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!shouldIntercept(request)) {
            return chain.proceed(request);
        }
        onPrepare(request);
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // An entry with a null or empty key or value is skipped, so putting null quietly drops
            // that parameter.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                urlBuilder.addQueryParameter(key, value);
            }
        }
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = request.newBuilder();
        // Runs before the new URL is set on the builder, so any URL change made here is
        // overwritten.
        customizeRequest(requestBuilder);
        return chain.proceed(requestBuilder.url(url).build());
    }

    protected void onPrepare(Request request) {
    }

    public final void putHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public final void removeHeader(String key) {
        this.headers.remove(key);
    }
}
