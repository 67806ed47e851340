/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

public class AuthResponse extends BaseResp {
    private String authCode;

    public String getAuthCode() { return authCode; }

    public void setAuthCode(String authCode) { this.authCode = authCode; }
}
