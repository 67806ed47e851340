/*
 * Registers a fixed set of on-demand font asset packs with the shared delivery helper. Whenever a
 * pack reporting the font asset type becomes ready, it clears the font cache so later font lookups
 * can see the new files.
 */
package app.font;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.component.assetdelivery.AssetDeliveryHelper;
import com.fendevan.videogenerator.font.FontHelper;

public class FontAssetDelivery extends AssetDeliveryHelper {

    /**
     * The JVM initialises this holder only on first access through getInstance3, so construction
     * is lazy and happens once without explicit locking.
     */
    private static class SingletonHolder {
        private static final FontAssetDelivery instance = new FontAssetDelivery();
    }

    public static FontAssetDelivery getInstance3() {
        return FontAssetDelivery.SingletonHolder.instance;
    }

    private FontAssetDelivery() {
        addLanguagePack("flow_on_demand_font_ar");
        addLanguagePack("flow_on_demand_font_hi");
        addLanguagePack("flow_on_demand_font_id");
        addLanguagePack("flow_on_demand_font_ja");
        addLanguagePack("flow_on_demand_font_ko");
        addLanguagePack("flow_on_demand_font_th");
        addLanguagePack("flow_on_demand_font_zh_hans");
        addExtraPack("flow_on_demand_font_text_style");
    }

    @Override
    public void onAssetPackReady(@NonNull String assetPackName, @Nullable String path, int size, @Nullable String assetType) {
        // Comparing from the literal means a null assetType simply skips the cache clear instead
        // of throwing.
        if ("font".equals(assetType)) {
            FontHelper.clearFontCache();
        }
    }

}
