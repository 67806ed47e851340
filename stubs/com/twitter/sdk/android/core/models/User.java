/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core.models;

/** A Twitter user as the account check returns it. */
public class User {
    public final String idStr;
    public final String profileImageUrl;

    public User(String idStr, String profileImageUrl) {
        this.idStr = idStr;
        this.profileImageUrl = profileImageUrl;
    }
}
