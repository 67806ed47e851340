package app.media2;

/**
 * Canvas ratio (width / height) of a draft's frame type, numbered as DraftFrameTypeAdapter stores
 * them: 1 is 16:9, 2 is 1:1, 3 the circle (1:1), 4 is 9:16, 5 is 4:3, 6 is 3:4, 7 is 2.39:1,
 * 8 is 4:5, 9 is 2:3 and 10 is 3:2.
 */
public final class CanvasScaleUtils {
    private CanvasScaleUtils() {
    }

    /** The material's own ratio (width / height after its rotation), whatever its crop. */
    public static float getOriginalAspectRatio(com.fendevan.data.bean.VideoSlice videoSlice) {
        return videoSlice.getContentWidth() / videoSlice.getContentHeight();
    }

    /** Type 0 (original) and unknown types keep the given ratio. */
    public static float getRatioByFrameType(int frameType, float ratio) {
        switch (frameType) {
            case 1:
                return 16f / 9f;
            case 2:
            case 3:
                return 1f;
            case 4:
                return 9f / 16f;
            case 5:
                return 4f / 3f;
            case 6:
                return 3f / 4f;
            case 7:
                return 2.39f;
            case 8:
                return 4f / 5f;
            case 9:
                return 2f / 3f;
            case 10:
                return 3f / 2f;
            default:
                return ratio;
        }
    }
}
