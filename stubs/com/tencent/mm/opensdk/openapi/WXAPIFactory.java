/* Stand-in for the WeChat OpenSDK (a sign-in service, not rebuilt): creates the WeChat handle. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Hands out a handle for a device without WeChat: registering the app id always fails.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return id -> false;
    }
}
