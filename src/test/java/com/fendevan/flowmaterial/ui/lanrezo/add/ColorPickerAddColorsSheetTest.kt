/*
 * Shows ColorPickerAddColorsSheet over a bare Material-themed host activity twice with the same
 * listener: first with a list of hex colours, then with a single colour.
 * ShadowDialog.getLatestDialog gives the sheet's dialog. The test clicks ivComplete and then
 * ivBack, draining the main looper after each click so the click handlers finish. The picked list
 * counts listener calls, so its size shows which buttons reported colours.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The colour sheet that adds colours to a palette: done hands the listed colours to the caller of
 * the latest show and closes; back only closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ColorPickerAddColorsSheetTest {

    /**
     * Sets a MaterialComponents theme before super.onCreate, so the theme is in place before any
     * view is inflated.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun doneHandsThePickedColoursToTheCallerAndBackOnlyCloses() {
        val sheet = ColorPickerAddColorsSheet(Robolectric.buildActivity(Host::class.java).setup().get())
        val picked = mutableListOf<List<String>>()
        val listener = object : ColorPickerAddColorsSheet.ColorPickedListener {
            // Only the list is kept; the Int argument is ignored.
            override fun onColorPicked(color: Int, colorList: List<String>) { picked += colorList }
        }
        sheet.showForColors(listOf("#FF0000", "#00FF00"), listener)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ivComplete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Compared as sets, so the order in which the colours are handed back is not checked.
        assertEquals(setOf("#FF0000", "#00FF00"), picked.single().toSet())
        assertFalse(dialog.isShowing)

        sheet.showForColor(Color.BLUE, listener)
        // The dialog taken after the first show is showing again, so the sheet reuses one dialog
        // across shows.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ivBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Still one call: back closed the sheet without reporting any colours.
        assertEquals(1, picked.size)
        assertFalse(dialog.isShowing)
    }
}
