/*
 * Works out a height-to-width style ratio for media. getAspectRatioOrDefault looks codes up in a
 * fixed table, mapRotationCode renumbers one set of integer codes into another, and
 * getSliceAspectRatio measures a VideoSlice from its image file or its VideoInfo. The table is
 * filled once in a static block and only read afterwards.
 */
package com.fendevan.core.util;

import android.util.Size;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.HashMap;

/**
 * 根据提供的场景获取，视频或者图片素材最适合的比例
 *
 */
public class AspectRatioUtil {

    /**
     * Code-to-ratio table read only by getAspectRatioOrDefault; codes 2 and 3 both give 1f, and
     * codes missing here fall back to the caller's default.
     */
    private static final HashMap<Integer, Float> ASPECT_RATIO_BY_CODE = new HashMap<>();

    static {
        ASPECT_RATIO_BY_CODE.put(4, .5625f);
        ASPECT_RATIO_BY_CODE.put(2, 1f);
        ASPECT_RATIO_BY_CODE.put(1, 1.7777778f);
        ASPECT_RATIO_BY_CODE.put(8, .8f);
        ASPECT_RATIO_BY_CODE.put(5, 1.3333334f);
        ASPECT_RATIO_BY_CODE.put(6, .75f);
        ASPECT_RATIO_BY_CODE.put(7, 2.3333333f);
        ASPECT_RATIO_BY_CODE.put(9, .6666667f);
        ASPECT_RATIO_BY_CODE.put(10, 1.5f);
        ASPECT_RATIO_BY_CODE.put(3, 1f);
        ASPECT_RATIO_BY_CODE.put(11, 1.85f);
        ASPECT_RATIO_BY_CODE.put(12, 2.35f);
        ASPECT_RATIO_BY_CODE.put(13, 2f);
        ASPECT_RATIO_BY_CODE.put(14, .5f);
        ASPECT_RATIO_BY_CODE.put(15, 0.46153846f);
        ASPECT_RATIO_BY_CODE.put(2019, 4.740741f);
    }

    /**
     * 0 becomes -1, 1 becomes 0, 4 becomes 1, 2 and 3 stay, and 5 through 10 each drop by one (7
     * gives 6); any other value, such as 11 or a negative, is returned unchanged.
     */
    public static int mapRotationCode(int type) {
        switch (type) {
            case 0:
                return -1;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
        }
        return type;
    }

    public static float getAspectRatioOrDefault(int type, float defaultValue) {
        // Code 0 goes straight to the default; e.g. (2, 0.5f) gives 1f while (99, 0.5f) gives
        // 0.5f.
        if (type == 0) {
            return defaultValue;
        }
        Float value = ASPECT_RATIO_BY_CODE.get(type);
        return value != null ? value : defaultValue;
    }

    public static float getSliceAspectRatio(VideoSlice videoSlice) throws IllegalArgumentException {
        int width;
        int height;
        // 图片类型素材
        if (videoSlice.getType() == 2) {
            String imagePath = videoSlice.getImagePath();
            // An image slice with no path, or whose size can't be read, counts as square (1f)
            // instead of failing.
            if (imagePath == null) {
                return 1f;
            }
            Size size = BitmapUtils.getImageSize(
                    imagePath,
                    DalnoRelExtensionsKt.buildBasicPropertyMap(videoSlice)
            );
            if (size == null) {
                return 1f;
            }
            width = size.getWidth();
            height = size.getHeight();
        } else {
            VideoInfo videoInfo = videoSlice.getVideoInfo();
            width = videoInfo.getWidth();
            height = videoInfo.getHeight();
        }
        // E.g. a 1920x1080 source at rotation 0 is swapped and returns 1920/1080 ≈ 1.7777778; at
        // rotation 90 there is no swap and it returns 1080/1920 = 0.5625. A rotation such as 45
        // leaves a remainder and is treated like 90.
        if (videoSlice.getRotation() % 180f == 0) {
            // 旋转 0°/180° 时比例取 宽/高
            int temp = width;
            width = height;
            height = temp;
        }
        // A zero side returns 1 instead of dividing by zero, and equal sides also return exactly
        // 1.
        return height == 0
                ||  width == 0
                || height == width
                ? 1 : height * 1f / width;
    }
}
