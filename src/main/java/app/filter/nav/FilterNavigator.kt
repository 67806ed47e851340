/*
 * Declares filter operations: opening a URL, showing a sheet for an online filter, refreshing
 * filters, observing one filter by id as a nullable stream, and setting its favorite state.
 */
package app.filter.nav

import android.app.Activity
import com.fendevan.data.bean.filter.OnlineFilter
import io.reactivex.Observable

interface FilterNavigator {
    fun openUrl(urlString: String)

    fun showFilterSheet(activity: Activity, filter: OnlineFilter)

    suspend fun refreshFilters()

    fun observeFilter(filterId: String): Observable<OnlineFilter?>

    suspend fun setFavorite(onlineFilter: OnlineFilter, isFavorite: Boolean)
}
