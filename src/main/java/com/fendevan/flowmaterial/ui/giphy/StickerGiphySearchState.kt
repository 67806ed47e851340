/*
 * Mavericks screen state holding the async outcome of a clicked sticker, Uninitialized until the
 * first click.
 */
package com.fendevan.flowmaterial.ui.giphy

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flowmaterial.api.model.Material

data class StickerGiphySearchState(
        val stickerClickedRequest: Async<Material> = Uninitialized
) : MavericksState
