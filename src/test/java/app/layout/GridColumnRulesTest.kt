package app.layout

import org.robolectric.RuntimeEnvironment
import android.content.Context
import layout.grid.GridSpanCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The column rule of the filter grids (groups, favourites, albums, search, online lists):
 * 3 on a phone in portrait, 6 on a tablet in portrait, 8 in landscape on either.
 * GridLayoutFactory and GridSpanCalculator both carry it, and their managers use their own count.
 */
@RunWith(RobolectricTestRunner::class)
class GridColumnRulesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun assertColumns(expected: Int) {
        assertEquals(expected, GridLayoutFactory.getSpanCount(context))
        assertEquals(expected, GridLayoutFactory.createLayoutManager(context).spanCount)
        assertEquals(expected, GridSpanCalculator.getSpanCount(context))
        assertEquals(expected, GridSpanCalculator.createLayoutManager(context).spanCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    fun phonePortraitShowsThreeColumns() = assertColumns(3)

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp-port")
    fun tabletPortraitShowsSixColumns() = assertColumns(6)

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    fun landscapeShowsEightColumnsEvenOnAPhone() = assertColumns(8)
}
