/*
 * Supplies the rectangle that track rows use to compare item positions.
 */
package app.media2

import android.graphics.RectF

interface BoundsProvider {
    fun getBounds(): RectF
}
