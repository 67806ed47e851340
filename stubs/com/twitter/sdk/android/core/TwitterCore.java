/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

/** The core handle: hands out the API client of a session. */
public final class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
