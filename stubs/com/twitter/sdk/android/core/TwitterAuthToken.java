/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

/** OAuth 1 token and secret of a session. */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
