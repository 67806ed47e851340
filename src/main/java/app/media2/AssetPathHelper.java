package app.media2;

import androidx.annotation.Nullable;

import com.fendevan.videogenerator.constant.VideoSliceConstants;
import com.fendevan.vlog.base.BaseApplication;

import media.FileUtils;

/**
 * Paths of the bundled images ("asset_tag_*.png") in the app's material folder, where the
 * renderers and the thumbnail caches read them.
 */
public final class AssetPathHelper {
    private AssetPathHelper() {
    }

    public static String getAssetPath(String assetName) {
        return FileUtils.getMaterialFilePath(BaseApplication.Companion.getInstance(), assetName, null);
    }

    /** The plain colour image of a built-in slice; null for a type that has none. */
    @Nullable
    public static String getBuiltinImagePath(VideoSliceConstants.BuiltingSubType subType) {
        switch (subType) {
            case COLOR_BLACK:
                return getAssetPath("asset_tag_color_black.png");
            case COLOR_WHITE:
                return getAssetPath("asset_tag_color_white.png");
            case COLOR_CLEAR:
                return getAssetPath("asset_tag_color_clear.png");
            default:
                return null;
        }
    }
}
