/*
 * Derives a stroke's unscaled dimensions from its size, distance and type, for the filters to
 * convert to pixels.
 */
package stroke

import com.fendevan.data.bean.CutoutStroke

internal val CutoutStroke.innerWidth: Float
    get() = edgeFactor * sdfRange

internal val CutoutStroke.outerWidth: Float
    get() = thicknessFactor * sdfClampRange

/**
 * For type 6, thicknessFactor 1 and edgeFactor 0.3 give innerWidth 0.3*100 = 30 and outerWidth
 * 100, so 130.
 */
internal val CutoutStroke.totalWidth: Float
    get() = innerWidth + outerWidth

internal val CutoutStroke.sdfRange: Float
    get() = if (type == 5) 50f else 100f

internal val CutoutStroke.sdfClampRange: Float
    get() = when (type) {
        5 -> 50f
        8 -> 60f
        else -> 100f
    }

internal val CutoutStroke.offsetX: Float
    get() = if (type == 5) -50f else 0f

internal val CutoutStroke.offsetY: Float
    get() = if (type == 5) -50f else 0f

internal val CutoutStroke.distanceOffset: Float
    get() = distance * edgeFactor

internal val CutoutStroke.edgeFactor: Float
    get() = if (type == 5) thicknessFactor else 0.3f

internal val CutoutStroke.sizeScale: Float
    get() = size * thicknessFactor

// 按描边类型对基础系数 0.2 做倍数放大
internal val CutoutStroke.thicknessFactor: Float
    get() = when (type) {
        5 -> 0.2f * 4f
        6 -> 0.2f * 5f
        7, 8 -> 0.2f * 3f
        else -> 0.2f
    }

/**
 * For type 6 with size 10 and distance 5: 5*0.3 + 10*1 = 11.5.
 */
internal val CutoutStroke.totalStrokeOffset: Float
    get() = distanceOffset + sizeScale
