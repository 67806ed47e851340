/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

import android.content.Intent;

public interface TikTokOpenApi {
    /** Hands the request to the TikTok app; false when it could not be started. */
    boolean authorize(AuthRequest request);

    /** Reads a TikTok answer from the intent and tells the handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
