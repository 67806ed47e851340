/*
 * Turns a FlowSvg model into SVG markup and into a ResizeProperty for nine-grid stretching, and
 * loads FlowSvg models from disk. Both builders start from the same input: the element ids listed
 * under an axis whose mode is GRID9. buildSvgString uses those ids to pad each matching path by
 * one pixel on the stretched axis. buildResizeProperty turns the bounds of the matching elements
 * into normalized ranges on that axis. loadSvg reads a file, decrypts it when a key is given, and
 * parses the JSON with the application's Gson instance.
 */
package app.svg.flow

import app.core.MediaApplication
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.videogenerator.util.svg.flow.FlowSvg
import com.fendevan.videogenerator.util.svg.flow.Path
import com.fendevan.videogenerator.util.svg.flow.Svg
import com.fendevan.data.bean.ResizeAxisProperty
import com.fendevan.data.bean.ResizeAxisPropertyRange
import com.fendevan.data.bean.ResizeMode
import com.fendevan.data.bean.ResizeProperty
import java.io.FileInputStream
import java.util.Locale
import com.fendevan.videogenerator.util.svg.SvgCipherUtil

/**
 * Ids are gathered only for axes in GRID9 mode; on any other axis the set stays empty, so no path
 * is padded on that axis.
 */
fun FlowSvg.buildSvgString(): String {
    val extensionXPixels = LinkedHashSet<Int>()
    val extensionYPixels = LinkedHashSet<Int>()
    if (resizeProperty.x.mode == ResizeMode.GRID9.mode) {
        extensionXPixels.addAll(resizeProperty.x.elementIds)
    }
    if (resizeProperty.y.mode == ResizeMode.GRID9.mode) {
        extensionYPixels.addAll(resizeProperty.y.elementIds)
    }
    return buildSvgMarkup(svg, extensionXPixels, extensionYPixels)
}

private fun buildSvgMarkup(
    svg: Svg,
    extensionXPixelIds: Set<Int>,
    extensionYPixelIds: Set<Int>
): String {
    val normalSvgTextStringBuilder = StringBuilder()
    // Width, height and viewBox all use the SVG's own size, so one user unit is one pixel at the
    // declared size.
    normalSvgTextStringBuilder.append("<svg")
        .append(" width=\"${svg.width}\"")
        .append(" height=\"${svg.height}\"")
        .append(" viewBox=\"0 0 ${svg.width} ${svg.height}\"")
        .append(" fill=\"none\"")
        .append(" xmlns=\"http://www.w3.org/2000/svg\"")
        .append(">")
        .append("\n")

    svg.elements.forEach { element ->
        val extensionXPixel = extensionXPixelIds.contains(element.id)
        val extensionYPixel = extensionYPixelIds.contains(element.id)
        element.paths.forEach { path ->
            normalSvgTextStringBuilder.append("<path")
                .append(" d=\"${path.data}\"")
            // Colors are stored without '#', which is added here; blank values leave the attribute
            // out so SVG defaults apply.
            if (path.fill.isNotBlank()) {
                normalSvgTextStringBuilder.append(" fill=\"#${path.fill}\"")
            }
            if (path.stroke.isNotBlank()) {
                normalSvgTextStringBuilder.append(" stroke=\"#${path.stroke}\"")
            }
            if (path.strokeWidth.isNotBlank()) {
                normalSvgTextStringBuilder.append(" stroke-width=\"${path.strokeWidth}\"")
            }

            if (path.fillRule.isNotBlank()) {
                // Locale.ROOT keeps the lowercasing independent of the device language.
                normalSvgTextStringBuilder.append(" fill-rule=\"${path.fillRule.lowercase(Locale.ROOT)}\"")
            }
            appendTransform(extensionXPixel, extensionYPixel, path, normalSvgTextStringBuilder)
            normalSvgTextStringBuilder.append("/>")
                .append("\n")

        }
    }

    normalSvgTextStringBuilder.append("</svg>")

    return normalSvgTextStringBuilder.toString()
}

private fun appendTransform(
    extensionXPixel: Boolean,
    extensionYPixel: Boolean,
    path: Path,
    normalSvgTextStringBuilder: StringBuilder
) {
    //拉伸path
    var scaleWidth = 1f
    var scaleHeight = 1f
    var scaleEnable = false
    // Scaling needs a positive path width and height even when only one axis is stretched, so the
    // divisions below never divide by zero.
    if ((extensionXPixel || extensionYPixel) && path.width > 0f && path.height > 0f) {
        scaleEnable = true
        if (extensionXPixel) {
            // Grows the path by two pixels on this axis: width 100 gives scale 102 / 100 = 1.02.
            scaleWidth = (2 + path.width) / path.width
        }
        if (extensionYPixel) {
            scaleHeight = (2 + path.height) / path.height
        }
    }
    //进行拉伸的扩大位移-1个像素以及冗余1个像素的拉伸保证边缘像素覆盖
    if (scaleEnable) {
        // SVG applies the rightmost transform first, so the path is scaled from its own origin and
        // then moved; shifting by -1 makes the grown path reach one pixel past each edge, e.g. x
        // 10 with width 100 covers 9 to 111.
        normalSvgTextStringBuilder.append(" transform=\"translate(${if (extensionXPixel) (path.x - 1) else path.x},${if (extensionYPixel) (path.y - 1) else path.y})")
    } else {
        normalSvgTextStringBuilder.append(" transform=\"translate(${path.x},${path.y})")
    }
    if (scaleEnable) {
        normalSvgTextStringBuilder.append(" scale($scaleWidth,$scaleHeight)")
    }
    normalSvgTextStringBuilder.append("\"")
}

fun FlowSvg.buildResizeProperty(): ResizeProperty? {
    // A non-positive size would make the normalized ranges below divide by zero or flip sign.
    if (svg.width <= 0f || svg.height <= 0f) {
        return null
    }

    val retainRangeListX = mutableListOf<ResizeAxisPropertyRange>()
    val deduplicationRangeListX = HashSet<DeduplicationResizeAxisPropertyRange>()

    val retainRangeListY = mutableListOf<ResizeAxisPropertyRange>()
    val deduplicationRangeListY = HashSet<DeduplicationResizeAxisPropertyRange>()

    val extensionXPixels = LinkedHashSet<Int>()
    val extensionYPixels = LinkedHashSet<Int>()

    //是否在使用九宫格拉伸
    val gridXMode =
        if (resizeProperty.x.mode == ResizeMode.GRID9.mode) {
            extensionXPixels.addAll(resizeProperty.x.elementIds)
            // The range list is passed in while still empty; it is filled only after the element
            // loop.
            ResizeAxisProperty(
                resizeProperty.x.mode,
                retainRangeListX
            )
        } else {
            null
        }
    val gridYMode =
        if (resizeProperty.y.mode == ResizeMode.GRID9.mode) {
            extensionYPixels.addAll(resizeProperty.y.elementIds)
            ResizeAxisProperty(
                resizeProperty.y.mode,
                retainRangeListY
            )
        } else {
            null
        }

    if (gridXMode == null && gridYMode == null) {
        return null
    }

    svg.elements.forEach { element ->
        if (element.paths.isEmpty()) {
            return@forEach
        }
        if (extensionXPixels.contains(element.id)) {
            // Ranges are fractions of the SVG size: x 50 and width 100 in a 200-wide SVG give 0.25
            // to 0.75.
            val startRegion = element.x / svg.width
            // The set merges ranges whose ends both differ by less than 0.001, so elements sharing
            // a column or row give one range; the output order follows set iteration, not element
            // order.
            deduplicationRangeListX.add(
                DeduplicationResizeAxisPropertyRange(
                    startRegion,
                    startRegion + (element.width / svg.width)
                )
            )
        }
        if (extensionYPixels.contains(element.id)) {
            val startRegion = element.y / svg.height
            deduplicationRangeListY.add(
                DeduplicationResizeAxisPropertyRange(
                    startRegion,
                    startRegion + (element.height / svg.height)
                )
            )
        }
    }
    retainRangeListX.addAll(
        deduplicationRangeListX.map {
            ResizeAxisPropertyRange(
                it.start,
                it.end
            )
        }
    )
    retainRangeListY.addAll(
        deduplicationRangeListY.map {
            ResizeAxisPropertyRange(
                it.start,
                it.end
            )
        }
    )
    return ResizeProperty(gridXMode, gridYMode)
}

fun loadSvg(path: String, secretKey: String?): FlowSvg? {
    if (StoragePathUtils.isFlowSvgFile(path).not()) {
        return null
    }
    return try {
        FileInputStream(path).use {
            val bytes = it.readBytes()
            // A failed decryption returns null from use, so loadSvg returns null without parsing.
            val json = if (secretKey != null) {
                SvgCipherUtil.decryptAes(bytes, secretKey) ?: return@use null
            } else {
                // Without a key, the bytes are read as UTF-8 JSON.
                bytes.decodeToString()
            }
            MediaApplication.getInstance2().gson.fromJson(json, FlowSvg::class.java)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}
