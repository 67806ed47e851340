/*
 * Holds process-wide static state for the video slice currently applied. applySlice copies a
 * VideoSlice's duration, speed, per-segment speeds, begin time and, if asked, its clip range.
 * reset clears these back to sentinel values, and every caller sees the same state.
 */
package app.player;

import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SliceState {
    private static boolean active = false;
    private static float speed;
    private static long sliceBeginUs;
    private static long durationUs;
    private static float[] speeds = null;
    private static final List<Object> pendingItems = new ArrayList<>();
    private static final AtomicInteger pendingCount = new AtomicInteger();
    private static final AtomicBoolean ready = new AtomicBoolean();
    private static final List<Object> callbacks = new ArrayList<>();

    private static volatile boolean released = false;
    private static long clipStartUs = -1;
    private static long clipEndUs = -1;




    public static void applySlice(VideoSlice videoSlice, boolean setClip) {
        active = true;

        durationUs = videoSlice.getDurationUs();
        speed = videoSlice.getSpeed();
        speeds = videoSlice.getSpeeds();
        sliceBeginUs = videoSlice.getBegin();


        // Without a clip, only the start is zeroed; clipEndUs keeps whatever an earlier call or
        // reset left.
        if (setClip) {
            SliceState.clipStartUs = videoSlice.getBegin();
            SliceState.clipEndUs = videoSlice.getEnd();
        } else {
            SliceState.clipStartUs = 0;
        }
    }

    /**
     * reset sets clipStartUs to 0 rather than its initial -1 and leaves sliceBeginUs unchanged.
     */
    public static void reset() {
        active = false;
        durationUs = -1L;
        speeds = null;
        speed = -1.0f;

        clipStartUs = 0;
        clipEndUs = -1;
    }
}
