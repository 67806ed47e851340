/*
 * Turns a material deep-link URI into a ShowMaterialArgument using its tab, page, category_id and
 * keyword query parameters. The tab becomes a home tab flag, and that flag decides whether page
 * maps to an element type and whether the category is kept. For example,
 * tab=elements&page=frames&category_id=7 gives flag 2, the MASK element type and category "7".
 * tab=style&page=style_font&category_id=7 gives flag 64, "FONTS" and an empty category.
 */
package app.flow.material

import android.net.Uri
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.ShowMaterialArgument

object MaterialUriParser {
    fun parse(uriString:String): ShowMaterialArgument {
        val uri = Uri.parse(uriString)
        val tab = uri.getQueryParameter("tab")
        val page = uri.getQueryParameter("page")
        val categoryId = uri.getQueryParameter("category_id")
        val keyword = uri.getQueryParameter("keyword")
        val homeTabFlag = tabToFlag(tab)
        val elementType = mapElementType(homeTabFlag, page)
        val finalCategoryId = sanitizeCategory(homeTabFlag, categoryId)
        return ShowMaterialArgument(
            false, homeTabFlag, 0, 0, null, null,
            MaterialChainArgument(
                elementType,
                finalCategoryId,
                searchKey = keyword ?: ""
            )
        )
    }

    /**
     * Flags are powers of two. A missing, empty or unrecognised tab falls back to 1.
     */
    private fun tabToFlag(tab: String?): Int {
        return if (tab.isNullOrEmpty()) {
            1
        } else {
            when (tab) {
                "background" -> 32
                "import" -> 128
                "textstyle" -> 8
                "picture" -> 4
                "elements" -> 2
                "giphy" -> 512
                "photo" -> 16
                "style" -> 64
                "favorite" -> 256
                else -> 1
            }
        }
    }

    private fun mapElementType(homeTabFlag: Int, page: String?): String {
        // Without a page there is no element type, whatever the tab.
        if (page.isNullOrEmpty()) {
            return ""
        }
        // Only flag 64 and flags 1 and 2 yield an element type. For flags 1 and 2, any
        // unrecognised page falls back to the sticker type.
        return when (homeTabFlag) {
            64 -> {
                if (page == "style_color") {
                    "COLORS"
                } else if (page == "style_font") {
                    "FONTS"
                } else {
                    "ALl"
                }
            }
            1,
            2 -> {
                when (page) {
                    "grids" -> MaterialElementType.GRID.type
                    "layouts" -> MaterialElementType.LAYOUTS.type
                    "frames" -> MaterialElementType.MASK.type
                    else -> MaterialElementType.Sticker.type
                }
            }
            else -> ""
        }
    }

    private fun sanitizeCategory(homeTabFlag: Int, categoryId: String?): String {
        // A category id survives only for flags 1 and 2. Every other tab, and an empty id, gives
        // "".
        return if (categoryId.isNullOrEmpty()) {
            ""
        } else when (homeTabFlag) {
            1,
            2 -> categoryId
            else -> ""
        }
    }
}
