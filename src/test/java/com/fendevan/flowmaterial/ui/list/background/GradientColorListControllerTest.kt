/*
 * Tests GradientColorListController without any screen. Assigning a list of gradients builds one
 * BackgroundGradientColorModel per gradient, which the test reads back from the adapter, and each
 * model's click listener reports its gradient through the callback.
 */
package com.fendevan.flowmaterial.ui.list.background

import android.os.Looper
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.data.bean.BackgroundGradientStop
import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundGradientColorModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background sheet's gradient list: one full-width cell per gradient, a tap hands that gradient on. */
@RunWith(RobolectricTestRunner::class)
class GradientColorListControllerTest {

    /**
     * A diagonal gradient from (0, 0) to (1, 1), with one stop at each end.
     */
    private fun gradient(from: String, to: String) = BackgroundGradientColor(
        0f, 0f, 1f, 1f, listOf(BackgroundGradientStop(from, 0f), BackgroundGradientStop(to, 1f))
    )

    @Test
    fun eachGradientBecomesOneCellAndATapReportsIt() {
        val picked = mutableListOf<BackgroundGradientColor>()
        val controller = GradientColorListController()
        controller.callback = object : GradientColorListController.GradientColorCallback {
            override fun onColorClicked(color: BackgroundGradientColor) { picked += color }
        }
        val colors = listOf(gradient("FF0000", "00FF00"), gradient("0000FF", "FFFFFF"))
        controller.backgroundGradientColors = colors
        // Runs what the assignment queued on the main looper, so copyOfModels holds the built
        // models.
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels.map { it as BackgroundGradientColorModel }
        assertEquals(colors, models.map { it.gradientColor })
        // The two models have distinct ids, so each cell has its own.
        assertEquals(2, models.map { it.id() }.toSet().size)
        // Called with a span count of 4, position 0 and an item count of 2, each model still asks
        // for 1 span.
        assertEquals(listOf(1, 1), models.map { it.spanSize(4, 0, 2) })
        assertEquals(listOf(true, true), models.map { it.fillWidth })
        // Tapping the second cell must report exactly the second gradient, and nothing for the
        // first.
        models[1].clickListener()
        assertEquals(listOf(colors[1]), picked)
    }
}
