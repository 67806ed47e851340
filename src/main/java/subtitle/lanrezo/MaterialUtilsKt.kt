/*
 * Material helpers: an SVG key exists only for resource library type 2003 and is passed to
 * BitmapUtils.putPath to fill a param map, and fitsCanvas checks that an asset's orientation
 * matches the canvas.
 */
package subtitle.lanrezo

import android.util.Size
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import app.media2.BitmapUtils

fun Material.toParamMap(): Map<Int, Any?> {
    return mutableMapOf<Int, Any?>().apply {
        BitmapUtils.putPath(buildSvgKey(), this)
    }
}

fun Material?.buildSvgKey(): String? {
    return if (this != null) {
        if (this.resourceLibraryType == 2003) {
            SvgCipherUtil.buildKey(this.uniqueId, this.createdAtMs)
        } else {
            null
        }
    } else null
}

/**
 * 判断当前素材是否适合在指定画布尺寸上放置
 *
 * @param canvasSize 画布尺寸；为空时视为无限制，直接通过
 * @param layoutSize 素材本身尺寸（横向/正方形/纵向）
 */
fun Material.fitsCanvas(canvasSize: Size?, layoutSize: Size): Boolean {
    if (canvasSize == null) return true
    val canvasWidth = canvasSize.width
    val canvasHeight = canvasSize.height
    val assetWidth = layoutSize.width
    val assetHeight = layoutSize.height
    // Orientation must match exactly: a 1920x1080 canvas rejects a 1080x1920 asset and also a
    // 1000x1000 one, while a null canvas accepts anything.
    return when {
        canvasWidth > canvasHeight -> assetWidth > assetHeight // 横向
        canvasHeight > canvasWidth -> assetHeight > assetWidth // 纵向
        canvasWidth == canvasHeight -> assetWidth == assetHeight // 正方形
        else -> false
    }
}
