/*
 * Sets a selection type on the animation controller and checks the fifteen models it builds. It
 * then attaches the controller's adapter to a list in a real activity and taps the fourth cell's
 * icon at its centre. The tap must report that cell's param, move selectedType to 3 and leave only
 * that model selected.
 */
package com.fendevan.editorwidget.subtitle.animation

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.editorwidget.R
import com.fendevan.flow.tapAtItsCentre
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subtitle animation menu: one cell per animation type, a tap on its icon selects that type and reports it. */
@RunWith(RobolectricTestRunner::class)
class SubtitleAnimationControllerTest {

    @Test
    fun aTapSelectsItsTypeAndReportsItsParam() {
        val picked = mutableListOf<SubtitleAnimationMenuParam>()
        val controller = SubtitleAnimationController()
        controller.callback = object : SubtitleAnimationController.AnimationSelectedCallback {
            override fun onAnimationSelected(menuParam: SubtitleAnimationMenuParam) { picked += menuParam }
        }
        // Assigning selectedType produces the models read below once the looper is idle; no
        // explicit build is requested.
        controller.selectedType = 0
        shadowOf(Looper.getMainLooper()).idle()

        // Re-reads the adapter on each call, so the last check sees the models as they are after
        // the tap.
        fun models() = controller.adapter.copyOfModels.map { it as SubtitleAnimationItem2 }
        assertEquals((0..14).toList(), models().map { it.animationParam.type })
        assertEquals(listOf(0), models().filter { it.selected }.map { it.animationParam.type })
        // Type 0 is the "none" entry: no duration to set.
        assertEquals(false, models()[0].animationParam.showDuration)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A real RecyclerView is needed so the tap goes through view holders and their icon views.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = controller.adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // The tap lands on the icon view, not the row; position 3 holds type 3, since the types
        // run from 0 to 14 in order.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.ivAnimationIcon).tapAtItsCentre()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3), picked.map { it.type })
        assertEquals(3, controller.selectedType)
        assertEquals(listOf(3), models().filter { it.selected }.map { it.animationParam.type })
    }
}
