/*
 * Saves the layout code picked in the layout dialog to the fragment's draftPreference, then
 * updates the list. List and text-list choices set the controller's layout and rebuild it
 * directly, while the grid choices hand off to CloudListFragment.refreshGrid.
 */
package com.fendevan.cloud.ui.list

import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog

/**
 * Stores the layout chosen in [ChangeDraftLayoutDialog] and applies it to the cloud list.
 */
class FolderLayoutCallback(private val fragment: CloudListFragment) : ChangeDraftLayoutDialog.LayoutChangeListener {
    override fun onListLayoutSelected() {
        fragment.run {
            draftPreference.showLayout = 1
            // The same code goes into both the preference and controller.viewLayout, so the saved
            // choice and the shown layout stay equal.
            controller.viewLayout = 1
            // viewLayout is set before requestModelBuild so the rebuild uses the new layout.
            controller.requestModelBuild()
        }
    }

    override fun onGrid3LayoutSelected() {
        fragment.run {
            draftPreference.showLayout = 3
            CloudListFragment.refreshGrid(fragment)
        }
    }

    override fun onGrid2LayoutSelected() {
        fragment.run {
            draftPreference.showLayout = 2
            CloudListFragment.refreshGrid(fragment)
        }
    }

    override fun onTextListLayoutSelected() {
        fragment.run {
            draftPreference.showLayout = 4
            controller.viewLayout = 4
            controller.requestModelBuild()
        }
    }
}
