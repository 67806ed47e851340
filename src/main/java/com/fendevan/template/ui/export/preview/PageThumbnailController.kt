/*
 * Turns pageThumbnailPathList into one thumbnail model per path, in list order, using the index as
 * the id so that repeated paths still get unique ids.
 */
package com.fendevan.template.ui.export.preview

import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class PageThumbnailController : BaseEpoxyController() {

    var pageThumbnailPathList: List<String> = emptyList()

    override fun buildModels() {
        pageThumbnailPathList.forEachIndexed { index, s ->
            PageThumbnailModel_()
                .id(index)
                .setThumbnailPath(s)
                .addTo(this)
        }
    }

    override fun onClear() {
        TODO("Not yet implemented")
    }
}
