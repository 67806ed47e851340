/*
 * Reducer that returns a copy of the view state with the given bitmap as its thumbnail, leaving
 * other fields unchanged.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap

internal class CoverBitmapStateUpdate(private val bitmap: Bitmap) :
    Function1<TemplateFillEditViewState, TemplateFillEditViewState> {

    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        return state.copy(thumbnailBitmap = bitmap)
    }
}
