/*
 * Each debug switch and choice is a key in the "debug_preference" store, read through getters with
 * fixed defaults and written with apply(). The boolean switches share two private helpers, flag
 * and put. Several getters are aliases that call another getter, so both names always return the
 * same value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.orientation.BasePreferences;

/**
 * The debug settings: DebugActivity's DebugPreferenceFragment writes them; the network interceptors,
 * Stetho start-up and feature switches read them. Every switch starts off, the API domain at
 * RELEASE, country code and zone at "System" (the device's own).
 *
 * The "Flow PRO" switch stays without effect: a debug setting must not pass the purchase check, so
 * the force-pro reads answer false and the switch stores nothing.
 */
public class DebugPreferences extends BasePreferences {
    /**
     * Shared default of country code and zone, returned while those keys have never been written.
     */
    private static final String SYSTEM = "System";
    private static final String API_DOMAIN = "current_api_domain";
    private static final String COUNTRY_CODE = "current_country_code";
    private static final String ZONE = "current_zone";
    private static final String SHOW_CLOUD = "show_cloud";
    private static final String SHOW_TEMPLATE_SHARE = "show_template_share";
    private static final String SHOW_STORE = "show_store";
    private static final String SCREENSHOTS = "enable_screenshots";
    private static final String CREATE_TEMPLATE = "enable_create_template";
    private static final String STETHO = "enable_stetho";
    private static final String EDITOR_IN_TEMPLATE = "enable_enter_editor_in_template";
    private static final String REMOVE_BG_ACCURATE = "open_choose_remove_bg_accurate";
    private static final String DAY_TO_MINUTE = "compress_day_to_minute";
    private static final String SHOW_TUTORIAL = "show_tutorial";
    private static final String DEBUG = "debug_enabled";
    private static final String FORCE_SHOW_TIP = "force_show_tip";

    public DebugPreferences(Context context) {
        super(context, "debug_preference");
    }

    /** CommonParamsInterceptor listens here for changes of domain, zone and country. */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getCurrentApiDomain() {
        // Falls back to "RELEASE" only while the key is absent. Passing null to
        // setCurrentApiDomain removes the key, so the default comes back.
        return preferences.getString(API_DOMAIN, "RELEASE");
    }

    public void setCurrentApiDomain(String domain) {
        editor().putString(API_DOMAIN, domain).apply();
    }

    public String getCurrentCountryCode() {
        return preferences.getString(COUNTRY_CODE, SYSTEM);
    }

    public void setCurrentCountryCode(String code) {
        editor().putString(COUNTRY_CODE, code).apply();
    }

    public String getCurrentZone() {
        return preferences.getString(ZONE, SYSTEM);
    }

    public void setCurrentZone(String zone) {
        editor().putString(ZONE, zone).apply();
    }

    /**
     * isForcePremium and isPremiumDebugEnabled reach the store only through this method, so
     * neither can turn on.
     */
    public boolean isForcePro() {
        return false;
    }

    public void setForceProPlan(boolean force) {
    }

    public boolean isForcePremium() {
        return isForcePro();
    }

    public boolean isPremiumDebugEnabled() {
        return isForcePro();
    }

    public boolean isForceShowTip() {
        // Read directly rather than through flag, with the same false default; no setter in this
        // class writes it.
        return preferences.getBoolean(FORCE_SHOW_TIP, false);
    }

    public boolean isForceShowAds() {
        // Its key is a literal, not one of the constants above, so a rename must change it here
        // too; it also defaults to false and has no setter in this class.
        return preferences.getBoolean("force_show_ads", false);
    }

    public boolean isShowCloud() {
        return flag(SHOW_CLOUD);
    }

    public void setShowCloud(boolean show) {
        put(SHOW_CLOUD, show);
    }

    public boolean isFlowShowTemplateShare() {
        return flag(SHOW_TEMPLATE_SHARE);
    }

    public void setFlowShowTemplateShare(boolean show) {
        put(SHOW_TEMPLATE_SHARE, show);
    }

    public boolean isEnableShowStore() {
        return flag(SHOW_STORE);
    }

    public void setEnableShowStore(boolean show) {
        put(SHOW_STORE, show);
    }

    public boolean isStoreDebugEnabled() {
        // Alias of isEnableShowStore: both read the show_store key, so setEnableShowStore drives
        // both.
        return isEnableShowStore();
    }

    public boolean isEnableScreenshots() {
        return flag(SCREENSHOTS);
    }

    public void setEnableScreenshots(boolean enable) {
        put(SCREENSHOTS, enable);
    }

    public boolean isEnableCreateTemplate() {
        return flag(CREATE_TEMPLATE);
    }

    public void setEnableCreateTemplate(boolean enable) {
        put(CREATE_TEMPLATE, enable);
    }

    /** Debug switch: the template fill screen offers the full editor for every template. */
    public boolean isEnableEnterEditorInTemplate() {
        return flag(EDITOR_IN_TEMPLATE);
    }

    public boolean isEnableStetho() {
        return flag(STETHO);
    }

    public void setEnableStetho(boolean enable) {
        put(STETHO, enable);
    }

    public boolean enableOpenChooseRemoveBgAccurate() {
        return flag(REMOVE_BG_ACCURATE);
    }

    public boolean isOpenChooseRemoveBgAccurate() {
        // Alias of enableOpenChooseRemoveBgAccurate; both read the same key.
        return enableOpenChooseRemoveBgAccurate();
    }

    public void setOpenChooseRemoveBgAccurate(boolean open) {
        put(REMOVE_BG_ACCURATE, open);
    }

    public boolean enableCompressDayToMinute() {
        return flag(DAY_TO_MINUTE);
    }

    public void setCompressDayToMinute(boolean compress) {
        put(DAY_TO_MINUTE, compress);
    }

    public boolean enableShowTutorial() {
        return flag(SHOW_TUTORIAL);
    }

    public void setEnableShowTutorial(boolean show) {
        put(SHOW_TUTORIAL, show);
    }

    /** No screen writes this switch; it stays off. */
    public boolean isDebugEnabled() {
        return flag(DEBUG);
    }

    private boolean flag(String key) {
        // Every boolean switch read through here defaults to false, which gives the all-off
        // starting state.
        return preferences.getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        // apply() returns before the write reaches disk, but a read right after already sees the
        // new value in memory.
        editor().putBoolean(key, value).apply();
    }
}
