/*
 * Static setters that write injected values straight into CookieInterceptor's fields.
 * CreditBaseFactory.get() calls all four on each new instance, which requires those fields to be
 * visible from this package.
 */
package app.cookie;

import android.content.Context;

import com.google.gson.Gson;

import com.fendevan.common.component.api.ApiUrlProvider;

import app.account.UserSession;

public final class CreditBaseInjector {
    public static void injectRepository(CookieInterceptor instance, UserSession accountManager) {
        instance.accountManager = accountManager;
    }
    public static void injectGson(CookieInterceptor instance, Gson gson) {
        instance.gson = gson;
    }
    public static void injectApi(CookieInterceptor instance, ApiUrlProvider apiUrlProvider) {
        instance.apiHelper = apiUrlProvider;
    }
    public static void injectContext(CookieInterceptor instance, Context context) {
        instance.context = context;
    }
}
