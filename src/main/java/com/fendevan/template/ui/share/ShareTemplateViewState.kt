/*
 * Holds the share screen's state: the template, its display details, the async share result
 * carrying the produced Uri, a progress value and a protection flag.
 */
package com.fendevan.template.ui.share

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.model.LocalTemplate

data class ShareTemplateViewState(
    val localTemplate: LocalTemplate,
    val title:String = "",
    val coverUri: Uri? = null,
    val clipCount: Int = 0,
    val duration: String = "",
    val isImageTemplate: Boolean = false,
    val shareRequest: Async<Uri> = Uninitialized,
    val progress: Int = 0,
    val enableProtect: Boolean = false,
): MavericksState {
    /**
     * Mavericks builds the initial state from the fragment argument; the other fields keep their
     * defaults.
     */
    constructor(
        argument: ShareTemplateArgument
    ): this(argument.localTemplate)
}
