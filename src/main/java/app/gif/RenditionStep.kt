/*
 * Holds a rendition type, a private onlyCached flag and an actionIfLoaded value.
 */
package app.gif

import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.drawables.GifStepAction

class RenditionStep(
    val type: RenditionType,
    private val onlyCached: Boolean,
    val actionIfLoaded: GifStepAction
)
