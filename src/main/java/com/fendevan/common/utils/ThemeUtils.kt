/*
 * Maps theme preference strings to AppCompat night modes. applyThemePreference sets the mode for a
 * single activity. saveThemePreference sets the process-wide default and records a dark flag on
 * the event tracker. For BaseActivity, the status bar style then follows the night bit in the
 * activity's current configuration, read by isSystemInNightMode.
 */
package com.fendevan.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.common.CommonApplication
import com.fendevan.vlog.base.BaseActivity

object ThemeUtils {

    @JvmStatic
    fun applyThemePreference(themePref: String, activity: AppCompatActivity) {
        // Any string other than "light", "dark" or "follow_system", including "default_app", falls
        // through to MODE_NIGHT_NO.
        when (themePref) {
            "light" -> {
                activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
            "dark" -> {
                activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
            "follow_system" -> {
                // Below API 29, following the system is replaced by MODE_NIGHT_AUTO_BATTERY.
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
            }
            else -> {
                activity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
        }
        // setLightStatusBar receives the negation of the night bit, so night mode gives false.
        if (activity is BaseActivity) {
            val isInNightMode = isSystemInNightMode(activity)
            applyNightModeFlag(isInNightMode, activity)
        }
    }

    @JvmStatic
    fun saveThemePreference(themePref: String, context: Context) {
        val commonApp = CommonApplication.getAppComponent(context)
        val pref = commonApp.getEventTracker()
        // There is no else branch, so an unrecognized string changes neither the default mode nor
        // the stored flag.
        when (themePref) {
            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                pref.applyDarkThemeMode = false
            }
            "dark" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                pref.applyDarkThemeMode = true
            }
            "default_app" -> {
                pref.applyDarkThemeMode = false
                if (pref.applyDarkThemeMode) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
            "follow_system" -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    // The stored flag is true only on API 29 and above. On older versions it is
                    // false even though the mode still follows the device.
                    pref.applyDarkThemeMode = true
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                    pref.applyDarkThemeMode = false
                }
            }
        }
    }

    private fun applyNightModeFlag(isNightMode: Boolean, activity: BaseActivity) {
        if (isNightMode) {
            activity.setLightStatusBar(false)
        } else {
            activity.setLightStatusBar(true)
        }
    }

    fun Activity.isNightModeActive(): Boolean {
        return isSystemInNightMode(this)
    }

    fun isSystemInNightMode(context: Context): Boolean {
        // Only UI_MODE_NIGHT_YES counts as night; an undefined night bit is treated as day.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    fun Fragment.shouldApplyDarkTheme(): Boolean {
        // Reads the flag from the host activity's intent, defaulting to false. requireActivity
        // throws if the fragment is not attached.
        return requireActivity().intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)
    }
}
