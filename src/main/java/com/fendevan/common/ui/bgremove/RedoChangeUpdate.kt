/*
 * Publishes redo availability. UpdateRedo is true only when enable is set and the view model's
 * detected categories are not empty.
 */
package com.fendevan.common.ui.bgremove

class RedoChangeUpdate(private val enable: Boolean, private val model: BGRemoveViewModel) :
    (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState {
        return it.copy(
            uiEffect = UpdateRedo(
                enable && BGRemoveViewModel.detectCategories(
                    model,
                ).isNotEmpty()
            )
        )
    }
}
