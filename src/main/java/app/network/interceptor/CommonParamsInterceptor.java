/*
 * Adds client, device, locale and zone values to API requests as query parameters, through the
 * shared map of its HeaderInterceptor base, and replaces the user-agent header. The constructor
 * gathers most values once. Later updates come from the unique-id preference listener and from
 * callers of setProFlag, putLocaleParams and putZone. intercept first checks a maintenance
 * restriction held in DevicePreference and fails requests until it expires. Otherwise it hands off
 * to the base, which calls shouldIntercept and then customizeRequest.
 */
package app.network.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.anim.ToastHelper;
import app.preference.DebugPreference;
import app.preference.DevicePreference;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.utils.AppUtils;
import com.fendevan.common.utils.ChannelProvider;
import com.fendevan.core.util.ConstantFlags;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor extends HeaderInterceptor implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final ApiUrlProvider apiConfig;
    private String countryIso;
    private final Context context;
    private final AppUtils deviceInfo;
    /**
     * Time the restriction message was last shown; it starts at 0, so the first blocked request
     * shows the message.
     */
    private long lastLocaleSyncTime = 0;
    private final DebugPreference regionSettings;
    private final DevicePreference settings;
    private String userAgent;

    CommonParamsInterceptor(Context context, AppUtils appUtils, DevicePreference devicePreference, DebugPreference debugPreference, ApiUrlProvider apiUrlProvider, ChannelProvider channelProvider) {
        this.context = context;
        this.settings = devicePreference;
        this.regionSettings = debugPreference;
        this.apiConfig = apiUrlProvider;
        this.deviceInfo = appUtils;
        // Registers on both preference stores, but onSharedPreferenceChanged drops every event
        // that is not from the DevicePreference store.
        devicePreference.getPreferences().registerOnSharedPreferenceChangeListener(this);
        debugPreference.getPreferences().registerOnSharedPreferenceChangeListener(this);
        // The country comes from the SIM and falls back to the network operator's country when the
        // SIM value is empty. With no context or no service it stays null, and putLocaleParams
        // falls back further.
        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService("phone") : null;
        if (telephonyManager != null && TextUtils.isEmpty(this.countryIso = telephonyManager.getSimCountryIso())) {
            this.countryIso = telephonyManager.getNetworkCountryIso();
        }
        putHeader("client_type", String.valueOf(2));
        // Must run after the country lookup above, since it reads countryIso.
        putLocaleParams();
        putHeader("client_manu", appUtils.getManufacturer());
        String channel = channelProvider.getChannel();
        putHeader("client_app_channel", TextUtils.isEmpty(channel) ? "google_play" : channel);
        putHeader("client_rom_info", appUtils.getRomInfo());
        putHeader("client_os_ver", appUtils.getOsVersion());
        putHeader("client_app_ver", appUtils.getAppVersion());
        putHeader("client_app_build_ver", appUtils.getAppBuildVersion());
        putHeader("client_app_type", String.valueOf(1));
        putHeader("client_app_package_name", ConstantFlags.INSTANCE.alwaysFalse() ? "com.fendevan.vlog" : "com.fendevan.flow");
        putHeader("client_model", appUtils.getModel());
        putHeader("client_unique_id", devicePreference.getUniqueId());
        String openUdid = devicePreference.getOpenUdid();
        // The same open UDID is sent under three keys.
        putHeader("client_open_udid", openUdid);
        putHeader("client_idfa", openUdid);
        putHeader("client_idfv", openUdid);
        putZone();
        // The timestamp is taken once here, so requests carry the construction time rather than
        // their own send time.
        putHeader("time_stamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Builds the user agent once and caches it, in the form
     * FLOW/versionName/versionCode(model;Android;release). It is synchronized so that concurrent
     * first requests build it only once. In the model, ';', '/', '(' and ')' each become '-', so
     * "A/B (x)" becomes "A-B -x-".
     */
    private synchronized String buildUserAgent(Context context) {
        PackageInfo packageInfo;
        if (TextUtils.isEmpty(this.userAgent)) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            this.userAgent = String.format("%s/%s/%s(%s;%s;%s)", "flow".toUpperCase(Locale.ROOT), packageInfo.versionName, Integer.valueOf(packageInfo.versionCode), Build.MODEL.replace(";", "-").replace("/", "-").replace("(", "-").replace(")", "-"), "Android", Build.VERSION.RELEASE);
        }
        return this.userAgent;
    }

    @Override // app.network.interceptor.HeaderInterceptor
    protected void customizeRequest(Request.Builder builder) {
        // Any existing user-agent is removed first, so the request carries exactly one value.
        builder.removeHeader("user-agent").addHeader("user-agent", buildUserAgent(this.context));
    }

    @Override // app.network.interceptor.HeaderInterceptor
    protected void onPrepare(Request request) {
        super.onPrepare(request);
    }

    @Override // app.network.interceptor.HeaderInterceptor
    protected boolean shouldIntercept(Request request) {
        // Non-API requests get neither the parameters nor the user agent.
        return this.apiConfig.isApiRequest(request);
    }

    /**
     * Uses the debug zone unless it is "System", in which case it uses the device default zone. An
     * empty result becomes "NA", so this never returns empty; for example, debug zone "System"
     * with an empty default gives "NA".
     */
    public String getRegion() {
        String region = TextUtils.equals("System", this.regionSettings.getZone()) ? this.settings.getDefaultZone() : this.regionSettings.getZone();
        return TextUtils.isEmpty(region) ? "NA" : region;
    }

    /**
     * The country code is the SIM or network country, else the device country, upper-cased, or
     * "EN" when both are empty; for example, SIM "us" gives "US". A debug country code other than
     * "System" replaces this value verbatim.
     */
    public void putLocaleParams() {
        String systemLanguage = this.deviceInfo.getSystemLanguage();
        putHeader("client_language", this.deviceInfo.getLanguage());
        putHeader("client_system_language", systemLanguage);
        String region = !TextUtils.isEmpty(this.countryIso) ? this.countryIso : this.deviceInfo.getCountry();
        if (TextUtils.isEmpty(region)) {
            region = "EN";
        } else {
            region = region.toUpperCase();
        }
        if (TextUtils.equals("System", this.regionSettings.getCountryCode())) {
            putHeader("client_country_code", region);
        } else {
            putHeader("client_country_code", this.regionSettings.getCountryCode());
        }
        // Short standard-time name of the default zone, ignoring daylight saving. It is computed
        // only when this method runs, so a later zone change needs another call.
        putHeader("client_timezone", TimeZone.getDefault().getDisplayName(false, 0));
    }

    public void setProFlag(boolean isPro) {
        // No is_pro parameter is sent until the first call.
        putHeader("is_pro", isPro ? "1" : "0");
    }

    @Override // app.network.interceptor.HeaderInterceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long now = System.currentTimeMillis();
        // Requests pass when no restriction is set or when currentTimeMillis has reached the
        // stored end time.
        if (!this.settings.isRestricted() || now >= this.settings.getRestrictedUntil()) {
            return super.intercept(chain);
        }
        // requests stay blocked until the restriction ends; the message is shown at most every 10 seconds
        if (now - this.lastLocaleSyncTime > TimeUnit.SECONDS.toMillis(10L)) {
            ToastHelper.with(this.context).showMessage(this.settings.getRestrictedMessage());
            this.lastLocaleSyncTime = now;
        }
        throw new IOException("Request held back during maintenance");
    }

    public void putZone() {
        if (TextUtils.isEmpty(getRegion())) {
            return;
        }
        putHeader("zone", getRegion());
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the DevicePreference store counts, so zone and country edits in DebugPreference
        // take effect only when putZone or putLocaleParams is called again.
        if (sharedPreferences != this.settings.getPreferences()) {
            return;
        }
        if (DevicePreference.KEY_UNIQUE_ID.equals(key)) {
            putHeader("client_unique_id", this.settings.getUniqueId());
        }
    }
}
