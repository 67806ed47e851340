package app.media2

import android.graphics.RectF
import kotlin.math.abs

/**
 * bounds is the union of every added rect's bounds.
 */
open class RectGroup<T : BoundsProvider> : BoundsProvider {
    private var bounds = RectF()
    val rects = mutableListOf<T>()

    override fun getBounds(): RectF {
        return bounds
    }

    // Walks back from the end and inserts after the first rect the new one does not precede
    // along the axis of larger center offset; otherwise it goes to the front.
    fun addRect(rect: T) {
        if (rects.isEmpty()) {
            rects.add(rect)
            // Copies the first rect's bounds so later unions never change that rect's own RectF.
            bounds = RectF(rect.getBounds())
            return
        }
        var insert = false
        for (i in rects.size - 1 downTo 0) {
            val existing = rects[i]
            val horizontalDiff = rect.centerX() - existing.centerX()
            val verticalDiff = rect.centerY() - existing.centerY()
            // Equal offsets are judged on the horizontal axis; a rect with the same center goes
            // after the existing one.
            if (abs(horizontalDiff) >= abs(verticalDiff)) {
                if (horizontalDiff >= 0f) {
                    rects.add(i + 1, rect)
                    insert = true
                    break
                }
            } else if (verticalDiff >= 0f) {
                rects.add(i + 1, rect)
                insert = true
                break
            }
        }
        if (!insert) {
            rects.add(0, rect)
        }
        bounds.union(rect.getBounds())
    }
}
