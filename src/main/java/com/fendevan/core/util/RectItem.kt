/*
 * Exposes an item's bounding rectangle so groups can order and merge items.
 */
package com.fendevan.core.util

import android.graphics.RectF

interface RectItem {
    fun getBounds(): RectF
}
