/*
 * Opens the search filter dialog against the real material injector graph, switches to the colour
 * panel, lays out its grid and taps the second swatch with a raw touch pair. It then checks the
 * label the tap produces and the colour string the callback receives on apply.
 */
package com.fendevan.flowmaterial.ui.search.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import app.materials.di.MaterialInjector
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import injection.CommonInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The material search's filter sheet: its colour grid shows the bundled swatches, and a tapped one is the applied filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SearchFilterDialogTest {

    @Test
    fun aTappedSwatchIsTheAppliedColourFilter() {
        // Forget any graph an earlier test handed the injector: the sheet reads its colours through the real one.
        CommonInjector::class.java.getDeclaredField("component").apply { isAccessible = true }.set(MaterialInjector, null)
        // Sets the second private field on the injector, alongside clearing its component above,
        // using the same reflection.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.set(MaterialInjector, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var applied: String? = null
        // The callback keeps only the colour filter; the orientation filter is ignored.
        val dialog = SearchFilterDialog(activity, object : SearchFilterDialog.FilterCallback {
            override fun onFilterApplied(colorFilter: String?, orientationFilter: Int?) { applied = colorFilter }
        })
        dialog.show()
        // The colour grid is read only after this click, which opens the colour panel.
        dialog.findViewById<View>(R.id.llColor)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val grid = dialog.findViewById<RecyclerView>(R.id.rvColorList)!!
        // The width is exact and the height is capped at 1920, so the grid measures to its
        // content; laying it out at that height creates a view for every swatch.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        // Eight swatches are expected to fit into the laid-out grid.
        assertEquals(8, grid.childCount)
        val swatch = grid.getChildAt(1)
        // The swatch colour is read from its background, which is expected to be a ColorDrawable.
        assertEquals(Color.parseColor("#FB8C00"), (swatch.findViewById<View>(R.id.viewColor).background as ColorDrawable).color)

        // Touches the centre of swatch 1; its coordinates are valid only after the layout above.
        val x = swatch.left + swatch.width / 2f
        val y = swatch.top + swatch.height / 2f
        val now = SystemClock.uptimeMillis()
        // The tap goes through the grid's own touch dispatch as a DOWN then UP 10 ms later, rather
        // than through performClick on the item.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The label shows the picked colour with "#" and a space before it.
        assertEquals("# FB8C00", dialog.findViewById<TextView>(R.id.tvSelectColor)!!.text.toString())

        dialog.findViewById<View>(R.id.btApply)!!.performClick()
        // The callback gets the bare hex digits, with no "#" and no space.
        assertEquals("FB8C00", applied)
    }
}
