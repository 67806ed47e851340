/*
 * Supplies the client-description parameters that the base interceptor appends to API request
 * URLs. Device, app, language, country, zone and identifier values are stored at construction;
 * some are refreshed later through the public update methods or the preference listener. A fixed
 * user-agent header replaces any existing one. Before that, while the stored maintenance window is
 * active, every request fails with an IOException and a throttled toast. Only requests that the
 * API configuration recognises get the parameters, but all requests go through the maintenance
 * check.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.permission.ToastHelper;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.common.utils.ReleaseChannelPrefs;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Request;
import okhttp3.Response;

public class ClientParamsInterceptor extends AbstractHeaderInterceptor
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final DebugPreferences localePrefs;
    private final DevicePreferences session;
    private final DeviceInfo deviceInfo;
    private final ApiHostConfig apiConfig;
    private String userAgent;
    private String countryIso;
    /**
     * Epoch milliseconds of the last maintenance toast; starting at 0 lets the first blocked
     * request show it.
     */
    private long lastReportTime = 0;
    private final Context context;

    ClientParamsInterceptor(
            Context context,
            DeviceInfo deviceInfo,
            DevicePreferences posPrivateSession,
            DebugPreferences localePrefs,
            ApiHostConfig apiConfig,
            ReleaseChannelPrefs releaseChannelPrefs
    ) {
        this.context = context;
        this.session = posPrivateSession;
        this.localePrefs = localePrefs;
        this.apiConfig = apiConfig;
        this.deviceInfo = deviceInfo;

        // Both preference files are registered, but the listener only reacts to the client unique
        // id key in the session preferences.
        posPrivateSession.getPreferences().registerOnSharedPreferenceChangeListener(this);
        localePrefs.getPreferences().registerOnSharedPreferenceChangeListener(this);

        // Country comes from the SIM first, then the network. It must be set before
        // updateLanguageParams runs below, and it stays null without a context or telephony
        // service.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                countryIso = telephonyManager.getSimCountryIso();
                if (TextUtils.isEmpty(countryIso)) {
                    countryIso = telephonyManager.getNetworkCountryIso();
                }
            }
        }

        addHeader("client_type", String.valueOf(2));
        updateLanguageParams();
        addHeader("client_manu", deviceInfo.getManufacturer());
        String channel = releaseChannelPrefs.getChannel();
        // An empty or missing channel falls back to a fixed default channel name.
        addHeader("client_app_channel", TextUtils.isEmpty(channel) ? "google_play" : channel);
        addHeader("client_rom_info", deviceInfo.getIncrementalVersion());
        addHeader("client_os_ver", deviceInfo.getOsVersion());
        addHeader("client_app_ver", deviceInfo.getVersionName());
        addHeader("client_app_build_ver", deviceInfo.getVersionCode());
        addHeader("client_app_type", String.valueOf(1));
        addHeader("client_app_package_name", context.getPackageName());
        addHeader("client_model", deviceInfo.getModel());
        addHeader("client_unique_id", posPrivateSession.getClientUniqueId());
        String firebaseUniqueId = posPrivateSession.getFirebaseUniqueId();
        // The same id is sent under three parameter names.
        addHeader("client_open_udid", firebaseUniqueId);
        addHeader("client_idfa", firebaseUniqueId);
        addHeader("client_idfv", firebaseUniqueId);
        updateZone();
        // Captured once here, so every request carries this construction-time value rather than
        // its own send time.
        addHeader("time_stamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Built on the first call and cached; synchronized so concurrent requests build it only once.
     * Example: version 2.1, code 21, model "A(1)/B" and release 13 give
     * "FLOW/2.1/21(A-1--B;Android;13)".
     */
    private synchronized String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String brand = "flow";
            brand = brand.toUpperCase(Locale.ROOT);
            String model = Build.MODEL;
            // Characters that the format uses as separators are replaced with dashes, so the model
            // cannot break the parenthesised section.
            model = model.replace(";", "-");
            model = model.replace("/", "-");
            model = model.replace("(", "-");
            model = model.replace(")", "-");
            String release = Build.VERSION.RELEASE;
            userAgent = String.format(
                    "%s/%s/%s(%s;%s;%s)",
                    brand, versionName, versionCode, model, "Android", release
            );
        }

        return userAgent;
    }

    @Override
    protected void onPrepareRequest(Request.Builder builder) {
        // Removing first leaves exactly one user-agent header, replacing whatever was set earlier.
        builder.removeHeader("user-agent");
        builder.addHeader("user-agent", getUserAgent(context));
    }

    @Override
    protected void onBeforeIntercept(Request request) {
        super.onBeforeIntercept(request);
    }

    @Override
    protected boolean shouldIntercept(Request request) {
        return apiConfig.isApiRequest(request);
    }

    public String getRegionCode() {
        String regionCode;
        // The literal "System" means use the zone stored in the session preferences; any empty
        // result becomes "NA".
        if (TextUtils.equals("System", localePrefs.getCurrentZone())) {
            regionCode = session.getLaunchappZone();
        } else {
            regionCode = localePrefs.getCurrentZone();
        }

        if (TextUtils.isEmpty(regionCode)) {
            regionCode = "NA";
        }

        return regionCode;
    }

    /**
     * Can be called again to overwrite the language, country and timezone entries. Country
     * precedence is an explicit locale-preference code, then the telephony country, then the
     * device country, then "EN", and the derived value is upper-cased. Example: SIM country "de"
     * with preference "System" sends "DE".
     */
    public void updateLanguageParams() {
        String language = deviceInfo.getLanguage();
        new StringBuilder().append("updateLanguageParams, language: ").append(language);
        addHeader("client_language", deviceInfo.getClientLanguage());
        addHeader("client_system_language", language);

        String clientCountry = countryIso;
        if (TextUtils.isEmpty(clientCountry)) {
            clientCountry = deviceInfo.getCountry();
        }

        clientCountry = TextUtils.isEmpty(clientCountry) ? "EN" : clientCountry.toUpperCase();

        if (TextUtils.equals("System", localePrefs.getCurrentCountryCode())) {
            addHeader("client_country_code", clientCountry);
        } else {
            addHeader("client_country_code", localePrefs.getCurrentCountryCode());
        }

        // Short display name of the default time zone, without the daylight-saving form.
        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        addHeader("client_timezone", timeZone);
    }

    /**
     * Until this is called, no is_pro parameter is sent.
     */
    public void setProFlag(boolean pro) {
        addHeader("is_pro", pro ? "1" : "0");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long currentTime = System.currentTimeMillis();
        // While maintenance is flagged and the target time in milliseconds is still ahead,
        // requests fail before reaching the network. The toast appears at most once per 10
        // seconds; for example, blocked requests at 0 s, 4 s and 12 s toast at 0 s and 12 s.
        if (session.isMaintainStatus()
                && currentTime < session.getMaintainTargetTime()) {

            if (currentTime - lastReportTime > (10 * 1000)) {
                ToastHelper.from(context).showToast(session.getMaintainTip());
                lastReportTime = currentTime;
            }
            throw new IOException("Request held back during maintenance");
        }

        return super.intercept(chain);
    }

    public void updateZone() {
        String zone = getRegionCode();
        if (!TextUtils.isEmpty(zone)) {
            addHeader("zone", zone);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The identity comparison picks out the session's own preferences object.
        if (sharedPreferences == session.getPreferences()
                && DevicePreferences.clientUniqueIdKey.equals(key)) {
            addHeader("client_unique_id", session.getClientUniqueId());
        }
    }
}
