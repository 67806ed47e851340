package com.fendevan.editorwidget.subtitle.animation

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subtitle animation menu: one cell per animation type, a tap selects that type and reports it. */
@RunWith(RobolectricTestRunner::class)
class SubtitleAnimationControllerTest {

    @Test
    fun aTapSelectsItsTypeAndReportsItsParam() {
        val picked = mutableListOf<SubtitleAnimationMenuParam>()
        val controller = SubtitleAnimationController()
        controller.callback = object : SubtitleAnimationController.AnimationSelectedCallback {
            override fun onAnimationSelected(menuParam: SubtitleAnimationMenuParam) { picked += menuParam }
        }
        controller.selectedType = 0
        shadowOf(Looper.getMainLooper()).idle()

        fun models() = controller.adapter.copyOfModels.map { it as SubtitleAnimationItem2 }
        assertEquals((0..14).toList(), models().map { it.animationParam.type })
        assertEquals(listOf(0), models().filter { it.selected }.map { it.animationParam.type })
        // Type 0 is the "none" entry: no duration to set.
        assertEquals(false, models()[0].animationParam.showDuration)

        models()[3].clickListener.invoke(3)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3), picked.map { it.type })
        assertEquals(3, controller.selectedType)
        assertEquals(listOf(3), models().filter { it.selected }.map { it.animationParam.type })
    }
}
