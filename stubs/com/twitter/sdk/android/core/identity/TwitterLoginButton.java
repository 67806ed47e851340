/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.widget.Button;

/** The SDK's sign-in button; the app only locks on its class. */
public class TwitterLoginButton extends Button {
    public TwitterLoginButton(Context context) {
        super(context);
    }
}
