/*
 * Bundles a display area's origin-coordinate rectangle, its matrix-transformed visible rectangle
 * and its display scale.
 */
package app.zoom

import android.graphics.RectF

data class DisplayAreaTransformInfo(
        val displayAreaOriginCoordinateTransformRectF: RectF,
        /**
         * 画面Matrix变换后的可视区域
         */
        val visibleRectF: RectF,
        /**
         * 画面展示缩放比例
         */
        val displayScale: Float
)
