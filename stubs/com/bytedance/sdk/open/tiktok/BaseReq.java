/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

public abstract class BaseReq {
}
