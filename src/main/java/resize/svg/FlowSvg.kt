/*
 * Loads FlowSvg data from a file, decrypting it first when a key is given, then parses it with
 * Gson and turns it into SVG markup or a ResizeProperty. toSvgText and buildResizeProperty both
 * collect the element ids of any axis whose mode equals the GRID9 mode. Rendering widens those
 * elements' paths by 1 unit per side on that axis. buildResizeProperty turns the same elements
 * into start–end ranges, given as fractions of the SVG size and deduplicated through ResizeRange.
 */
package resize.svg

import com.fendevan.data.bean.ResizeAxisProperty
import com.fendevan.data.bean.ResizeAxisPropertyRange
import com.fendevan.data.bean.ResizeMode
import com.fendevan.data.bean.ResizeProperty
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.videogenerator.util.svg.flow.FlowSvg
import com.fendevan.videogenerator.util.svg.flow.Svg
import media.FileUtils
import streams.StreamUtils
import java.io.FileInputStream
import java.util.Locale

/**
 * Writes the transform attribute for one path. Widening happens only when at least one axis is
 * requested and the path has positive width and height, so a zero height also blocks widening on
 * x.
 */
private fun appendTransform(
    extensionX: Boolean,
    extensionY: Boolean,
    path: com.fendevan.videogenerator.util.svg.flow.Path,
    builder: StringBuilder
) {
    var addX = 0f
    var addY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var it = false
    if (extensionX || extensionY) {
        val width = path.width
        val height = path.height
        if (width > 0f && height > 0f) {
            it = true
            if (extensionX) {
                addX = 1f
                // The scale adds 2 units to the span: width 10 gives scaleX 12/10 = 1.2. The
                // translate then shifts left by 1, so the extra unit lands on each side.
                scaleX = 2 + width
                scaleX /= width
            }
            if (extensionY) {
                addY = 1f
                scaleY = 2 + height
                scaleY /= height
            }
        }
    }

    if (it) {
        builder.append(" transform=\"" +
                "translate(${if (extensionX) path.x - addX else path.x},${if (extensionY) path.y - addY else path.y})")
    } else {
        builder.append(" transform=\"translate(${path.x},${path.y})")
    }

    if (it) {
        builder.append(" scale($scaleX,$scaleY)")
    }

    builder.append("\"")
}

/**
 * Returns null when the path fails the FlowSvg file check, when decryption yields null, or when
 * reading or parsing throws. With no key, the bytes are read as plain text.
 */
fun loadFlowSvg(filePath: String, secretKey: String?): FlowSvg? {
    if (!FileUtils.isFlowSvgFile(filePath)) {
        return null
    }

    try {
        FileInputStream(filePath).use {
            val inputBytes = StreamUtils.toByteArray(it)
            val json = if (secretKey != null) {
                // This return exits loadFlowSvg itself from inside the inline use block, so the
                // stream is still closed.
                SvgCipherUtil.decryptAes(inputBytes, secretKey) ?: return null
            } else {
                String(inputBytes)
            }

            return app.core.MediaApplication.getInstance2()
                .gson.fromJson(json, FlowSvg::class.java)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

fun FlowSvg.toSvgText(): String {
    val extensionXPixelIds = mutableSetOf<Int>()
    val extensionYPixelIds = mutableSetOf<Int>()

    if (this.resizeProperty.x.mode == ResizeMode.GRID9.mode) {
        extensionXPixelIds.addAll(this.resizeProperty.x.elementIds)
    }
    if (this.resizeProperty.y.mode == ResizeMode.GRID9.mode) {
        extensionYPixelIds.addAll(this.resizeProperty.y.elementIds)
    }

    return this.svg.renderSvg(extensionXPixelIds, extensionYPixelIds)
}

/**
 * Emits an svg root whose size and viewBox match width and height, then one path tag for each path
 * of every element, in order. A blank fill, stroke, stroke width or fill rule is left out.
 */
private fun Svg.renderSvg(
    extensionXPixelIds: Set<Int>,
    extensionYPixelIds: Set<Int>
): String {
    val builder = StringBuilder()
    builder.append(
        "<svg width=\"$width\" height=\"$height\" " +
                "viewBox=\"0 0 $width $height\" " + "fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n"
    )

    elements.forEach { element ->
        val enablePixelExtensionX = extensionXPixelIds.contains(element.id)
        val enablePixelExtensionY = extensionYPixelIds.contains(element.id)
        element.paths.forEach { path ->
            builder.append("<path")
            builder.append(" d=\"${path.data}\"")
            if (!path.fill.isBlank()) {
                builder.append(" fill=\"#${path.fill}\"")
            }
            if (!path.stroke.isBlank()) {
                builder.append(" stroke=\"#${path.stroke}\"")
            }
            if (!path.strokeWidth.isBlank()) {
                builder.append(" stroke-width=\"${path.strokeWidth}\"")
            }
            if (!path.fillRule.isBlank()) {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so letters
                // such as the Turkish dotted and dotless i are not changed.
                builder.append(" fill-rule=\"${path.fillRule.lowercase(Locale.ROOT)}\"")
            }

            // 在开启扩展的方向上向外各扩大 1px
            appendTransform(enablePixelExtensionX, enablePixelExtensionY, path, builder)

            builder.append("/>\n")
        }
    }

    builder.append("</svg>")

    return builder.toString()
}

/**
 * Returns null if the SVG size is not positive, which also guards the divisions below, or if
 * neither axis uses GRID9.
 */
fun FlowSvg.buildResizeProperty(): ResizeProperty? {
    if (this.svg.width <= 0f || this.svg.height <= 0f) {
        return null
    }

    val horizontalRanges = mutableListOf<ResizeAxisPropertyRange>()
    val horizontalDeduplicationRanges = hashSetOf<ResizeRange>()

    val verticalRanges = mutableListOf<ResizeAxisPropertyRange>()
    val verticalDeduplicationRanges = hashSetOf<ResizeRange>()

    val extensionXPixelIds = mutableSetOf<Int>()
    val extensionYPixelIds = mutableSetOf<Int>()

    val horizontalAxisProperty = if (this.resizeProperty.x.mode == ResizeMode.GRID9.mode) {
        extensionXPixelIds.addAll(this.resizeProperty.x.elementIds)
        ResizeAxisProperty(
            mode = this.resizeProperty.x.mode,
            ranges = horizontalRanges
        )
    } else {
        null
    }

    val verticalAxisProperty = if (this.resizeProperty.y.mode == ResizeMode.GRID9.mode) {
        extensionYPixelIds.addAll(this.resizeProperty.y.elementIds)
        ResizeAxisProperty(
            mode = this.resizeProperty.y.mode,
            ranges = verticalRanges
        )
    } else {
        null
    }

    if (horizontalAxisProperty == null && verticalAxisProperty == null) {
        return null
    }

    // Elements without paths add no range. Each listed element adds its span divided by the SVG
    // size: x 20 and width 40 on width 200 give 0.1 to 0.3.
    this.svg.elements.forEach { element ->
        if (element.paths.isEmpty()) {
            return@forEach
        }
        if (extensionXPixelIds.contains(element.id)) {
            val start = element.x / this.svg.width
            val end = start + element.width / this.svg.width

            horizontalDeduplicationRanges.add(ResizeRange(start, end))
        }

        if (extensionYPixelIds.contains(element.id)) {
            val start = element.y / this.svg.height
            val end = start + element.height / this.svg.height

            verticalDeduplicationRanges.add(ResizeRange(start, end))
        }
    }

    // Near-duplicate spans collapse in the sets before being copied into the lists the axis
    // properties were built with. An axis not in GRID9 gets no ranges and stays null.
    horizontalRanges.addAll(horizontalDeduplicationRanges.map {
        ResizeAxisPropertyRange(it.start, it.end)
    })

    verticalRanges.addAll(verticalDeduplicationRanges.map {
        ResizeAxisPropertyRange(it.start, it.end)
    })

    return ResizeProperty(x = horizontalAxisProperty, y = verticalAxisProperty)
}
