package app.media2

import com.fendevan.data.bean.DesignCanvas
import org.junit.Assert.assertEquals
import org.junit.Test

/** Subtitle font sizes between the 375-wide, 72-dpi design scale the panel shows and the canvas's pixels. */
class FontSizeConverterTest {

    @Test
    fun sizesScaleByCanvasWidthAndDpiBothWays() {
        // 750 px wide = 2x the design width, 216 dpi = 3x 72.
        val canvas = FontSizeCanvasArgument(DesignCanvas(dpi = 216, pixelWidth = 750f))
        assertEquals(30f, FontSizeConverter.toPixelFontSize(20f, canvas), 0.001f)
        assertEquals(20, FontSizeConverter.toDisplayFontSize(30f, canvas))
        // Shown sizes round half up.
        assertEquals(14, FontSizeConverter.toDisplayFontSize(20.3f, canvas))
    }

    @Test
    fun noCanvasOrNoMeasuresLeaveTheSizeUnscaled() {
        assertEquals(20f, FontSizeConverter.toPixelFontSize(20f, null), 0f)
        assertEquals(11, FontSizeConverter.toDisplayFontSize(10.5f, FontSizeCanvasArgument(null)))
        // A canvas with no width and no dpi scales by 1 on both axes.
        assertEquals(20f, FontSizeConverter.toPixelFontSize(20f, FontSizeCanvasArgument(DesignCanvas())), 0f)
    }
}
