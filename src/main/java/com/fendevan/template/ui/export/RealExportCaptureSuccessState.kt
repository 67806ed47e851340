/*
 * A reducer run after each non-final page capture. It appends the new path to generateRequest's
 * list and keeps it in Loading, starting from an empty list when none is held.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Loading

internal class RealExportCaptureSuccessState(
    private val savePath: String
) : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        val copyList = mutableListOf<String>()
        copyList.addAll(setState.generateRequest() ?: listOf())
        copyList.add(savePath)
        return setState.copy(
            generateRequest = Loading(copyList)
        )
    }
}
