/*
 * Calls the two text input filters directly, with a spanned dest and a replaced range, the way an
 * EditText does during an edit. A null return means the typed text is accepted unchanged, and an
 * empty string means it is refused. Any other string is the trimmed text that takes the place of
 * the input.
 */
package com.fendevan.editorwidget

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputFiltersTest {

    /**
     * This models typing at the end of the field: the replaced dest range is empty and sits just
     * after the present text.
     */
    private fun IntRangeInputFilter.type(present: String, typed: String) =
        filter(typed, 0, typed.length, SpannedString(present), present.length, present.length)

    private fun DecimalInputFilter.type(present: String, typed: String, at: Int = present.length) =
        filter(typed, 0, typed.length, SpannedString(present), at, at)?.toString()

    @Test
    fun intRangeAcceptsValuesInsideBoundsGivenInEitherOrder() {
        assertNull(IntRangeInputFilter(0, 100).type("1", "5"))
        // Typing 5 after 10 gives 105, which is above 100.
        assertEquals("", IntRangeInputFilter(0, 100).type("10", "5"))
        assertNull(IntRangeInputFilter(100, 0).type("1", "5"))
        // A lone minus sign passes when the range reaches below zero, and it is refused when the
        // range starts at 0.
        assertNull(IntRangeInputFilter(-50, 50).type("", "-"))
        assertEquals("", IntRangeInputFilter(0, 50).type("", "-"))
        assertEquals("", IntRangeInputFilter(0, 50).type("1", "x"))
    }

    @Test
    fun intRangeChecksTheTextAfterTheEditNotTheTextWithTheInputAppended() {
        // "50" selected and replaced by "7" gives "7"; "2" typed before "1" gives "21".
        assertNull(IntRangeInputFilter(0, 100).filter("7", 0, 1, SpannedString("50"), 0, 2))
        assertEquals("", IntRangeInputFilter(0, 20).filter("2", 0, 1, SpannedString("1"), 0, 0))
    }

    @Test
    fun decimalFilterCutsExtraPlaces() {
        // With two decimals allowed, the typed text itself is cut down to 3.14.
        assertEquals("3.14", DecimalInputFilter(2).type("", "3.14159"))
        assertEquals("12", DecimalInputFilter(0).type("", "12.5"))
        // Appending 3 to 1.25 would add a third decimal place, so it is refused; inserting the 3
        // at position 0 gives 31.25, which passes.
        assertEquals("", DecimalInputFilter(2).type("1.25", "3"))
        assertEquals("3", DecimalInputFilter(2).type("1.25", "3", at = 0))
        // Deleting, with an empty source, is left alone.
        assertNull(DecimalInputFilter(2).type("1.2", ""))
    }
}
