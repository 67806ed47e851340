/*
 * Dagger factory for CommonParamsInterceptor that holds six providers. create stores them,
 * newInstance calls the package-private constructor directly, and get resolves all six providers
 * and passes them to newInstance.
 */
package app.network.interceptor;

import android.content.Context;

import app.preference.DebugPreference;
import app.preference.DevicePreference;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.utils.AppUtils;
import com.fendevan.common.utils.ChannelProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonParamsInterceptorFactory implements Factory<CommonParamsInterceptor> {
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<ChannelProvider> channelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppUtils> deviceInfoProvider;
    private final Provider<DebugPreference> regionProvider;
    private final Provider<DevicePreference> settingsProvider;

    /**
     * Parameters here, in create and in newInstance come in the order context, AppUtils,
     * DevicePreference, DebugPreference, ApiUrlProvider, ChannelProvider, matching the
     * interceptor's constructor. The field declaration order differs and does not matter.
     */
    private CommonParamsInterceptorFactory(Provider<Context> contextProvider, Provider<AppUtils> deviceInfoProvider, Provider<DevicePreference> settingsProvider, Provider<DebugPreference> regionProvider, Provider<ApiUrlProvider> apiProvider, Provider<ChannelProvider> channelProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.settingsProvider = settingsProvider;
        this.regionProvider = regionProvider;
        this.apiProvider = apiProvider;
        this.channelProvider = channelProvider;
    }

    public static CommonParamsInterceptorFactory create(Provider<Context> contextProvider, Provider<AppUtils> deviceInfoProvider, Provider<DevicePreference> settingsProvider, Provider<DebugPreference> regionProvider, Provider<ApiUrlProvider> apiProvider, Provider<ChannelProvider> channelProvider) {
        return new CommonParamsInterceptorFactory(contextProvider, deviceInfoProvider, settingsProvider, regionProvider, apiProvider, channelProvider);
    }

    /**
     * Can call the constructor only because it sits in the interceptor's package, since that
     * constructor is package-private.
     */
    public static CommonParamsInterceptor newInstance(Context context, AppUtils appUtils, DevicePreference devicePreference, DebugPreference debugPreference, ApiUrlProvider apiUrlProvider, ChannelProvider channelProvider) {
        return new CommonParamsInterceptor(context, appUtils, devicePreference, debugPreference, apiUrlProvider, channelProvider);
    }

    @Override
    public CommonParamsInterceptor get() {
        // Each call builds a new interceptor. Its constructor registers it as a listener on both
        // preference stores and reads telephony and device values, so repeated calls add more
        // listeners rather than reusing one.
        return newInstance(this.contextProvider.get(), this.deviceInfoProvider.get(), this.settingsProvider.get(), this.regionProvider.get(), this.apiProvider.get(), this.channelProvider.get());
    }
}
