/*
 * Setters for TokenRefreshInterceptor's package-private fields gson, sessionManager and
 * userRepository, which TokenRefreshInterceptorFactory calls after construction; each one
 * overwrites the field with the given value.
 */
package app.network.interceptor;

import com.google.gson.Gson;

import app.account.UserSession;
import app.anim.ToastHelper;

public final class TokenRefreshInterceptorInjector {
    public static void injectSessionManager(TokenRefreshInterceptor tokenRefreshInterceptor, ToastHelper toastHelper) {
        tokenRefreshInterceptor.sessionManager = toastHelper;
    }

    public static void injectUserRepository(TokenRefreshInterceptor tokenRefreshInterceptor, UserSession userSession) {
        tokenRefreshInterceptor.userRepository = userSession;
    }

    public static void injectGson(TokenRefreshInterceptor tokenRefreshInterceptor, Gson gson) {
        tokenRefreshInterceptor.gson = gson;
    }
}
