/*
 * Covers the subtitle text rules: title casing, and lookups from stored names or numbers to enums
 * with their fall-backs. It also covers per-line bullet spans, the fixed line height span, and two
 * VideoTextDrawable behaviours: the character limit and splitting text across boxes. Each lookup
 * falls back to its plain member (original case, NONE, MIDDLE) on null or unknown input. The
 * drawable tests run on the shared test application with an in-memory MMKV shadow. The split test
 * also uses native graphics, so text is really measured.
 */
package com.fendevan.videogenerator.subtitle.text

import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.text.span.BulletSpanUtils
import com.fendevan.videogenerator.subtitle.text.span.FixedLineHeightSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import kotlin.math.ceil

@RunWith(RobolectricTestRunner::class)
class SubtitleTextRulesTest {

    @Test
    fun titleCaseRaisesOnlyTheFirstLetterAfterEachDelimiter() {
        // A double space and a tab both count as delimiters, so the letter after each run is
        // raised and the whitespace itself is kept unchanged.
        assertEquals("Hello  World\tAgain", TitleCaseUtils.toTitleCase("hello  world\tagain"))
        // The other letters keep their case.
        assertEquals("HELLO WORLD", TitleCaseUtils.toTitleCase("hELLO wORLD"))
        // Given delimiters replace whitespace.
        assertEquals("A-B c", TitleCaseUtils.toTitleCaseExcept("a-b c", '-'))
        // No delimiter at all, or nothing to change, returns the input itself.
        val source = "keep me"
        // "keep me" contains a space yet stays unchanged, so with no delimiter characters passed,
        // not even the first letter is raised. assertSame checks that the very same object comes
        // back.
        assertSame(source, TitleCaseUtils.toTitleCaseExcept(source))
        assertEquals("", TitleCaseUtils.toTitleCase(""))
    }

    @Test
    fun caseAndListFormatNamesFallBackToTheirPlainForm() {
        // The name lookup matches particular strings: "firstChar" gives title case, but "Title"
        // and null give original case.
        assertEquals(TextCase.TextCaseTitle.ordinal, TextCase.toCaseOrdinal("firstChar"))
        assertEquals(TextCase.TextCaseUpper.ordinal, TextCase.toCaseOrdinal("upper"))
        assertEquals(TextCase.TextCaseOriginal.ordinal, TextCase.toCaseOrdinal("Title"))
        assertEquals(TextCase.TextCaseOriginal.ordinal, TextCase.toCaseOrdinal(null))
        // Ordinal 2 maps to lower case, and 7 is past the declared cases, so it falls back to
        // original.
        assertEquals(TextCase.TextCaseLower, TextCase.fromOrdinal(2))
        assertEquals(TextCase.TextCaseOriginal, TextCase.fromOrdinal(7))

        // Stored value 3 is NUMBER, while null and the unknown 42 both give NONE.
        assertEquals(TextListFormat.NUMBER, TextListFormat.fromValue(3))
        assertEquals(TextListFormat.NONE, TextListFormat.fromValue(null))
        assertEquals(TextListFormat.NONE, TextListFormat.fromValue(42))
    }

    @Test
    fun anchorAlignmentIsLookedUpByValueNotOrdinal() {
        // TOP is declared first but stored as 1; MIDDLE (0) is the fall-back.
        assertEquals(AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP, AnchorTextBoxAlignment.fromValue(1))
        assertEquals(AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE, AnchorTextBoxAlignment.fromValue(0))
        assertEquals(AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM, AnchorTextBoxAlignment.fromValue(2))
        assertEquals(AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE, AnchorTextBoxAlignment.fromValue(null))
        // The unknown value 9 falls back to MIDDLE, the same as null.
        assertEquals(AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE, AnchorTextBoxAlignment.fromValue(9))
    }

    @Test
    fun listFormatGivesEachLineItsOwnBulletSpan() {
        // The form BaseTextDrawable uses for a bulleted or numbered subtitle.
        val text = BulletSpanUtils.buildBulletText("one\n\nthree", "\n") { index -> "item$index" } as Spanned
        // An empty line keeps a space so its bullet still has text to cover.
        assertEquals("one\n \nthree", text.toString())
        // The factory lambda returns a String label for each line index, so the spans found are
        // those strings, one per line.
        val spans = text.getSpans(0, text.length, Any::class.java)
        assertEquals(listOf("item0", "item1", "item2"), spans.map { it as String })
        // Trace: "one" spans 0 to 4 with its newline, the padded " " spans 4 to 6 with its
        // newline, and "three" spans 6 to 11. Each span covers its line and the separator after
        // it, except the last.
        assertEquals(listOf(0, 4, 6), spans.map { text.getSpanStart(it) })
        assertEquals(listOf(4, 6, 11), spans.map { text.getSpanEnd(it) })
        assertTrue(BulletSpanUtils.isSpanStartAt(4, text, spans[1]))
        // Empty input yields empty text with no padding space added.
        assertEquals(0, BulletSpanUtils.buildBulletText("", "\n") { it }.length)
    }

    @Test
    fun fixedLineHeightKeepsTheAscentDescentRatio() {
        val metrics = Paint.FontMetricsInt().apply { ascent = -30; descent = 10; top = -32; bottom = 12 }
        // The font height is descent minus ascent, 10 minus -30, which is 40. Scaled to 60,
        // descent becomes 60 * 10 / 40 = 15 and ascent becomes 15 - 60 = -45. Top and bottom are
        // then set to the new ascent and descent.
        FixedLineHeightSpan(60).chooseHeight("a", 0, 1, 0, 0, metrics)
        assertEquals(15, metrics.descent)
        assertEquals(-45, metrics.ascent)
        assertEquals(-45, metrics.top)
        assertEquals(15, metrics.bottom)
        // Metrics without height are left as they are (no division by zero).
        val empty = Paint.FontMetricsInt().apply { ascent = 0; descent = 0; top = -3 }
        FixedLineHeightSpan(60).chooseHeight("a", 0, 1, 0, 0, empty)
        assertEquals(-3, empty.top)
    }

    @Test
    @Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
    fun maxCharsCutsTheTextThatIsLaidOut() {
        val drawable = VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL)
        drawable.maxChars = 3
        drawable.setText("abcdef")
        // getTransformedText shows the text after the limit, so only the first three characters
        // are laid out.
        assertEquals("abc", drawable.getTransformedText().toString())
    }

    @Test(timeout = 10_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
    fun splitTextFillsEachBoxWithTheWholeLinesThatFitExactly() {
        val drawable = VideoTextDrawable(Layout.Alignment.ALIGN_NORMAL)
        drawable.setText("word")
        // One word per line.
        val width = ceil(drawable.getLayoutWithSpecificFontSize(48f, 10_000).getLineWidth(0)).toInt()
        drawable.setText("word word")
        // This is the height of two lines at that width, so each box holds exactly two lines.
        val twoLines = drawable.getLayoutWithSpecificFontSize(48f, width).height.toFloat()
        drawable.setText("word word word")
        // The split runs on its own thread, so a search that never ends still lets the timeout fire.
        val split = FutureTask(Callable { drawable.createSplitText(48f, RectF(0f, 0f, width.toFloat(), twoLines)) })
        // The thread is a daemon, so a split that hangs does not keep the JVM alive after the
        // timeout.
        Thread(split).apply { isDaemon = true }.start()
        // Three words in two-line boxes: the first box takes "word word " with its trailing space,
        // and the last "word" goes to a second box.
        assertEquals(listOf("word word ", "word"), split.get().map { it.toString() })
    }
}
