/*
 * Translates a slice's byte zoomType to universal zoom codes when saving and back when loading,
 * using two switches that must stay mirror images. Local 1–4 map in order to 1001–1004, but 6
 * pairs with 1005 and 5 with 1006. Anything unrecognised collapses to 0 on load and to NONE (1000)
 * on save.
 */
package com.fendevan.data.project.field.videoslice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.project.field.FieldAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class VideoSliceZoomTypeAdapter extends FieldAdapter<VideoSlice> {

    /**
     * Codes 1000–1006 form the saved format; NONE corresponds to local zoomType 0.
     */
    private static final int UNIVERSAL_NONE = 1000;
    private static final int UNIVERSAL_ZOOM_OUT = 1001;
    private static final int UNIVERSAL_ZOOM_IN = 1002;
    private static final int UNIVERSAL_TRANSLATE_TO_LEFT = 1003;
    private static final int UNIVERSAL_TRANSLATE_TO_RIGHT = 1004;
    private static final int UNIVERSAL_TRANSLATE_TO_TOP = 1005;
    private static final int UNIVERSAL_TRANSLATE_TO_BOTTOM = 1006;


    @Override
    public void deserialize(@NonNull VideoSlice instance, @NonNull JsonElement element, @Nullable String version) {
        byte zoomType;
        // Unknown codes, e.g. 1007, fall through to default and load as 0, the same as
        // UNIVERSAL_NONE.
        switch (element.getAsInt()) {
            case UNIVERSAL_ZOOM_OUT:
                zoomType = 1;
                break;
            case UNIVERSAL_ZOOM_IN:
                zoomType = 2;
                break;
            case UNIVERSAL_TRANSLATE_TO_LEFT:
                zoomType = 3;
                break;
            case UNIVERSAL_TRANSLATE_TO_RIGHT:
                zoomType = 4;
                break;
            // TOP maps to 6 and BOTTOM to 5, reversing the order of their codes; the serialize
            // switch keeps the same pairing.
            case UNIVERSAL_TRANSLATE_TO_TOP:
                zoomType = 6;
                break;
            case UNIVERSAL_TRANSLATE_TO_BOTTOM:
                zoomType = 5;
                break;
            case UNIVERSAL_NONE:
            default:
                zoomType = 0;
        }
        instance.setZoomType(zoomType);
    }

    @Override
    public void serialize(@NonNull VideoSlice instance, @NonNull JsonObject obj, @NonNull String name, @Nullable String version) {
        int targetId;
        // The byte widens to int for the switch; 0 and any value outside 1–6, e.g. 7, are written
        // as 1000 and so reload as 0.
        switch (instance.getZoomType()) {
            case 1:
                targetId = UNIVERSAL_ZOOM_OUT;
                break;
            case 2:
                targetId = UNIVERSAL_ZOOM_IN;
                break;
            case 3:
                targetId = UNIVERSAL_TRANSLATE_TO_LEFT;
                break;
            case 4:
                targetId = UNIVERSAL_TRANSLATE_TO_RIGHT;
                break;
            case 6:
                targetId = UNIVERSAL_TRANSLATE_TO_TOP;
                break;
            case 5:
                targetId = UNIVERSAL_TRANSLATE_TO_BOTTOM;
                break;
            default:
                targetId = UNIVERSAL_NONE;
        }
        obj.addProperty(name, targetId);
    }
}
