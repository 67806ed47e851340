/*
 * Supplies a display name for an activity, or for a fragment within its parent fragment manager,
 * given an optional Bundle.
 */
package debug.bundle

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface ScreenNameProvider {
    fun getActivityName(activity: Activity, bundle: Bundle?): String

    fun getScreenName(
        parentFragmentManager: FragmentManager,
        fragment: Fragment, bundle: Bundle?
    ): String
}
