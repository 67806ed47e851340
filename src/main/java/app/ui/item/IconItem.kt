/*
 * Requires a drawable resource id for an icon and a reset method.
 */
package app.ui.item

import androidx.annotation.DrawableRes

interface IconItem {
    @DrawableRes
    fun getIconRes(): Int
    fun reset()
}
