/*
 * Builds the folder screen's Epoxy models from folderList, showing each folder as a grid cell when
 * isShowAllFolders is set and as a list row otherwise. Assigning folderList triggers a rebuild
 * through ObservableFolderList. Tapping a folder routes to the detail screen with the folder
 * wrapped in an Argument, while the more action goes to the owner's Callback.
 */
package com.fendevan.folder.ui.controller

import android.content.Context
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.ui.detail.Argument
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.design.epoxy.DesignFolderGridModel
import app.design.epoxy.DesignFolderListModel
import router.Router

class FolderController(
    val context: Context,
    val callback: Callback
) : MultiStatusController() {

    /**
     * This is read only during buildContentModels, and changing it does not request a rebuild, so
     * the switch between grid and list shows on the next build.
     */
    var isShowAllFolders: Boolean = false

    var folderList: List<DraftFolder> by ObservableFolderList(this)

    override fun buildContentModels() {
        // Every model in both layouts gets this same width, derived from the context and
        // spanCount.
        val itemWidth = GridSpanUtils.getItemWidth(context, spanCount)
        if (isShowAllFolders) {
            folderList.forEach { folder ->
                add(
                    DesignFolderGridModel()
                        .spanSizes(folder.hashCode())
                        .folder(folder)
                        .width(itemWidth)
                        .onFolderClick {
                            // Passes the folder as a Parcelable Argument under the mavericks:arg
                            // extra key.
                            Router.build("/draft/folder/detail")
                                .putExtra("mavericks:arg", Argument(folder))
                                .start(context)
                        }
                        .onMoreClick {
                            // Unlike onFolderClick, this hands the long press to the owner instead
                            // of routing.
                            callback.onFolderMoreClick(folder)
                        }
                )
            }
        } else {
            folderList.forEach { folder ->
                add(
                    DesignFolderListModel()
                        .spanSizes(folder.hashCode())
                        .folder(folder)
                        .width(itemWidth)
                        .onFolderClick {
                            Router.build("/draft/folder/detail")
                                .putExtra("mavericks:arg", Argument(folder))
                                .start(context)
                        }
                        .onMoreClick {
                            callback.onFolderMoreClick(folder)
                        }
                )
            }
        }
    }

    interface Callback {
        fun onScrollChanged(position: Int, offset: Int)
        fun onFolderMoreClick(folder: DraftFolder)
    }
}
