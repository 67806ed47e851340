package com.fendevan.core.util

import com.fendevan.data.bean.DesignCanvas
import org.junit.Assert.assertEquals
import org.junit.Test

class FontSizeAndAngleRulesTest {

    private fun canvas(width: Float, dpi: Int) = FontSizeCanvasArgument(DesignCanvas(dpi = dpi, pixelWidth = width))

    @Test
    fun fontSizesScaleWithCanvasWidthAndDpiBothWays() {
        val wide = canvas(750f, 72)
        assertEquals(10f, FontSizeConverter.toDesignFontSize(20f, wide), 1e-4f)
        assertEquals(20, FontSizeConverter.toPointFontSize(10f, wide))
        // 144 dpi doubles the design size; the point size rounds half up.
        assertEquals(40f, FontSizeConverter.toDesignFontSize(20f, canvas(375f, 144)), 1e-4f)
        assertEquals(13, FontSizeConverter.toPointFontSize(25f, canvas(375f, 144)))
    }

    @Test
    fun fontSizesWithoutAUsableCanvasKeepTheirValue() {
        assertEquals(18f, FontSizeConverter.toDesignFontSize(18f, null), 0f)
        assertEquals(19, FontSizeConverter.toPointFontSize(18.5f, FontSizeCanvasArgument(null)))
        // A zero width and dpi scale by 1 instead of dividing by zero.
        assertEquals(18f, FontSizeConverter.toDesignFontSize(18f, canvas(0f, 0)), 0f)
    }

    @Test
    fun rotationSnapsToRightAnglesWhileMovingTowardThem() {
        val snapper = AngleSnapper()
        assertEquals(90f, snapper.snapAngle(86f), 0f)
        // The snap holds within five degrees, then lets go.
        assertEquals(90f, snapper.snapAngle(93f), 0f)
        assertEquals(96f, snapper.snapAngle(96f), 0f)
        // Moving back down snaps again, and whole turns are kept.
        assertEquals(90f, snapper.snapAngle(94f), 0f)
        snapper.setAngle(400f, false)
        assertEquals(450f, snapper.snapAngle(446f), 0f)
        // Far from a right angle nothing snaps.
        snapper.setAngle(0f, false)
        assertEquals(40f, snapper.snapAngle(40f), 0f)
    }
}
