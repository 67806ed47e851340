/*
 * Immutable Mavericks state for the create-share-code screen, holding the screen argument, the
 * chosen cover, a cover-update flag, an integer upload progress and one Async slot per request (QR
 * bitmap, self code, template upload); each slot starts Uninitialized and progress starts at zero.
 */
package com.fendevan.template.ui.share.create

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.repository.model.OnlineTemplate

data class CreateSelfVNCodeViewState(
    val argument: CreateSelfVNCodeArgument,
    val coverUri: Uri? = argument.coverUri,
    val updateCover: Boolean = false,
    val shareByQRCodeRequest: Async<Bitmap> = Uninitialized,
    val shareBySelfCodeRequest: Async<CreateSelfVNCodeArgument> = Uninitialized,
    val uploadTemplateProgress: Int = 0,
    val uploadTemplateResultRequest: Async<OnlineTemplate> = Uninitialized
) : MavericksState {
    /** MvRx builds the first state from the screen argument through this constructor. */
    constructor(argument: CreateSelfVNCodeArgument) : this(argument, argument.coverUri)
}
