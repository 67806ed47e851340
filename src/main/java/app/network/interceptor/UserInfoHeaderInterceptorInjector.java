/*
 * Sets UserInfoHeaderInterceptor's package-private apiConfig field;
 * UserInfoHeaderInterceptorFactory calls it right after construction.
 */
package app.network.interceptor;

import com.fendevan.common.component.api.ApiUrlProvider;

public final class UserInfoHeaderInterceptorInjector {
    public static void injectApiConfig(UserInfoHeaderInterceptor userInfoHeaderInterceptor, ApiUrlProvider apiUrlProvider) {
        userInfoHeaderInterceptor.apiConfig = apiUrlProvider;
    }
}
