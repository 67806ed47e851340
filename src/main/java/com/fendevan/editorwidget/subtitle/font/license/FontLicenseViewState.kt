/*
 * Holds the loaded font and the request status; the status is Uninitialized until a load starts.
 */
package com.fendevan.editorwidget.subtitle.font.license

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.videogenerator.font.Font

data class FontLicenseViewState(
    val fontDetail: Font? = null,
    val fontDetailRequest: Async<Font?> = Uninitialized
) : MavericksState
