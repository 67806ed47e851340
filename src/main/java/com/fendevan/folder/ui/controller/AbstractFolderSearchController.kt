/*
 * Builds search results as one folder model for each matching folder, followed by one draft model
 * for each matching draft, which the subclass adds through addDraftModel. Parent lookups search
 * allFolderList rather than the filtered folderList, so a draft can be matched to its folder even
 * when that folder is not among the results.
 */
package com.fendevan.folder.ui.controller

import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.ui.search.FolderSearchModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import premium.PremiumService
import router.Router

abstract class AbstractFolderSearchController : MultiStatusController() {

    interface SearchCallback {

        fun onFolderClick(folder: DraftFolder)

        fun onDraftClick(brief: DraftBrief)

        fun onDraftMenuClick(brief: DraftBrief)
    }

    var callback: SearchCallback? = null

    var allFolderList: List<DraftFolder> = emptyList()
    var folderList: List<DraftFolder> = emptyList()
    var draftList: List<DraftBrief> = emptyList()

    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }

    override fun buildContentModels() {
        folderList.forEach { folder ->
            val model = FolderSearchModel()
            // The model id is taken from the folder's hashCode.
            model.setIds(folder.hashCode())
            model.setFolder(folder)
            // The click uses the callback that is set when it fires, so a callback assigned after
            // the build is still used.
            model.setOnClick {
                callback?.onFolderClick(folder)
            }
            model.addTo(this)
        }

        draftList.forEach {
            addDraftModel(it)
        }
    }

    /**
     * Returns the first folder in allFolderList whose child paths contain the given path, or null
     * if there is none.
     */
    fun getDraftParentFolder(draftSavePath: String): DraftFolder? {
        allFolderList.forEach {
            if (it.folderChildrenPathList.contains(draftSavePath)) {
                return it
            }
        }
        return null
    }

    abstract fun addDraftModel(brief: DraftBrief)

    fun isPro(): Boolean = premiumService.isPremium()
}
