/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

/** A successful answer: its data. */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
