/*
 * Adds or removes a style string in the current textStyleSet, then stores that attribute back
 * through the view model.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

class UpdateTextStyleReducer(
    private val selected: Boolean,
    private val textStyle: String,
    private val model: FontPresetsViewModel
) :
    Function1<FontPresetsViewState, Unit> {

    override fun invoke(state: FontPresetsViewState) {
        val fontAttribute = state.fontAttribute
        // The cast mutates the set inside the current state before setState runs.
        if (selected) {
            (fontAttribute.textStyleSet as MutableSet<String>).add(textStyle)
        } else {
            (fontAttribute.textStyleSet as MutableSet<String>).remove(textStyle)
        }
        FontPresetsViewModel.applyStateChange(
            model,
            UpdateTextStyleAttributeReducer(fontAttribute)
        )
    }
}
