/*
 * Turns a material store link into a ShowMaterialArgument by reading its tab, page, category_id
 * and keyword query parameters. The tab picks an integer flag, and that flag decides whether page
 * and category_id are honored, while keyword passes through unchanged and defaults to empty. For
 * example, tab=elements&page=frames&category_id=7 yields flag 2, the MASK element type and
 * category 7.
 */
package app.material.uri

import android.net.Uri
import com.fendevan.flowmaterial.MaterialChainArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.ShowMaterialArgument

/**
 * 素材商店外链解析器
 */
object MaterialUriParser {

    fun parseUri(uriString: String): ShowMaterialArgument {
        // getQueryParameter needs a hierarchical URI; for opaque ones, Android throws
        // UnsupportedOperationException.
        val uri = Uri.parse(uriString)
        val tabFlag = resolveTabFlag(uri.getQueryParameter("tab"))
        val elementType = resolveElementType(tabFlag, uri.getQueryParameter("page"))
        val categoryId = resolveCategory(tabFlag, uri.getQueryParameter("category_id"))
        val keyword = uri.getQueryParameter("keyword") ?: ""
        return ShowMaterialArgument(
            false,
            tabFlag,
            0,
            0,
            null,
            null,
            MaterialChainArgument(
                type = elementType,
                childrenCategoryId = categoryId,
                searchKey = keyword
            )
        )
    }

    private fun resolveTabFlag(tab: String?): Int {
        // Missing, empty or unrecognized tabs fall back to flag 1.
        return if (!tab.isNullOrEmpty()) when (tab) {
            "elements" -> 2
            "style" -> 64
            "textstyle" -> 8
            "background" -> 32
            "photo" -> 16
            "picture" -> 4
            "import" -> 128
            "favorite" -> 256
            "giphy" -> 512
            else -> 1
        } else 1
    }

    private fun resolveElementType(homeTabFlag: Int, page: String?): String {
        // Only flags 1 and 2 map page to an element type, with unknown pages giving the sticker
        // type, and flag 64 maps to the style names; any other flag, or no page, gives an empty
        // string.
        return if (!page.isNullOrEmpty()) when (homeTabFlag) {
            1, 2 -> when (page) {
                "grids" -> MaterialElementType.GRID.type
                "frames" -> MaterialElementType.MASK.type
                "layouts" -> MaterialElementType.LAYOUTS.type
                else -> MaterialElementType.Sticker.type
            }

            64 -> when (page) {
                "style_color" -> "COLORS"
                "style_font" -> "FONTS"
                else -> "ALl"
            }

            else -> ""
        } else ""
    }

    private fun resolveCategory(homeTabFlag: Int, categoryId: String?): String {
        // The category is kept only for flags 1 and 2; otherwise it is empty.
        return if (!categoryId.isNullOrEmpty()) when (homeTabFlag) {
            1,
            2 -> categoryId

            else -> ""
        } else ""
    }
}
