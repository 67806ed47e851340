/*
 * Contract that reports a filter count and applies a Filter within an Activity.
 */
package app.ui.service

import android.app.Activity
import com.fendevan.data.bean.filter.Filter

interface FilterHandler {
    fun getFilterCount(): Int
    fun applyFilter(activity: Activity, filter: Filter)
}
