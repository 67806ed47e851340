package svg

import android.graphics.Color
import com.caverock.androidsvg.SVGParseException
import com.caverock.androidsvg.utils.StrokeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SvgDocumentTest {

    private val svg = """<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 40 20" width="80" height="40">
        <defs><linearGradient id="g"><stop offset="0" stop-color="rgb(0, 0, 255)"/></linearGradient></defs>
        <rect width="10" height="10" fill="#f00" stroke="none"/>
        <circle cx="5" cy="5" r="2" style="fill: url(#g); stroke:#00FF00"/>
        <path d="M0 0L5 5" fill="red"/>
        </svg>"""

    @Test
    fun colorsAreReadInDocumentOrderAndReplacedByTheirFirstValue() {
        val document = SvgDocument.fromString(svg)
        assertEquals(40f, document.viewBox()!!.width())
        val colors = document.colorCollector()
        // stop-color, the 3-digit fill, the style stroke, the named fill; none and url() are no colours
        assertEquals(listOf(Color.BLUE, Color.RED, Color.GREEN, Color.RED), colors.getColorList())
        assertEquals(setOf(Color.BLUE, Color.RED, Color.GREEN), colors.getColorSet())

        colors.replaceColor(Color.RED, Color.BLUE)
        colors.replaceColor(Color.BLUE, Color.YELLOW)
        // the former reds match red as first read, not the blue they became
        assertEquals(listOf(Color.YELLOW, Color.BLUE, Color.GREEN, Color.BLUE), colors.getColorList())
        assertEquals(document.colorCollector(), colors)
    }

    @Test
    fun replacedColoursAreInTheParsedTextAndAStrokeOutlinesEveryShape() {
        val document = SvgDocument.fromString(svg)
        document.colorCollector().replaceColor(Color.RED, Color.BLACK)
        document.applyStroke(StrokeInfo(3f, Color.MAGENTA, StrokeInfo.TYPE_DASHED))
        // a new collector reads the stroked text: the recoloured fills stay as attributes,
        // while each shape's style now ends with fill:none and the stroke colour
        assertEquals(
            listOf(Color.BLUE, Color.BLACK, Color.MAGENTA, Color.GREEN, Color.MAGENTA, Color.BLACK, Color.MAGENTA),
            document.colorCollector().getColorList()
        )
    }

    @Test
    fun textThatIsNotSvgIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { SvgDocument.fromString(null) }
        assertThrows(SVGParseException::class.java) { SvgDocument.fromString("<svg") }
    }
}
