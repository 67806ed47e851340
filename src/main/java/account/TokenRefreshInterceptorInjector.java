/*
 * Static setters that fill the package-visible fields of a TokenRefreshInterceptor after
 * construction; each one assigns a single field and nothing else.
 */
package account;

import com.fendevan.common.component.account.AccountManager;

import app.permission.ToastHelper;

import com.google.gson.Gson;

public final class TokenRefreshInterceptorInjector {
   public static void injectToaster(TokenRefreshInterceptor instance, ToastHelper toaster) {
      instance.toaster = toaster;
   }

   public static void injectAccountManager(TokenRefreshInterceptor instance, AccountManager accountManager) {
      instance.accountManager = accountManager;
   }

   public static void injectGson(TokenRefreshInterceptor instance, Gson gson) {
      instance.gson = gson;
   }
}
