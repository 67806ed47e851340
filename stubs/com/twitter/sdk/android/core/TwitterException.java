/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

/** Any Twitter Kit failure. */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
