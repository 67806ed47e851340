/*
 * Acts as a state reducer that records the save-to-material flag and emits a ToggleSaveToMaterial
 * effect carrying that same flag.
 */
package com.fendevan.common.ui.bgremove

internal class ToggleSaveToMaterialLambda(
    val save: Boolean
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        val newViewState = viewState.copy(
            isSaveToMaterial = save,
            uiEffect = ToggleSaveToMaterial(save)
        )
        return newViewState
    }
}
