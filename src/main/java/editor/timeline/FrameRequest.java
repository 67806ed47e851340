package editor.timeline;

import com.fendevan.data.bean.VideoSlice;

/**
 * One frame cell of a slice's trim strip: where it starts in the slice, how long it lasts, and
 * what the cell loads (a video frame by video id and time, or an image by path).
 */
public class FrameRequest {
    public final long timeUs;
    public final long durationUs;
    public final int videoId;
    public final int type;
    public final String imagePath;
    public final VideoSlice slice;

    public FrameRequest(long timeUs, long durationUs, int videoId, int type, String imagePath, VideoSlice slice) {
        this.timeUs = timeUs;
        this.durationUs = durationUs;
        this.videoId = videoId;
        this.type = type;
        this.imagePath = imagePath;
        this.slice = slice;
    }
}
