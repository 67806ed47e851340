/*
 * Wraps NavController.navigate so that any Exception it throws is printed and swallowed instead of
 * propagating.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.navigateSafely(@IdRes resId: Int, args: Bundle?) {
    try {
        this.navigate(resId, args)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
