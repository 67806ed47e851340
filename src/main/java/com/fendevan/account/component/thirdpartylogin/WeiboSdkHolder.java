package com.fendevan.account.component.thirdpartylogin;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * Holds the Weibo SDK handle: the account module registers the app once at start, and each Weibo
 * login takes the same handle. The first commit holds no Weibo app key, so the key stays empty.
 */
public final class WeiboSdkHolder {
    private static final String APP_KEY = "";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "";

    private static IWBAPI weiboApi;

    private WeiboSdkHolder() {
    }

    public static synchronized void initSdk(Context context) {
        if (weiboApi == null) {
            Context app = context.getApplicationContext();
            weiboApi = WBAPIFactory.createWBAPI(app);
            weiboApi.registerApp(app, new AuthInfo(app, APP_KEY, REDIRECT_URL, SCOPE));
        }
    }

    public static synchronized IWBAPI createWeiboApi() {
        return weiboApi;
    }
}
