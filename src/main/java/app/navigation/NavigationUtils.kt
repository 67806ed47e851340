/*
 * Fragment extensions that either pop the navigation back stack or, at its last step, dismiss the
 * nearest enclosing DialogFragment.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

// 返回栈只剩起始页时关闭外层弹窗，否则出栈
fun Fragment.popFragment() {
    val navController = findNavController()
    if (navController.currentBackStack.value.size == 2) {
        dismissParentDialog()
    } else {
        navController.popBackStack()
    }
}

fun Fragment.dismissParentDialog() {
    var fragment: Fragment? = this
    // Walks up the parents and dismisses only the first DialogFragment; with none, nothing
    // happens.
    while (fragment?.parentFragment != null) {
        if (fragment.parentFragment is DialogFragment) {
            (fragment.parentFragment as DialogFragment).dismiss()
            return
        }
        fragment = fragment.parentFragment
    }
}
