/*
 * Inflates the replace-colour layout, wires it to a fresh controller and feeds it colours through
 * setColorData, then reads the controller's adapter models after draining the main looper. The
 * first test checks the list order, picks a draft colour to open the change-all bar and then
 * confirms it. The second lays the list out in an activity so it can tap the brand-kit row, and
 * the third checks that two pictures give swatch rows with distinct ids. Callbacks are recorded in
 * lists so both their order and their count can be checked.
 */
package com.fendevan.editorwidget.replacecolor

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lanrezo.color.DefaultLanreZoColorModel
import app.carousel.SwatchCarouselModel
import app.common.TestApplication
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The replace-colour panel: the swatches its controller lists, and the change-all confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReplaceColorLayoutTest {

    @Test
    fun pickingAnotherColourOffersChangeAllAndTheConfirmReplacesTheStartColour() {
        val context = RuntimeEnvironment.getApplication()
        val sheet = FrameLayout(context)
        // Inflated against the frame without attaching and then added, so the layout gets its
        // params from the XML and also has a parent.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_replace_color, sheet, false) as ReplaceColorLayout
        sheet.addView(layout)
        val controller = ReplaceColorController(context)
        // Each test sets the controller before calling setColorData, and reads the resulting
        // models from this controller's adapter.
        layout.setController(controller)
        val changed = mutableListOf<Pair<Int, Int>>()
        val confirmed = mutableListOf<Pair<Int, Int>>()
        // Every height the layout reports, in order; the first one is the height without the
        // change-all bar.
        val heights = mutableListOf<Int>()
        layout.callback = object : ReplaceColorLayout.ReplaceColorCallback {
            override fun onCancel() = Unit
            override fun onHeightChanged(height: Int) { heights += height }
            override fun onReset() = Unit
            override fun onColorChanged(originColor: Int, newColor: Int) { changed += originColor to newColor }
            override fun onSelectionConfirmed(originColor: Int) = Unit
            override fun onConfirm(fromColor: Int, toColor: Int) { confirmed += fromColor to toColor }
        }

        // Red twice, then drafts green and blue, no brand kit (null), one picture with one yellow
        // swatch, defaults red and white, and true.
        layout.setColorData(
            Color.RED, Color.RED, listOf(Color.GREEN, Color.BLUE), null,
            listOf(PictureColorsBean("/tmp/picture.png", listOf(Color.YELLOW))), listOf(Color.RED, Color.WHITE), true
        )
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels
        // Add cell, the draft colours sorted by value, the picture with its swatch row, then the defaults under their title.
        assertEquals(
            listOf("add", "color", "color", "title", "picture", "carousel", "title", "color", "color"),
            models.map {
                when (it) {
                    is ReplaceColorAddModel2 -> "add"
                    is ReplaceColorColorModel -> "color"
                    is ReplaceColorDefaultTitleModel -> "title"
                    is ReplacePictureModel -> "picture"
                    is SwatchCarouselModel -> "carousel"
                    else -> it.javaClass.simpleName
                }
            }
        )
        // Sorted as signed ints: Color.BLUE is 0xFF0000FF (-16776961) and Color.GREEN is
        // 0xFF00FF00 (-16711936), so blue comes first.
        assertEquals(listOf(Color.BLUE, Color.GREEN), listOf(models[1], models[2]).map { (it as ReplaceColorColorModel).color })
        assertEquals("/tmp/picture.png", (models[4] as ReplacePictureModel).imageUrl)
        // The start colour is the selected default swatch.
        assertTrue((models[7] as ReplaceColorColorModel).selected)
        // The bar starts hidden, before any colour other than the start colour is picked.
        val changeAll = layout.findViewById<View>(R.id.clChangeAll)!!
        assertEquals(View.GONE, changeAll.visibility)

        (models[1] as ReplaceColorColorModel).clickListener.invoke()
        // Picking blue reports red to blue, shows the bar and makes the layout report a taller
        // height.
        assertEquals(listOf(Color.RED to Color.BLUE), changed)
        assertEquals(View.VISIBLE, changeAll.visibility)
        val collapsed = heights.first()
        assertTrue(heights.last() > collapsed)

        // Confirming reports the same pair once, makes blue the new start colour, hides the bar
        // and goes back to the first reported height.
        layout.findViewById<View>(R.id.tvChangeAll)!!.performClick()
        assertEquals(listOf(Color.RED to Color.BLUE), confirmed)
        assertEquals(Color.BLUE, layout.startSelectColor)
        assertEquals(View.GONE, changeAll.visibility)
        assertEquals(collapsed, heights.last())
    }

    @Test
    fun theBrandKitRowShowsItsNameAndResetsTheColour() {
        // This test taps a real row view, so the layout sits in an activity and the list is
        // measured and laid out below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = LayoutInflater.from(activity).inflate(R.layout.view_replace_color, FrameLayout(activity), false) as ReplaceColorLayout
        activity.setContentView(layout)
        val controller = ReplaceColorController(activity)
        layout.setController(controller)
        var resets = 0
        layout.callback = object : ReplaceColorLayout.ReplaceColorCallback {
            override fun onCancel() = Unit
            override fun onHeightChanged(height: Int) = Unit
            override fun onReset() { resets++ }
            override fun onColorChanged(originColor: Int, newColor: Int) = Unit
            override fun onSelectionConfirmed(originColor: Int) = Unit
            override fun onConfirm(fromColor: Int, toColor: Int) = Unit
        }
        // Only a brand kit named My kit with one cyan colour; there are no drafts, pictures or
        // defaults, and the flag is false.
        layout.setColorData(Color.RED, Color.RED, emptyList(), LanreZoBean("My kit", listOf(Color.CYAN)), emptyList(), emptyList(), false)
        shadowOf(Looper.getMainLooper()).idle()

        val list = layout.findViewById<RecyclerView>(R.id.rvList)!!
        // Without measure and layout the list has no children, and
        // findViewHolderForAdapterPosition would return null for the brand-kit row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Found by type rather than a fixed index, so it does not matter how many rows come before
        // it.
        val position = controller.adapter.copyOfModels.indexOfFirst { it is DefaultLanreZoColorModel }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("My kit", row.findViewById<TextView>(R.id.tvName).text.toString())
        // A tap on the whole row calls onReset exactly once.
        row.performClick()
        assertEquals(1, resets)
    }

    @Test
    fun eachPictureGetsItsOwnSwatchRowId() {
        val context = RuntimeEnvironment.getApplication()
        val layout = LayoutInflater.from(context).inflate(R.layout.view_replace_color, FrameLayout(context), false) as ReplaceColorLayout
        val controller = ReplaceColorController(context)
        layout.setController(controller)
        // Two pictures with one swatch each, and nothing else.
        layout.setColorData(
            Color.RED, Color.RED, emptyList(), null,
            listOf(PictureColorsBean("/tmp/first.png", listOf(Color.YELLOW)), PictureColorsBean("/tmp/second.png", listOf(Color.CYAN))),
            emptyList(), false
        )
        shadowOf(Looper.getMainLooper()).idle()

        // The set below drops duplicates, so a size of 2 shows that the two carousel ids differ.
        val carouselIds = controller.adapter.copyOfModels.filterIsInstance<SwatchCarouselModel>().map { it.id() }
        assertEquals(2, carouselIds.size)
        assertEquals(2, carouselIds.toSet().size)
    }
}
