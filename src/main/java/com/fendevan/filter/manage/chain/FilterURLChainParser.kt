/*
 * Turns a filter deep link into navigation to the filter manage route. parseURLAndRouter reads
 * tab, banner_id, category_id and unique_id from the query string. On the IO dispatcher it looks
 * up a title from the category table, or a title and description from cached collections. It then
 * switches to Main and starts the route with a FilterURLParseArgument carrying everything it
 * found. Only the tab value "discover" selects the online tab.
 */
package com.fendevan.filter.manage.chain

import android.net.Uri
import app.core.MediaApplication
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.OnlineFilterCategoryDao
import com.fendevan.filter.manage.api.FilterRepository
import app.filter.inject.FilterComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.ServiceLocator

class FilterURLChainParser {

    companion object {
        const val TAB_LOCAL: Int = 0
        const val TAB_ONLINE: Int = 1
    }

    private val repository: FilterRepository =
        FilterComponentProvider.obtainComponent(MediaApplication.getApplication()).filterRepository
    private val filterDao: FilterDao =
        FilterComponentProvider.obtainComponent(MediaApplication.getApplication()).filterDao
    private val categoryDao: OnlineFilterCategoryDao =
        FilterComponentProvider.obtainComponent(MediaApplication.getApplication()).onlineFilterCategoryDao
    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope, so later calls can still
     * launch; the launch below moves to IO itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Maps the tab query value: "discover" gives 1 (TAB_ONLINE), while null or any other text,
     * e.g. "local", gives 0.
     */
    private fun tabIndexOf(tabName: String?): Int {
        return if (tabName == "discover") {
            TAB_ONLINE
        } else {
            TAB_LOCAL
        }
    }

    fun parseURLAndRouter(urlString: String) {
        val uri = Uri.parse(urlString)
        val tabIndex = tabIndexOf(uri.getQueryParameter("tab"))
        val bannerId = uri.getQueryParameter("banner_id")
        val categoryId = uri.getQueryParameter("category_id")
        val uniqueId = uri.getQueryParameter("unique_id")
        // Lookups run off the main thread, so parseURLAndRouter returns before navigation happens.
        scope.launch(Dispatchers.IO) {
            var bannerTitle = ""
            var bannerDescription = ""
            // categoryId 优先：按分类取标题；否则按 bannerId 在合集中取标题和描述
            when {
                !categoryId.isNullOrEmpty() -> {
                    categoryDao.queryCategoryByUniqueId(categoryId)?.let {
                        bannerTitle = it.name
                    }
                }
                // Reads only cached collections. collect waits for the flow to finish, and a later
                // matching emission overwrites earlier values. If nothing matches, both strings
                // stay empty.
                !bannerId.isNullOrEmpty() -> {
                    repository.getOnlineFilterCollectionList(
                        fetchCache = true,
                        onlyUseCache = true
                    ).collect { collectionList ->
                        collectionList.find { it.uniqueId == bannerId }?.let {
                            bannerTitle = it.name
                            bannerDescription = it.description
                        }
                    }
                }
            }
            // Title and subtitle keys are always present, as empty strings when no lookup matched.
            val hashMap = hashMapOf<String, String>().apply {
                put("FILTER_ARGUMENT_TITLE", bannerTitle)
                put("FILTER_ARGUMENT_SUBTITLE", bannerDescription)
            }
            // Back on Main to build and start the route, with the argument attached as a
            // Parcelable extra.
            withContext(Dispatchers.Main) {
                val argument = FilterURLParseArgument(
                    tabIndex = tabIndex,
                    bannerId = bannerId,
                    categoryId = categoryId,
                    uniqueId = uniqueId,
                    extraMap = hashMap
                )
                ServiceLocator.build("/filter/manage")
                    .putExtra("FILTER_EXTRA_CHAIN_PARSE_ARGUMENT", argument)
                    .start()
            }
        }
    }
}
