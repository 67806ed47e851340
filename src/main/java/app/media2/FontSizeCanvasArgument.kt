/*
 * Wraps a nullable DesignCanvas so two arguments are equal exactly when their canvases are equal,
 * with hashCode matching that and zero for a null canvas.
 */
package app.media2

import com.fendevan.data.bean.DesignCanvas

class FontSizeCanvasArgument(val designCanvas: DesignCanvas?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSizeCanvasArgument) return false

        if (designCanvas != other.designCanvas) return false

        return true
    }

    override fun hashCode(): Int {
        return designCanvas?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FontSizeCanvasArgument(designCanvas=$designCanvas)"
    }
}
