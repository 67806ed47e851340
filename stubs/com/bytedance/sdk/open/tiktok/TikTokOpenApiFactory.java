/*
 * Plain stand-in of the TikTok OpenSDK (a sign-in service; not served on a public registry): only
 * the members the account code calls. No TikTok app ever answers: an authorization is never
 * started, so nothing signs in.
 */
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;

public final class TikTokOpenApiFactory {
    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    public static boolean init(TikTokOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi() {
            @Override
            public boolean authorize(AuthRequest request) {
                // no TikTok app to hand the request to
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                // no TikTok response can be in the intent
                handler.onErrorIntent(intent);
                return false;
            }
        };
    }
}
