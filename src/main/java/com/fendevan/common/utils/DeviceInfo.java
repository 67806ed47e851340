/*
 * Reports device and app details: model, maker and OS release from Build, country and a normalized
 * language from the locale read once at construction, a client language string from resources, and
 * the app's version code and name from the package manager. Version lookups fall back to fixed
 * text when the package can't be found.
 */
package com.fendevan.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.permission.CharsetUtils;

import com.fendevan.common.R;

import java.util.Locale;

/**
 * Device related information.
 */
public class DeviceInfo {

    private final Context context;
    private final Locale locale;

    public DeviceInfo(Context context) {
        this.context = context;
        // The locale is captured once, so a later change of the system locale isn't seen by an
        // existing instance.
        this.locale = CharsetUtils.getLocale(context);
    }

    public String getClientLanguage() {
        return context.getString(R.string.app_client_language);
    }

    public String getCountry() {
        return locale.getCountry();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getLanguage() {
        String language = locale.getLanguage();
        String reLanguage = null;
        // Chinese is split by the script when the locale has one ("Hans" gives "zh-Hans", any other
        // "zh-Hant"). Without a script, a tag containing "cn", such as "zh-CN", or the region SG or MY
        // gives "zh-Hans"; any other, such as "zh-TW", gives "zh-Hant".
        if (language.toLowerCase().contains("zh")) {
            String script = locale.getScript();
            String country = locale.getCountry();
            boolean simplified = script.isEmpty()
                    ? locale.toLanguageTag().toLowerCase().contains("cn")
                            || country.equalsIgnoreCase("SG") || country.equalsIgnoreCase("MY")
                    : script.equalsIgnoreCase("Hans");
            reLanguage = simplified ? "zh-Hans" : "zh-Hant";
        } else if (language.equalsIgnoreCase("in")) {
            reLanguage = "id";
        } else if (language.equalsIgnoreCase("iw")) {
            reLanguage = "he";
        } else if (language.equalsIgnoreCase("ji")) {
            reLanguage = "yi";
        } else {
            // Any other language passes through unchanged, for example "fr" stays "fr".
            reLanguage = language;
        }
        return reLanguage;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressWarnings("unused")
    public String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public String getVersionCode() {
        try {
            // The integer code becomes text, so 42 gives "42"; a package that can't be found gives
            // "0".
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public String getVersionName() {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
