/*
 * Checks how MaterialUriParser.parse turns flow links into a ShowMaterialArgument. tab chooses
 * homeShowFlag, page chooses the chain type, and category_id and keyword are kept or dropped. The
 * tests also cover the fallback for an unknown or missing tab and the argument's round trip
 * through a Parcel.
 */
package app.flow.material

import android.os.Parcel
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.ShowMaterialArgument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialUriParserTest {

    /** The material chain opens from a link: the parsed argument must survive the intent's parcel. */
    @Test
    fun elementsLinkKeepsPageCategoryAndKeywordThroughParcel() {
        val arg = MaterialUriParser.parse("flow://material/chain?tab=elements&page=grids&category_id=c7&keyword=cat")
        val chain = arg.materialChainArgument!!
        // tab=elements gives flag 2, and page=grids gives the GRID element type.
        assertEquals(2, arg.homeShowFlag)
        assertEquals(MaterialElementType.GRID.type, chain.type)
        assertEquals("c7", chain.childrenCategoryId)
        assertEquals("cat", chain.searchKey)

        // Write, rewind to position 0, then read back through createFromParcel; equals compares
        // the copy with the original.
        val parcel = Parcel.obtain()
        arg.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(arg, ShowMaterialArgument.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun styleTabMapsPagesAndDropsTheCategory() {
        val font = MaterialUriParser.parse("flow://material?tab=style&page=style_font&category_id=c7")
        // tab=style gives flag 64 and page=style_font gives FONTS, while category_id c7 is dropped
        // to an empty string.
        assertEquals(64, font.homeShowFlag)
        assertEquals("FONTS", font.materialChainArgument!!.type)
        assertEquals("", font.materialChainArgument!!.childrenCategoryId)
        assertEquals("COLORS", MaterialUriParser.parse("flow://m?tab=style&page=style_color").materialChainArgument!!.type)
    }

    @Test
    fun unknownOrMissingTabFallsBackToFlagOne() {
        // An unknown tab and a missing tab both give flag 1. Without a tab, page=frames still maps
        // to MASK, but with tab=photo, page=grids gets an empty type.
        assertEquals(1, MaterialUriParser.parse("flow://m?tab=nothing").homeShowFlag)
        val none = MaterialUriParser.parse("flow://m?page=frames")
        assertEquals(1, none.homeShowFlag)
        assertEquals(MaterialElementType.MASK.type, none.materialChainArgument!!.type)
        assertEquals("", MaterialUriParser.parse("flow://m?tab=photo&page=grids").materialChainArgument!!.type)
    }
}
