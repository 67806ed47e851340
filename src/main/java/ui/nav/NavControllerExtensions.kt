/*
 * Navigates to a destination, printing and swallowing any exception instead of letting it reach
 * the caller.
 */
package ui.nav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.navigateSafely(
    @IdRes resId: Int,
    bundle: Bundle?
) {
    try {
        navigate(resId, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
