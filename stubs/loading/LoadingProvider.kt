// Stand-in for the GIPHY UI SDK's loading-drawable provider (com.giphy.sdk:ui is not served on
// Maven Central), under the name the material library imports: GiphyGridView asks it for the
// drawable a cell shows while its GIF loads.
package loading

import android.graphics.drawable.Drawable

interface LoadingProvider {
    fun getLoadingDrawable(position: Int): Drawable
}
