/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

public class AuthRequest extends BaseReq {
    private String scope;
    private String state;
    private String callerActivityName;

    public String getScope() { return scope; }

    public void setScope(String scope) { this.scope = scope; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getCallerActivityName() { return callerActivityName; }

    public void setCallerActivityName(String callerActivityName) { this.callerActivityName = callerActivityName; }
}
