/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

/** A pending API call; enqueue delivers its answer to the callback. */
public interface Call<T> {
    void enqueue(Callback<T> callback);
}
