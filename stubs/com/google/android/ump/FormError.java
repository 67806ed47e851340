// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served on
// Maven Central). Consent is not rebuilt: this device needs no consent (status NOT_REQUIRED after an update) and
// no consent form is ever available. Only the members the project calls.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
