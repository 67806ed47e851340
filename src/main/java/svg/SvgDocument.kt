package svg

import android.content.res.AssetManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.utils.StrokeInfo
import java.util.Locale

/**
 * A parsed SVG document (AndroidSVG) that keeps its text, so that its colours can be replaced
 * (colorCollector) and an outline stroke applied (applyStroke); each change parses the new text again.
 */
class SvgDocument private constructor(text: String) {
    internal var text: String = text
        private set
    private var svg: SVG = SVG.getFromString(text)
    private var colors: SvgColorCollector? = null

    /** The viewBox, or null when the document has none. */
    fun viewBox(): RectF? = svg.documentViewBox

    /** The width attribute in pixels; -1 when the document gives none. */
    val documentWidth: Float
        get() = svg.documentWidth

    val documentHeight: Float
        get() = svg.documentHeight

    fun renderToCanvas(canvas: Canvas) {
        svg.renderToCanvas(canvas)
    }

    /** One collector a document: replacements made through it accumulate on this document. */
    fun colorCollector(): SvgColorCollector = colors ?: SvgColorCollector(this).also { colors = it }

    internal fun update(newText: String) {
        svg = SVG.getFromString(newText)
        text = newText
    }

    /**
     * Every shape loses its fill and is outlined as the stroke says: type 0 draws nothing, 1 a solid line,
     * 2 dashes of 20, 3 dots of 10, 4 short dashes of 4 (px); widths in px. Other types only clear the fill.
     */
    fun applyStroke(strokeInfo: StrokeInfo) {
        val type = strokeInfo.strokeType
        val color = strokeInfo.strokeColor
        val style = StringBuilder("fill:none")
        if (type == StrokeInfo.TYPE_NONE) {
            style.append(";stroke:none")
        } else if (type in StrokeInfo.TYPE_SOLID..StrokeInfo.TYPE_SHORT_DASHED) {
            style.append(String.format(Locale.ROOT, ";stroke:#%06X", color and 0xFFFFFF))
            style.append(String.format(Locale.ROOT, ";stroke-opacity:%.3f", Color.alpha(color) / 255f))
            style.append(String.format(Locale.ROOT, ";stroke-width:%.2fpx", strokeInfo.strokeWidth))
            when (type) {
                StrokeInfo.TYPE_DASHED -> style.append(";stroke-dasharray:20px,20px")
                StrokeInfo.TYPE_DOTTED -> style.append(";stroke-dasharray:10px,10px")
                StrokeInfo.TYPE_SHORT_DASHED -> style.append(";stroke-dasharray:4px,4px")
            }
        }
        update(SHAPE_TAG.replace(text) { match -> restyle(match, style.toString()) })
        colors = null
    }

    private fun restyle(match: MatchResult, style: String): String {
        val attributes = match.groupValues[2]
        val existing = STYLE_ATTRIBUTE.find(attributes)
        val rest = if (existing == null) attributes else attributes.removeRange(existing.range)
        val merged = if (existing == null) style else existing.groupValues[2].trimEnd(';', ' ') + ";" + style
        return "<" + match.groupValues[1] + rest.trimEnd() + " style=\"" + merged + "\"" + match.groupValues[3] + ">"
    }

    companion object {
        private val SHAPE_TAG = Regex("""<(path|rect|circle|ellipse|line|polyline|polygon)(\s[^>]*?)?\s*(/?)>""")
        private val STYLE_ATTRIBUTE = Regex("""\sstyle\s*=\s*(["'])(.*?)\1""")

        /** Throws SVGParseException for text that is not SVG, IllegalArgumentException for none. */
        @JvmStatic
        fun fromString(text: String?): SvgDocument = SvgDocument(requireNotNull(text) { "no SVG text" })

        @JvmStatic
        fun fromAsset(assets: AssetManager, name: String): SvgDocument =
            assets.open(name).use { fromString(it.readBytes().decodeToString()) }
    }
}
