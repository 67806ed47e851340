/*
 * Fragment extensions for leaving a screen inside navigation hosted by a dialog. popOrDismiss
 * either pops the NavController back stack or falls back to dismissParentDialog, which closes the
 * nearest enclosing DialogFragment.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * 如果栈内只剩一个页面，就关闭父级 DialogFragment，否则就返回上一个页面
 */
fun Fragment.popOrDismiss() {
    // A back queue size of 2 is treated as the last page; with 3 or more entries the call pops
    // instead.
    val navController = findNavController()
    if (navController.backQueue.size == 2) {
        dismissParentDialog()
    } else {
        navController.popBackStack()
    }
}

/**
 * Walks up parentFragment links and dismisses the first DialogFragment ancestor. The receiver
 * itself is never checked, and nothing happens if no ancestor is a DialogFragment.
 */
fun Fragment.dismissParentDialog() {
    var f: Fragment? = this
    while (f?.parentFragment != null) {
        if (f.parentFragment is DialogFragment) {
            (f.parentFragment as DialogFragment).dismiss()
            // Only the nearest dialog ancestor is dismissed; outer ones are left open.
            break
        }
        f = f.parentFragment
    }
}
