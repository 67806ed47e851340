// Stand-in for the GIPHY UI SDK's grid callback (com.giphy.sdk:ui is not served on Maven Central):
// GiphyGridView reports a tapped media and the size of each loaded result set through it.
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

interface GPHGridCallback {
    fun didSelectMedia(media: Media)

    fun contentDidUpdate(resultCount: Int)
}
