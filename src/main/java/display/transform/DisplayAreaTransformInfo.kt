package display.transform

import android.graphics.RectF

/**
 * 用于记录调整区域变换的信息集合
 *
 * 包含原始的视频变换区域、调整后用来显示的可见区域、视频调整区域的缩放比例。
 *
 */
data class DisplayAreaTransformInfo(
    /**
     * 用于变换的原始区域
     */
    val displayAreaOriginCoordinateTransformRectF: RectF,
    /**
     * 显示区域
     */
    val visibleRectF: RectF,
    /**
     * 显示缩放比例
     */
    val displayScale: Float
)
