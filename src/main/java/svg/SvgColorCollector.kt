/*
 * Scans the document text once at construction. Each readable colour keeps its text range, its
 * first-read value and its current value. List and set are cached until replaceColor clears them.
 * replaceColor then rebuilds the text and passes it to document.update.
 */
package svg

import android.graphics.Color

/**
 * The colours a document paints with: every fill, stroke and stop-color given as an attribute or a
 * style property, in document order, duplicates kept, made opaque. A replacement matches the colours
 * as first read, so replacing red by blue and then blue by green leaves the former red blue.
 */
class SvgColorCollector internal constructor(private val document: SvgDocument) {
    /**
     * range indexes the construction-time text; original is what replacements match, and current
     * is what is listed and written.
     */
    private class Occurrence(val range: IntRange, val original: Int, var current: Int)

    private val source = document.text
    /**
     * Group 3 is the value. Values parse cannot read, such as unknown names or five-digit hex, are
     * dropped and stay untouched in the text.
     */
    private val occurrences = COLOR.findAll(source).mapNotNull { match ->
        val value = match.groups[3]!!
        parse(value.value)?.let { Occurrence(value.range, it, it) }
    }.toList()
    private var colorList: List<Int>? = null
    private var colorSet: Set<Int>? = null

    fun getColorList(): List<Int> = colorList ?: occurrences.map { it.current }.also { colorList = it }

    fun getColorSet(): Set<Int> = colorSet ?: LinkedHashSet(getColorList()).also { colorSet = it }

    fun replaceColor(fromColor: Int, toColor: Int) {
        // Both colours are forced opaque, so 0x00FF0000 still matches a red read from the text.
        val from = fromColor or OPAQUE
        val matching = occurrences.filter { it.original == from }
        if (matching.isEmpty()) return
        matching.forEach { it.current = toColor or OPAQUE }
        colorList = null
        colorSet = null
        val text = StringBuilder()
        var last = 0
        for (occurrence in occurrences) {
            // Every occurrence is rewritten from the original text, not only the matches, so
            // earlier replacements persist and names or rgb() values become #RRGGBB.
            text.append(source, last, occurrence.range.first)
            text.append(String.format("#%06X", occurrence.current and 0xFFFFFF))
            last = occurrence.range.last + 1
        }
        text.append(source, last, source.length)
        document.update(text.toString())
    }

    private companion object {
        const val OPAQUE = 0xFF000000.toInt()
        val COLOR = Regex("""(?<![\w-])(fill|stroke|stop-color)(\s*=\s*["']\s*|\s*:\s*)(#[0-9a-fA-F]{3,6}\b|rgb\([^)]*\)|[a-zA-Z]+\b)""")
        val RGB = Regex("""rgb\(\s*([\d.]+%?)\s*,\s*([\d.]+%?)\s*,\s*([\d.]+%?)\s*\)""")

        fun parse(value: String): Int? {
            RGB.matchEntire(value)?.let { m ->
                val c = m.groupValues.drop(1).map {
                    // Percentages scale by 2.55 (50% gives 127), numbers truncate, and each
                    // channel is clamped to 0..255.
                    if (it.endsWith("%")) (it.dropLast(1).toFloat() * 2.55f).toInt() else it.toFloat().toInt()
                }.map { it.coerceIn(0, 255) }
                return Color.rgb(c[0], c[1], c[2])
            }
            // Three-digit hex doubles each digit, so #f0a becomes #ff00aa; other # forms not seven
            // long are rejected next.
            val hex = if (value.length == 4 && value[0] == '#') {
                "#" + value.substring(1).map { "$it$it" }.joinToString("")
            } else value
            if (value.startsWith("#") && hex.length != 7) return null
            // An unknown name makes parseColor throw, giving null.
            return try {
                Color.parseColor(hex) or OPAQUE
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
