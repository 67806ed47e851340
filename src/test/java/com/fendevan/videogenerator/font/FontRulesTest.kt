/*
 * Plain JUnit checks, without Robolectric, that build Fonts from named arguments. They assert on
 * FontSortComparator, the local type checks, path and the style predicates.
 */
package com.fendevan.videogenerator.font

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules of the merged Font entity: list order, local source ranges, path and style selection. */
class FontRulesTest {

    private fun font(name: String, sort: Int?, ts: Long?) =
        Font(postScriptName = name, sortIndex = sort, updateTimestampMs = ts)

    @Test
    fun sortsBySortIndexThenTimestampWithNullsFirst() {
        val list = listOf(
            font("c", 2, 5L), font("a", 1, 9L), font("n", null, 1L), font("b", 2, 1L), font("t", 2, null),
        )
        val sorted = list.sortedWith(FontSortComparator()).map { it.postScriptName }
        // Trace: n has a null sortIndex and goes first, then a with 1. Among the 2s, t's null
        // timestamp comes before b at 1 and c at 5.
        assertEquals(listOf("n", "a", "t", "b", "c"), sorted)
    }

    @Test
    fun localTypeRangesDoNotOverlap() {
        fun types(t: Int?) = Font(localType = t).let { it.isImportLocalType() to it.isDownloadLocalType() }
        assertEquals(false to false, types(null))
        assertEquals(false to false, types(1000))
        // By these cases, import types span 1001 to 2000 and download types 2001 to 3000; 1000 and
        // 3001 are in neither.
        assertEquals(true to false, types(1001))
        assertEquals(true to false, types(2000))
        assertEquals(false to true, types(2001))
        assertEquals(false to true, types(3000))
        assertEquals(false to false, types(3001))
    }

    @Test
    fun pathComesFromAssetsOnlyForLocalTypeOne() {
        assertEquals("a/f.ttf", Font(localType = 1, assetPath = "a/f.ttf", filePath = "/f.ttf").path)
        assertEquals("/f.ttf", Font(localType = 2001, assetPath = "a/f.ttf", filePath = "/f.ttf").path)
        // Only localType 1 reads assetPath; 2001 and null both use filePath.
        assertEquals("/f.ttf", Font(localType = null, assetPath = "a/f.ttf", filePath = "/f.ttf").path)
    }

    @Test
    fun styleChecksMatchExactNames() {
        assertTrue(Font(style = "Bold").isBoldStyle())
        assertFalse(Font(style = "Bold Italic").isBoldStyle())
        assertTrue(Font(style = "Regular").isRegularStyle)
        // The match is case-sensitive: regular does not count as Regular.
        assertFalse(Font(style = "regular").isRegularStyle)
        assertTrue(Font(style = "Italic").isBoldItalicStyle)
        // isBoldItalicStyle also holds for plain Italic.
        assertTrue(Font(style = "Bold Italic").isBoldItalicStyle)
        assertFalse(Font(style = "Regular").isBoldItalicStyle)
        assertFalse(Font(style = null).isBoldItalicStyle)
    }
}
