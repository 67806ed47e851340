/*
 * Holds preview playback settings as static, process-wide state. apply copies the duration, speeds
 * and begin time from a VideoSlice and marks preview enabled. reset disables preview and clears
 * those values.
 */
package app.audio;

import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PreviewState {

    private static final List<Object> listeners = new ArrayList<>();
    private static final AtomicInteger counter = new AtomicInteger();
    private static final AtomicBoolean flag = new AtomicBoolean();
    private static final List<Object> pending = new ArrayList<>();
    private static float[] speeds;
    private static float speed;
    private static long durationUs;
    private static long rangeEnd = -1;
    private static volatile boolean ready = false;
    private static long rangeStart = -1;
    private static boolean enabled;
    private static long beginUs;

    public static void apply(VideoSlice vs, boolean usePlayRange) {
        enabled = true;
        durationUs = vs.getDurationUs();
        speed = vs.getSpeed();
        speeds = vs.getSpeeds();
        beginUs = vs.getBegin();
        // With a play range, both bounds come from the slice. Without one, only rangeStart is set,
        // to 0, and rangeEnd keeps its previous value.
        if (usePlayRange) {
            rangeStart = vs.getBegin();
            rangeEnd = vs.getEnd();
        } else {
            rangeStart = 0;
        }
    }

    public static void reset() {
        enabled = false;
        speed = -1;
        speeds = null;
        // After reset, rangeStart is 0 rather than its initial -1.
        rangeStart = 0;
        rangeEnd = -1;
        durationUs = -1;
    }
}
