/*
 * Implements FilterNavigator as a DRouter service by passing each request to the filter
 * repository, the URL chain parser or the router. The repository and DAO come from the filter
 * component of the application object. Suspend methods collect the repository's flows to
 * completion, so they return only once the underlying update has finished. observeFilter instead
 * wraps the flow as an RxJava Observable for callers that use Rx.
 */
package com.fendevan.filter.manage.service

import android.app.Activity
import app.core.MediaApplication
import com.airbnb.mvrx.Mavericks
import com.didi.drouter.annotation.Service
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.chain.FilterURLChainParser
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewArguments
import app.filter.inject.FilterComponentProvider
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import logging.Logger
import app.filter.nav.FilterNavigator
import router.ServiceLocator

@Service(function = [FilterNavigator::class], cache = 2)
class FilterServiceImpl : FilterNavigator {

    private val filterRepository = FilterComponentProvider.obtainComponent(MediaApplication.getApplication()).filterRepository
    val filterDao = FilterComponentProvider.obtainComponent(MediaApplication.getApplication()).filterDao
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Downloads and imports a scanned online filter unless it is already stored locally.
    private fun downloadOnlineFilterWhenScanQRCode(onlineFilter: OnlineFilter) {
        scope.launch {
            val filter = filterDao.queryByServerId(onlineFilter.uniqueId)
            if (filter != null) {
                return@launch
            }
            // The task reports success on an IO thread, so the import is relaunched on this
            // class's scope, which runs on the main dispatcher.
            OnlineFilterImageDownloadTask(
                MediaApplication.getApplication(),
                onlineFilter,
                { fileImageInfo ->
                    scope.launch {
                        FilterManager.instance.importDownloadOnlineFilter(MediaApplication.getApplication(), onlineFilter, fileImageInfo)
                    }
                },
                {
                    // Failures are only logged here. The task itself also shows the
                    // download-failed toast.
                    Logger.e(it, it.message.orEmpty())
                }
            ).startDownload()
        }
    }

    override fun openUrl(urlString: String) {
        FilterURLChainParser().parseURLAndRouter(urlString)
    }

    override fun showFilterSheet(activity: Activity, filter: OnlineFilter) {
        // Opens the preview screen with a one-item list at index 0 and marks the launch as coming
        // from a QR-code scan.
        ServiceLocator
            .createRouter("/filter/preview")
            .putExtra(Mavericks.KEY_ARG, OnlineFilterPreviewArguments(false, listOf(filter), 0))
            .putExtra("FILTER_EXTRA_IS_SCAN_QRCODE", true)
            .start(activity)
    }

    override suspend fun refreshFilters() {
        // collect() with no action only drives the flow, so this suspends until the update
        // completes.
        filterRepository.updateMyLikeOnlineFilterList().collect()
    }

    override fun observeFilter(filterId: String): Observable<OnlineFilter?> {
        // The cast only widens the element type to nullable to match the interface.
        @Suppress("UNCHECKED_CAST")
        return filterRepository.getOnlineFilterByUniqueId(filterId).asObservable() as Observable<OnlineFilter?>
    }

    override suspend fun setFavorite(onlineFilter: OnlineFilter, isFavorite: Boolean) {
        // Errors are logged and swallowed, so setFavorite returns normally even if the toggle
        // fails.
        return filterRepository.toggleOnlineFilterLiked(onlineFilter, isFavorite).catch {
            Logger.e(it, it.message.orEmpty())
        }.collect { }
    }
}
