package app.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Resolves the receiver as a color or drawable resource id through ContextCompat; the drawable
 * lookup can return null.
 */
fun Int.getColorCompat(context: Context) = ContextCompat.getColor(context, this)

fun Int.getDrawableCompat(context: Context): Drawable? {
    return ContextCompat.getDrawable(context, this)
}
