/*
 * Lazily fills a shared reference with the custom font map that FontManager loads from a fixed
 * JSON path; later calls keep the first result.
 */
package com.fendevan.videogenerator.font

import com.fendevan.data.bean.CustomFont
import kotlin.jvm.internal.Ref

class ProductCustomFontMapInitializer(
    private val productCustomFontMap: Ref.ObjectRef<LinkedHashMap<String, CustomFont>?>,
    private val fontManager: FontManager
) : Function0<Unit> {
    override fun invoke() {
        if (productCustomFontMap.element == null) {
            productCustomFontMap.element = fontManager.callLoadCustomFonts("fonts/product/CustomFonts.json")
        }
    }
}
