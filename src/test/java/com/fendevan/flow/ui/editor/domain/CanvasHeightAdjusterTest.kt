/*
 * Checks CanvasHeightAdjuster.adjustCanvasHeight with a 400-pixel template height on drafts whose
 * canvases differ only in width. For a 1000-wide canvas the test expects the draft's own canvas
 * back at height 400 / 0.8 = 500 with its width unchanged. For a 400-wide canvas it expects 400 +
 * 2 × 40 = 480.
 */
package com.fendevan.flow.ui.editor.domain

import app.common.TestApplication
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editor's "enlarge canvas to fit a text template" use case: the canvas height rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CanvasHeightAdjusterTest {

    /**
     * Every draft starts at height 100, so each asserted height shows the adjuster replaced that
     * value.
     */
    private fun draftOfWidth(width: Float) = Draft().apply {
        designCanvas = DesignCanvas(pixelWidth = width, pixelHeight = 100f)
    }

    @Test
    fun wideCanvasGetsTheTemplateHeightOverEightTenths() {
        val draft = draftOfWidth(1000f)
        val canvas = CanvasHeightAdjuster().adjustCanvasHeight(400f, TemplateSubtitle(), draft)
        // assertSame requires the adjuster to resize the draft's canvas object in place rather
        // than return a new one.
        assertSame(draft.designCanvas, canvas)
        assertEquals(500f, canvas.pixelHeight, 0f)
        assertEquals(1000f, canvas.pixelWidth, 0f)
    }

    @Test
    fun narrowCanvasIsClampedToTemplateHeightPlusTenPercentPaddingEachSide() {
        val canvas = CanvasHeightAdjuster().adjustCanvasHeight(400f, TemplateSubtitle(), draftOfWidth(400f))
        assertEquals(480f, canvas.pixelHeight, 0f)
    }
}
