/*
 * Exception carrying a user-facing message separately from its cause; getMessage derives only from
 * the cause, so with no cause it returns null.
 */
package com.fendevan.account.component.thirdpartylogin;

public class ThirdLoginException extends Exception {
    private final String mHumanReadableMessage;

    public ThirdLoginException(String message) {
        this(message, null);
    }

    public ThirdLoginException(String humanReadableMessage, Throwable cause) {
        super(cause);
        mHumanReadableMessage = humanReadableMessage;
    }

    public String getHumanReadableMessage() {
        return mHumanReadableMessage;
    }
}
