package escape

import app.escape.CharSequenceTranslator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The escape/ translators chained the way app.escape.StringEscapeUtils chains the Java unescape. */
class JavaUnescapeTranslatorsTest {

    private val unescapeJava: CharSequenceTranslator = AggregateTranslator(
        OctalUnescaper(),
        UnicodeUnescaper(),
        LookupTranslator(*EscapeTable.getInvertedEscapes()),
        LookupTranslator(arrayOf("\\\\", "\\"), arrayOf("\\\"", "\""), arrayOf("\\'", "'"), arrayOf("\\", "")),
    )

    @Test
    fun javaEscapesAreUnescapedInChainOrder() {
        // Octal and unicode run before the lookup that drops a lone backslash; "\\\\" stays one backslash.
        assertEquals("AB\n\t\"x\\y", unescapeJava.translateToString("\\101\\u0042\\n\\t\\\"x\\\\y"))
        // Plain text and a lone trailing backslash: copied / dropped.
        assertEquals("plain", unescapeJava.translateToString("plain\\"))
    }

    @Test
    fun octalTakesAThirdDigitOnlyAfterZeroToThree() {
        assertEquals("\u00ff", unescapeJava.translateToString("\\377"))
        assertEquals("'7", unescapeJava.translateToString("\\477"))
        assertEquals("\u0000" + "8", unescapeJava.translateToString("\\08"))
    }

    @Test
    fun unicodeAcceptsRepeatedUAndPlusAndRejectsShortOrBadDigits() {
        assertEquals("AB", unescapeJava.translateToString("\\uuu0041\\u+0042"))
        assertThrows(IllegalArgumentException::class.java) { unescapeJava.translateToString("\\u004") }
        assertThrows(IllegalArgumentException::class.java) { unescapeJava.translateToString("\\u00G1") }
    }

    @Test
    fun lookupPrefersTheLongestKey() {
        val lookup = LookupTranslator(arrayOf("ab", "1"), arrayOf("abc", "2"), arrayOf("a", "3"))
        assertEquals("2|1|3", lookup.translateToString("abc|ab|a"))
        // With no pairs nothing is translated.
        assertEquals("abc", LookupTranslator().translateToString("abc"))
    }
}
