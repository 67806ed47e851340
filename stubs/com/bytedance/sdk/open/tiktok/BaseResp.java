/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

/** An answer of the TikTok app: errorCode 0 is success, -2 a cancel. */
public abstract class BaseResp {
    public int errorCode;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isCancel() {
        return errorCode == -2;
    }
}
