package com.fendevan.videoplayer

/**
 * Canvas configuration related to design mode
 */
data class DesignCanvasConfig(
    val canvasWidth: Int = 0,
    val canvasHeight: Int = 0,
    val showMargin: Boolean = false,
    val showBleed: Boolean = false
) {

    /**
     * If this object has valid canvas size
     */
    fun hasValidSize(): Boolean {
        // The default 0 sizes make a default-constructed config invalid. A zero or negative side
        // also fails.
        return canvasWidth > 0 && canvasHeight > 0
    }
}
