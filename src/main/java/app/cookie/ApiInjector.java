/*
 * Static setters that each write one dependency straight into a CloudFrontCookieInterceptor field,
 * so those fields must be accessible from this package. AccountApiFactory.get() calls all four
 * right after construction, and each call overwrites its field with no null check.
 */
package app.cookie;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

public final class ApiInjector {

    public static void setContext(CloudFrontCookieInterceptor instance, Context context) {
        instance.context = context;
    }

    public static void setAccount(CloudFrontCookieInterceptor instance, AccountManager account) {
        instance.frvAccountManager = account;
    }

    public static void setGson(CloudFrontCookieInterceptor instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApiClient(CloudFrontCookieInterceptor instance, ApiHostConfig apiHelper) {
        instance.apiHelper = apiHelper;
    }
}
