/*
 * Converts a slice transition between the shared code in the JSON "type" key and the local pair of
 * showType and directionType. The annotated fields go through the base class first.
 * deserializeExtra then decodes type into showType and direction, and serializeExtra encodes them
 * back, adding scriptUUID for script overlays. Directional transitions share one showType and
 * differ by direction 0 to 3, which the constant comments give as from top, left, bottom and
 * right. Codes above 2000 pass through unchanged in both directions.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.OverlayMask;
import com.fendevan.data.bean.SliceTransition;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.video.util.OverlayMaskManager;

public class SliceTransitionAdapter extends ProjectDataAdapter<SliceTransition> {
    /**
     * JSON key holding the shared transition code; serializeExtra writes it on every call.
     */
    public static final String SERIALIZED_NAME_TYPE = "type";
    public static final String SERIALIZED_NAME_TAIL_TRANSITION = "tailTransition";
    public static final String SERIALIZED_NAME_HEAD_TRANSITION = "headTransition";
    /**
     * JSON key for the overlay mask UUID, used only with the script overlay code 1102.
     */
    public static final String SERIALIZED_NAME_SCRIPTUUID = "scriptUUID";

    /**
     * Shared codes as written to JSON. They are numbered apart from the local showType, so shared
     * 1023 is push from left while local 1023 is pixelate.
     */
    private static final int UNIVERSAL_NONE = 1000;
    private static final int UNIVERSAL_FADE_BLACK = 1001;
    private static final int UNIVERSAL_FADE_WHITE = 1002;
    private static final int UNIVERSAL_DISSOLVE = 1003;
    //        从上到下
    private static final int UNIVERSAL_SLIDE_FROM_TOP = 1004;
    //        从左到右
    private static final int UNIVERSAL_SLIDE_FROM_LEFT = 1005;
    //        从下到上
    private static final int UNIVERSAL_SLIDE_FROM_BOTTOM = 1006;
    //        从右到左
    private static final int UNIVERSAL_SLIDE_FROM_RIGHT = 1007;
    //        从上到下
    private static final int UNIVERSAL_WIPE_FROM_TOP = 1008;
    //        从左到右
    private static final int UNIVERSAL_WIPE_FROM_LEFT = 1009;
    //        从下到上
    private static final int UNIVERSAL_WIPE_FROM_BOTTOM = 1010;
    //        从右到左
    private static final int UNIVERSAL_WIPE_FROM_RIGHT = 1011;
    //        高斯模糊
    private static final int UNIVERSAL_BLUR = 1012;
    private static final int UNIVERSAL_REVEAL_VERTICAL = 1013;
    /**
     * From here the two numberings diverge: shared 1014 to 1021 map to local 1015 to 1023, with
     * 1016 skipped.
     */
    private static final int UNIVERSAL_REVEAL_HORIZONTAL = 1014;
    private static final int UNIVERSAL_ZOOM_BLUR = 1015;
    //  UNIVERSAL_ZOOM_BLUR 反向
    private static final int UNIVERSAL_ZOOM_BLUR_REVERSE = 1016;
    private static final int UNIVERSAL_ROTATE_BLUR = 1017;
    //  UNIVERSAL_ROTATE_BLUR 反向
    private static final int UNIVERSAL_ROTATE_BLUR_REVERSE = 1018;
    private static final int UNIVERSAL_CIRCLE_CROP_CENTER = 1019;
    //  UNIVERSAL_CIRCLE_CROP_CENTER 反向
    private static final int UNIVERSAL_CIRCLE_CROP_CENTER_REVERSE = 1020;
    private static final int UNIVERSAL_PIXELATE = 1021;

    //        从上到下
    private static final int UNIVERSAL_PUSH_FROM_TOP = 1022;
    //       从左到右
    private static final int UNIVERSAL_PUSH_FROM_LEFT = 1023;
    //        从下到上
    private static final int UNIVERSAL_PUSH_FROM_BOTTOM = 1024;
    //        从右到左
    private static final int UNIVERSAL_PUSH_FROM_RIGHT = 1025;

    // 脚本转场串行
    private static final int UNIVERSAL_SCRIPT_SERIAL = 1101;
    //        脚本转场叠加
    private static final int UNIVERSAL_SCRIPT_OVERLAY = 1102;


    /**
     * A missing type counts as none. A non-numeric type makes getAsInt throw, and the base
     * deserialize turns that into JsonParseException. Cases that carry no direction set it to -1.
     */
    @Override
    protected void deserializeExtra(@NonNull SliceTransition sliceTransition, @NonNull JsonObject jsonObject) {
        JsonElement element = jsonObject.get(SERIALIZED_NAME_TYPE);
        int type;
        if (element == null) {
            type = UNIVERSAL_NONE;
        } else {
            type = element.getAsInt();
        }

        // 通用转场类型 -> 本地 showType 与 directionType
        switch (type) {
            case UNIVERSAL_FADE_BLACK:
                sliceTransition.setShowType((short) 1001);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_FADE_WHITE:
                sliceTransition.setShowType((short) 1002);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_DISSOLVE:
                sliceTransition.setShowType((short) 1003);
                sliceTransition.setDirectionType((byte) -1);
                break;
            // Slide codes 1004 to 1007 share local showType 1004 and differ only in directionType,
            // so 1006 gives showType 1004 with direction 2.
            case UNIVERSAL_SLIDE_FROM_TOP:
                sliceTransition.setShowType((short) 1004);
                sliceTransition.setDirectionType((byte) 0);
                break;
            case UNIVERSAL_SLIDE_FROM_LEFT:
                sliceTransition.setShowType((short) 1004);
                sliceTransition.setDirectionType((byte) 1);
                break;
            case UNIVERSAL_SLIDE_FROM_BOTTOM:
                sliceTransition.setShowType((short) 1004);
                sliceTransition.setDirectionType((byte) 2);
                break;
            case UNIVERSAL_SLIDE_FROM_RIGHT:
                sliceTransition.setShowType((short) 1004);
                sliceTransition.setDirectionType((byte) 3);
                break;
            // Push codes 1022 to 1025 all become local 1024, so shared 1024 (from bottom) becomes
            // showType 1024 with direction 2.
            case UNIVERSAL_PUSH_FROM_TOP:
                sliceTransition.setShowType((short) 1024);
                sliceTransition.setDirectionType((byte) 0);
                break;
            case UNIVERSAL_PUSH_FROM_LEFT:
                sliceTransition.setShowType((short) 1024);
                sliceTransition.setDirectionType((byte) 1);
                break;
            case UNIVERSAL_PUSH_FROM_BOTTOM:
                sliceTransition.setShowType((short) 1024);
                sliceTransition.setDirectionType((byte) 2);
                break;
            case UNIVERSAL_PUSH_FROM_RIGHT:
                sliceTransition.setShowType((short) 1024);
                sliceTransition.setDirectionType((byte) 3);
                break;
            // Wipe codes 1008 to 1011 share local showType 1008, with directions as for slide.
            case UNIVERSAL_WIPE_FROM_TOP:
                sliceTransition.setShowType((short) 1008);
                sliceTransition.setDirectionType((byte) 0);
                break;
            case UNIVERSAL_WIPE_FROM_LEFT:
                sliceTransition.setShowType((short) 1008);
                sliceTransition.setDirectionType((byte) 1);
                break;
            case UNIVERSAL_WIPE_FROM_BOTTOM:
                sliceTransition.setShowType((short) 1008);
                sliceTransition.setDirectionType((byte) 2);
                break;
            case UNIVERSAL_WIPE_FROM_RIGHT:
                sliceTransition.setShowType((short) 1008);
                sliceTransition.setDirectionType((byte) 3);
                break;
            case UNIVERSAL_BLUR:
                sliceTransition.setShowType((short) 1012);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_REVEAL_VERTICAL:
                sliceTransition.setShowType((short) 1013);
                sliceTransition.setDirectionType((byte) -1);
                break;
            // Local 1014 is never produced; horizontal reveal is stored as 1015.
            case UNIVERSAL_REVEAL_HORIZONTAL:
                sliceTransition.setShowType((short) 1015);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_ZOOM_BLUR:
                sliceTransition.setShowType((short) 1017);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_ZOOM_BLUR_REVERSE:
                sliceTransition.setShowType((short) 1018);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_ROTATE_BLUR:
                sliceTransition.setShowType((short) 1019);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_ROTATE_BLUR_REVERSE:
                sliceTransition.setShowType((short) 1020);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_CIRCLE_CROP_CENTER:
                sliceTransition.setShowType((short) 1021);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_CIRCLE_CROP_CENTER_REVERSE:
                sliceTransition.setShowType((short) 1022);
                sliceTransition.setDirectionType((byte) -1);
                break;
            case UNIVERSAL_PIXELATE:
                sliceTransition.setShowType((short) 1023);
                sliceTransition.setDirectionType((byte) -1);
                break;

            // showType is set even when no mask is found; an absent scriptUUID key or a UUID the
            // manager cannot find leaves overlayMask as it was.
            case UNIVERSAL_SCRIPT_OVERLAY:
                sliceTransition.setShowType((short) 1102);
                sliceTransition.setDirectionType((byte) -1);
                // 脚本
                JsonElement scriptElement = jsonObject.get(SERIALIZED_NAME_SCRIPTUUID);
                if (scriptElement != null) {
                    String scriptUUID = scriptElement.getAsString();
                    OverlayMask overlayMask = OverlayMaskManager.getInstance().findMask(scriptUUID);
                    if (overlayMask != null) {
                        sliceTransition.setOverlayMask(overlayMask);
                    }
                }
                break;
            // Reached for none, for any unlisted code including 1101, and for codes above 2000
            // before the override below; directionType is not touched here.
            default:
                sliceTransition.setShowType((short) UNIVERSAL_NONE);
                break;
        }
        // 大于 2000 的类型原样保留
        if (type > 2000) {
            // Overrides the switch result, so 2005 gives showType 2005 with direction -1; the
            // short cast wraps values above 32767.
            sliceTransition.setShowType((short) type);
            sliceTransition.setDirectionType((byte) -1);
        }

    }

    /**
     * Starts from the showType and directionType on the object. The direction matters only for
     * showType 1004, 1008 and 1024, where any value other than 0 to 3 yields none.
     */
    @Override
    protected void serializeExtra(@NonNull SliceTransition sliceTransition, @NonNull JsonObject jsonObject) {
        int type;
        int showType = sliceTransition.getShowType();
        int direction = sliceTransition.getDirectionType();

        // 本地 showType 与 directionType -> 通用转场类型
        switch (showType) {
            case 1001:
                type = UNIVERSAL_FADE_BLACK;
                break;
            case 1002:
                type = UNIVERSAL_FADE_WHITE;
                break;
            case 1003:
                type = UNIVERSAL_DISSOLVE;
                break;
            // Round trip: showType 1004 with direction 3 writes 1007, which deserializeExtra reads
            // back as showType 1004 with direction 3.
            case 1004:
                if (direction == 0) {
                    type = UNIVERSAL_SLIDE_FROM_TOP;
                } else if (direction == 1) {
                    type = UNIVERSAL_SLIDE_FROM_LEFT;
                } else if (direction == 2) {
                    type = UNIVERSAL_SLIDE_FROM_BOTTOM;
                } else if (direction == 3) {
                    type = UNIVERSAL_SLIDE_FROM_RIGHT;
                } else {
                    type = UNIVERSAL_NONE;
                }
                break;
            // scriptUUID is written only when a mask is attached; without one the JSON carries
            // 1102 alone, which reads back without setting a mask.
            case 1102:
                type = UNIVERSAL_SCRIPT_OVERLAY;
                OverlayMask overlayMask = sliceTransition.getOverlayMask();
                if (overlayMask != null) {
                    jsonObject.addProperty(SERIALIZED_NAME_SCRIPTUUID, overlayMask.getUuid());
                }
                break;
            case 1012:
                type = UNIVERSAL_BLUR;
                break;
            case 1008:
                if (direction == 0) {
                    type = UNIVERSAL_WIPE_FROM_TOP;
                } else if (direction == 1) {
                    type = UNIVERSAL_WIPE_FROM_LEFT;
                } else if (direction == 2) {
                    type = UNIVERSAL_WIPE_FROM_BOTTOM;
                } else if (direction == 3) {
                    type = UNIVERSAL_WIPE_FROM_RIGHT;
                } else {
                    type = UNIVERSAL_NONE;
                }
                break;
            case 1013:
                type = UNIVERSAL_REVEAL_VERTICAL;
                break;
            case 1015:
                type = UNIVERSAL_REVEAL_HORIZONTAL;
                break;
            case 1017:
                type = UNIVERSAL_ZOOM_BLUR;
                break;
            case 1018:
                type = UNIVERSAL_ZOOM_BLUR_REVERSE;
                break;
            case 1019:
                type = UNIVERSAL_ROTATE_BLUR;
                break;
            case 1020:
                type = UNIVERSAL_ROTATE_BLUR_REVERSE;
                break;
            case 1021:
                type = UNIVERSAL_CIRCLE_CROP_CENTER;
                break;
            case 1022:
                type = UNIVERSAL_CIRCLE_CROP_CENTER_REVERSE;
                break;
            case 1023:
                type = UNIVERSAL_PIXELATE;
                break;
            case 1024:
                if (direction == 0) {
                    type = UNIVERSAL_PUSH_FROM_TOP;
                } else if (direction == 1) {
                    type = UNIVERSAL_PUSH_FROM_LEFT;
                } else if (direction == 2) {
                    type = UNIVERSAL_PUSH_FROM_BOTTOM;
                } else if (direction == 3) {
                    type = UNIVERSAL_PUSH_FROM_RIGHT;
                } else {
                    type = UNIVERSAL_NONE;
                }
                break;
            // Any other showType of 2000 or below, including local 1000, 1014 and 1016, is written
            // as none (1000).
            default:
                type = UNIVERSAL_NONE;
                break;
        }

        // Checked after the switch, so pass-through codes, which all fell into default, get their
        // own value back; directionType is ignored for them.
        if (showType > 2000) {
            type = showType;
        }
        // Always written, so the output has a type key even for none.
        jsonObject.addProperty(SliceTransitionAdapter.SERIALIZED_NAME_TYPE, type);

    }
}
