/*
 * Chooses API base URLs from the environment name held in DebugPreferences and, on the release and
 * unmatched paths, from hosts stored in DevicePreferences. It also tells whether an OkHttp request
 * targets the app's own API. The constructor fixes useRemoteUrl from DeviceHelper.isChinaRegion.
 * ApiHostConfigInjector fills the environment and urlConfig fields afterwards, so every URL getter
 * depends on that injection having run. Each getter maps the domain string to an index with a
 * hashCode switch and then returns a literal or a stored host.
 */
package com.fendevan.common.component.api;

import android.content.Context;
import android.text.TextUtils;

import app.permission.DeviceHelper;

import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import okhttp3.Request;

public class ApiHostConfig {
    /**
     * Package-private so ApiHostConfigInjector can set it. It is null until injected, and
     * getCurrentApiDomain is read on every URL call.
     */
    DebugPreferences environment;
    /**
     * Source of the stored CN and US hosts, read only in the release and default branches of
     * getBaseUrl and getFallbackBaseUrl.
     */
    DevicePreferences urlConfig;
    /**
     * The constructor overwrites this initializer, so the value always comes from isChinaRegion.
     * True picks getEnvCnHost and false picks getEnvUsHost.
     */
    private boolean useRemoteUrl = true;

    public ApiHostConfig(Context context) {
        this.useRemoteUrl = DeviceHelper.isChinaRegion(context);
    }

    public String getBaseUrl() {
        String storedHost;
        // Case labels are the String.hashCode values of the literals that equals then checks; the
        // equals call rules out other strings with the same hash. A domainIndex of 65535 means no
        // literal matched.
        String currentApiDomain = this.environment.getCurrentApiDomain();
        currentApiDomain.hashCode();
        char domainIndex = 65535;
        switch (currentApiDomain.hashCode()) {
            case 67046:
                if (currentApiDomain.equals("DEV")) {
                    domainIndex = 0;
                    break;
                }
                break;
            case 82496:
                if (currentApiDomain.equals("STG")) {
                    domainIndex = 1;
                    break;
                }
                break;
            case 1898441189:
                if (currentApiDomain.equals("RELEASE")) {
                    domainIndex = 2;
                    break;
                }
                break;
        }
        // Host returned on the release and unmatched paths when the stored host is null or empty,
        // both of which TextUtils.isEmpty treats as empty.
        String host = "https://api.videoapp.example/";
        switch (domainIndex) {
            case 0:
                return "https://api.dev.studio.example/";
            case 1:
                return "https://api.stg.videoapp.example/";
            // Example: with domain "RELEASE" and useRemoteUrl true, an empty stored CN host gives
            // the default literal, while a set stored CN host is returned unchanged.
            case 2:
                if (this.useRemoteUrl) {
                    storedHost = this.urlConfig.getEnvCnHost();
                } else {
                    storedHost = this.urlConfig.getEnvUsHost();
                }
                if (!TextUtils.isEmpty(storedHost)) {
                    host = storedHost;
                }
                return host;
            // Any unmatched domain, including a different letter case such as "release", takes the
            // same stored-host path as RELEASE and gives the same result.
            default:
                if (this.useRemoteUrl) {
                    storedHost = this.urlConfig.getEnvCnHost();
                } else {
                    storedHost = this.urlConfig.getEnvUsHost();
                }
                if (TextUtils.isEmpty(storedHost)) {
                    return "https://api.videoapp.example/";
                }
                return storedHost;
        }
    }

    /**
     * Only DEV and STG are matched. RELEASE and every other domain fall through to the production
     * api2 literal, and no stored host is consulted.
     */
    public String getApi2Url() {
        String currentApiDomain = this.environment.getCurrentApiDomain();
        currentApiDomain.hashCode();
        char domainIndex = 65535;
        switch (currentApiDomain.hashCode()) {
            case 67046:
                if (currentApiDomain.equals("DEV")) {
                    domainIndex = 0;
                    break;
                }
                break;
            case 82496:
                if (currentApiDomain.equals("STG")) {
                    domainIndex = 1;
                    break;
                }
                break;
        }
        switch (domainIndex) {
            case 0:
                return "https://api2.dev.videoapp.example/";
            case 1:
                return "https://api2.stg.videoapp.example/";
            default:
                return "https://api2.videoapp.example/";
        }
    }

    /**
     * Same mapping as getApi2Url, case by case, so both return the same string for any domain.
     */
    public String getApi2StagingUrl() {
        String currentApiDomain = this.environment.getCurrentApiDomain();
        currentApiDomain.hashCode();
        char domainIndex = 65535;
        switch (currentApiDomain.hashCode()) {
            case 67046:
                if (currentApiDomain.equals("DEV")) {
                    domainIndex = 0;
                    break;
                }
                break;
            case 82496:
                if (currentApiDomain.equals("STG")) {
                    domainIndex = 1;
                    break;
                }
                break;
        }
        switch (domainIndex) {
            case 0:
                return "https://api2.dev.videoapp.example/";
            case 1:
                return "https://api2.stg.videoapp.example/";
            default:
                return "https://api2.videoapp.example/";
        }
    }

    /**
     * DEV and STG each get their own gateway literal, and every other domain gets the production
     * one.
     */
    public String getApiGatewayUrl() {
        String currentApiDomain = this.environment.getCurrentApiDomain();
        currentApiDomain.hashCode();
        char domainIndex = 65535;
        switch (currentApiDomain.hashCode()) {
            case 67046:
                if (currentApiDomain.equals("DEV")) {
                    domainIndex = 0;
                    break;
                }
                break;
            case 82496:
                if (currentApiDomain.equals("STG")) {
                    domainIndex = 1;
                    break;
                }
                break;
        }
        switch (domainIndex) {
            case 0:
                return "https://api-gw.dev.videoapp.example/";
            case 1:
                return "https://api-gw.stg.videoapp.example/";
            default:
                return "https://api-gw.videoapp.example/";
        }
    }

    /**
     * Runs the same branches as getBaseUrl, so it returns exactly what getBaseUrl returns for
     * every domain and useRemoteUrl value.
     */
    public String getFallbackBaseUrl() {
        String storedHost;
        String currentApiDomain = this.environment.getCurrentApiDomain();
        currentApiDomain.hashCode();
        char domainIndex = 65535;
        switch (currentApiDomain.hashCode()) {
            case 67046:
                if (currentApiDomain.equals("DEV")) {
                    domainIndex = 0;
                    break;
                }
                break;
            case 82496:
                if (currentApiDomain.equals("STG")) {
                    domainIndex = 1;
                    break;
                }
                break;
            case 1898441189:
                if (currentApiDomain.equals("RELEASE")) {
                    domainIndex = 2;
                    break;
                }
                break;
        }
        String host = "https://api.videoapp.example/";
        switch (domainIndex) {
            case 0:
                return "https://api.dev.studio.example/";
            case 1:
                return "https://api.stg.videoapp.example/";
            case 2:
                if (this.useRemoteUrl) {
                    storedHost = this.urlConfig.getEnvCnHost();
                } else {
                    storedHost = this.urlConfig.getEnvUsHost();
                }
                if (!TextUtils.isEmpty(storedHost)) {
                    host = storedHost;
                }
                return host;
            default:
                if (this.useRemoteUrl) {
                    storedHost = this.urlConfig.getEnvCnHost();
                } else {
                    storedHost = this.urlConfig.getEnvUsHost();
                }
                if (TextUtils.isEmpty(storedHost)) {
                    return "https://api.videoapp.example/";
                }
                return storedHost;
        }
    }

    /**
     * The host of the cloud storage service ("flow-storage/", which CloudApi is built on), where the
     * cookie interceptor asks for its CloudFront credentials.
     */
    public String getCloudUrl() {
        // Delegates to getApi2Url, so the cloud host follows the DEV, STG or other choice made
        // there.
        return getApi2Url();
    }

    // True for requests to the app's own API hosts, except image files.
    public boolean isApiRequest(Request request) {
        // The host test matches substrings, and the image test looks at the end of the full URL
        // text, is case-sensitive and includes any query. For example, a matching host whose path
        // ends in .png gives false, but the same path followed by ?v=1 gives true.
        String host = request.url().host();
        if ((!host.contains("studio.example") && !host.contains("videoapp.example") && !host.contains("ngrok.io")) || request.url().toString().endsWith(".jpg") || request.url().toString().endsWith(".jpeg") || request.url().toString().endsWith(".png")) {
            return false;
        }
        return true;
    }
}
