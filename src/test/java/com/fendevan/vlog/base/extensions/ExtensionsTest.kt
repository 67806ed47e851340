/*
 * Checks the extension helpers in this package: color string parsing, pixel rounding, list and map
 * edits that return copies, angle and radian conversion, and two EditText helpers. The EditText
 * tests run on a Robolectric application context and watch the text through a TextWatcher, so they
 * can tell whether a change reached listeners.
 */
package com.fendevan.vlog.base.extensions

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun colorStringsOfEveryAcceptedLength() {
        // An empty string and a bare "#" both fall back to transparent rather than throwing.
        assertEquals(Color.TRANSPARENT, "".toColorInt())
        assertEquals(Color.TRANSPARENT, "#".toColorInt())
        // Six digits without "#" are read as opaque RGB.
        assertEquals(Color.RED, "FF0000".toColorInt())
        assertEquals(Color.GREEN, "#00FF00".toColorInt())
        // RRGGBBAA is read with its alpha moved to the front
        assertEquals(Color.parseColor("#80112233"), "#11223380".toColorInt())
    }

    @Test
    fun pixelsNeverRoundToZero() {
        // A magnitude under 1 becomes 1 or -1 by sign; larger values are cut toward zero, so 2.6
        // gives 2 and -3.2 gives -3.
        assertEquals(1, toClampedPixels(0.4f))
        assertEquals(-1, toClampedPixels(-0.4f))
        assertEquals(2, toClampedPixels(2.6f))
        assertEquals(-3, toClampedPixels(-3.2f))
    }

    @Test
    fun listAndMapCopies() {
        val source = listOf(1, 2, 3, 2)
        // The arguments are value then index. Index 1 holds 2 and becomes 9. Index 4 is past the
        // end of four items, so an equal copy comes back instead of an error.
        assertEquals(listOf(1, 9, 3, 2), source.replaceAt(9, 1))
        assertEquals(source, source.replaceAt(9, 4))
        // replaceWhere swaps every match, here both 2s.
        assertEquals(listOf(1, 0, 3, 0), source.replaceWhere(0) { it == 2 })
        assertEquals(listOf(1, 3), source.removeAllCopy { it == 2 })
        // None of the calls above changed source.
        assertEquals(listOf(1, 2, 3, 2), source)

        // Pairs override existing keys, so b goes from 2 to 5, and new keys such as c are added.
        val merged = mapOf("a" to 1, "b" to 2).toHashMap("b" to 5, "c" to 6)
        assertEquals(mapOf("a" to 1, "b" to 5, "c" to 6), merged)
    }

    @Test
    fun anglesAndRadiansConvertBothWays() {
        // 180 degrees is π radians; the reverse takes π/2 back to 90.
        assertEquals(Math.PI.toFloat(), 180f.angleToRadians(), 1e-6f)
        assertEquals(90f, (Math.PI / 2).toFloat().radiansToAngle(), 1e-4f)
    }

    @Test
    fun setTextIfChangedKeepsTheCursorAndHidesTheChangeFromTheWatcher() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        editText.setText("hello world")
        editText.setSelection(8)
        val seen = mutableListOf<String>()
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                seen.add(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(watcher)

        // Because the watcher is passed in, the change does not reach it. The old selection of 8
        // no longer fits in "hi" and ends at 2.
        editText.setTextIfChanged("hi", watcher)
        assertEquals("hi", editText.text.toString())
        assertEquals(2, editText.selectionStart)
        assertEquals(emptyList<String>(), seen)

        // the watcher is back on afterwards
        editText.setText("again")
        assertEquals(listOf("again"), seen)
    }

    @Test
    fun doOnTextChangedReportsTheNewText() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<String?>()
        editText.doOnTextChanged { seen.add(it) }
        editText.setText("abc")
        assertEquals(listOf<String?>("abc"), seen)
    }
}
