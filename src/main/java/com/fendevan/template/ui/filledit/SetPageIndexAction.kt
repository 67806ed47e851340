/*
 * Switches the editor to the page at index, but only when index is within the activity's pages;
 * otherwise it does nothing. It updates the tab layout and refreshes the drawer, then uses type to
 * choose the view flipper child and what to bind.
 */
package com.fendevan.template.ui.filledit

class SetPageIndexAction(
    private val index: Int,
    private val activity: AbstractTemplateFillEditActivity,
    private val type: Int
) : (TemplateFillEditViewState) -> Unit {

    override fun invoke(state: TemplateFillEditViewState) {
        if (index in activity.pages.indices) {
            activity.binding.tabLayout.onPageSelected(index)
            // Reports the new page with zero scroll offset, so the tab indicator stops exactly on
            // that page.
            activity.binding.tabLayout.onPageScrolled(index, 0f, 0)
            activity.binding.editorPanel.refreshDrawer()
            // Type 0 binds the current video slice, type 1 makes the current subtitle's drawable
            // the editing component, and type 2 only shows child 2. Any other type stops after the
            // tab update and refresh. For example, index 1 with three pages and type 1 shows
            // flipper child 1.
            when (type) {
                0 -> {
                    activity.binding.viewFlipper.displayedChild = 0
                    state.currentVideoSlice?.let { item ->
                        activity.binding.editorPanel.bindVideoSlice(item)
                    }
                }
                1 -> {
                    activity.binding.viewFlipper.displayedChild = 1
                    activity.binding.editorPanel.refreshDrawer()
                    state.currentSubtitle?.let { item ->
                        activity.binding.editorPanel.setEditingComponent(
                            item.videoSubtitleDrawable
                        )
                    }
                }
                2 -> {
                    activity.binding.viewFlipper.displayedChild = 2
                    activity.binding.editorPanel.refreshDrawer()
                }
            }
        }
    }
}
