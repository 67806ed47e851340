/*
 * Keeps one shared asset-delivery helper that registers seven on-demand font packs plus one extra
 * pack, and reloads fonts whenever a ready pack has library type "font".
 */
package app.dranolio

import app.di.AppContextHolder
import com.fendevan.common.component.assetdelivery.AssetDeliveryHelper
import com.fendevan.core.font.FontHelper

class DranoLioHelper private constructor() : AssetDeliveryHelper(
    AppContextHolder.getInstance(),
    AppContextHolder.getInstance().scope
) {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the helper and its pack registrations are
         * built once, on the first getInstance call.
         */
        private val instance = lazy { DranoLioHelper() }

        fun getInstance() = instance.value
    }


    init {
        addPackName("flow_on_demand_font_ar")
        addPackName("flow_on_demand_font_hi")
        addPackName("flow_on_demand_font_id")
        addPackName("flow_on_demand_font_ja")
        addPackName("flow_on_demand_font_ko")
        addPackName("flow_on_demand_font_th")
        addPackName("flow_on_demand_font_zh_hans")
        addExtraPackName("flow_on_demand_font_text_style")
    }

    /**
     * Packs of any other library type are ignored here.
     */
    override suspend fun onLibraryPackReady(libraryTypeVerDirPath: String, language: String, version: Int, libraryType: String) {
        if ("font" == libraryType) {
            FontHelper.reloadFonts()
        }
    }

}
