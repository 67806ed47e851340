/*
 * Takes a context it never stores; bindActivity has an empty body.
 */
package app.ui

import android.app.Activity
import android.content.Context

class ActivityGuard(context: Context) {

    fun bindActivity(activity: Activity) {
    }
}
