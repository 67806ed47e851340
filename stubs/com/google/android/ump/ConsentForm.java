// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served on
// Maven Central). Consent is not rebuilt: this device needs no consent (status NOT_REQUIRED after an update) and
// no consent form is ever available. Only the members the project calls.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
