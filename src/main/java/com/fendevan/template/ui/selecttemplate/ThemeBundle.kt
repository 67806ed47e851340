/*
 * Builds a Bundle for activities and fragments that holds a dark-theme flag and any addition
 * extras taken from the host activity's intent.
 */
package com.fendevan.template.ui.selecttemplate

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fendevan.common.utils.ThemeUtils

fun Activity.getActivityThemeBundle(): Bundle {
    // The activity path asks isNightModeActive, while the fragment path below asks
    // shouldApplyDarkTheme, so the two can differ.
    val applyDarkTheme = with(ThemeUtils) { isNightModeActive() }

    // This is null when the intent has no extras or no such entry, and a null bundle is then
    // stored.
    val addition: Bundle? = intent.extras?.getBundle("EXTRA_ADDITION_EXTRAS")
    return buildThemeBundle(applyDarkTheme, addition)
}

fun Fragment.getFragmentThemeBundle(): Bundle {
    val applyDarkTheme = with(ThemeUtils) { shouldApplyDarkTheme() }

    // requireActivity throws if the fragment is not attached.
    val addition: Bundle? = requireActivity().intent.extras?.getBundle("EXTRA_ADDITION_EXTRAS")
    return buildThemeBundle(applyDarkTheme, addition)
}

private fun buildThemeBundle(applyDarkTheme: Boolean, addition: Bundle?): Bundle {
    return Bundle().also {
        it.putBoolean("EXTRA_APPLY_DARK_THEME", applyDarkTheme)
        it.putBundle("EXTRA_ADDITION_EXTRAS", addition)
    }
}
