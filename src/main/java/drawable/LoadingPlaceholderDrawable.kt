package drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * What a Giphy grid cell shows while its sticker loads: a plain light grey fill.
 */
class LoadingPlaceholderDrawable : ColorDrawable(Color.rgb(0xE6, 0xE6, 0xE6))
