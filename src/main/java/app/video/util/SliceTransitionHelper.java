package app.video.util;

import android.graphics.Color;

import com.fendevan.videogenerator.videocanvas.drawable.TransitionDrawable;
import com.fendevan.data.bean.SliceTransition;
import com.fendevan.data.bean.VideoSlice;

/**
 * <p>
 * Updates transition drawables for the video editor based on video project config and a playback timestamp.
 */
public class SliceTransitionHelper {
    // --------------------------------------------------------------------------------------------
    // Consumer Definitions
    // --------------------------------------------------------------------------------------------
    public interface TransitionTarget {
        void setDrawTransition(boolean drawTransition);

        TransitionDrawable getTransitionDrawable();
    }

    /**
     * Centers the transition of {@code slice} on the slice's start time, half of its duration on
     * each side.
     */
    public static void applyMixTransition(VideoSlice slice, TransitionDrawable mixDrawable) {
        SliceTransition sliceTransition = slice.getTransition();

        // Integer division. A 1,000,000 µs transition on a slice starting at 5,000,000 spans
        // 4,500,000 to 5,500,000, with 500,000 µs out and 500,000 µs in. An odd duration loses 1
        // µs from each half.
        long halfDuration = sliceTransition.getDurationUs() / 2;
        mixDrawable.setStartTimeUs(slice.getStartTimeUs() - halfDuration);
        mixDrawable.setEndTime(slice.getStartTimeUs() + halfDuration);
        mixDrawable.setDurationUs(sliceTransition.getDurationUs());
        mixDrawable.setKeepDuration(0);

        // This showType mapping is repeated in applyInTransition and applyOutTransition, so keep
        // all three in step. Any unlisted type gets animation type 0 and colour 0, which is fully
        // transparent.
        short showType = sliceTransition.getShowType();
        if (showType == 1001) {
            mixDrawable.setAnimationType(1);
            mixDrawable.setColor(Color.BLACK);
        } else if (showType == 1002) {
            mixDrawable.setAnimationType(1);
            mixDrawable.setColor(Color.WHITE);
        } else if (showType == 1013) {
            mixDrawable.setAnimationType(2);
            mixDrawable.setColor(Color.BLACK);
        } else if (showType == 1015) {
            mixDrawable.setAnimationType(3);
            mixDrawable.setColor(Color.BLACK);
        } else {
            mixDrawable.setAnimationType(0);
            mixDrawable.setColor(0);
        }

        mixDrawable.setAnimOutDuration(halfDuration);
        mixDrawable.setAnimInDuration(halfDuration);
    }

    /**
     * Updates {@code transitionDrawable}'s properties to render the given {@code transition} as an
     * incoming slice transition, running from time 0 for the transition's duration.
     */
    public static void applyInTransition(SliceTransition transition, TransitionDrawable transitionDrawable) {
        long durationUs = transition.getDurationUs();

        // Anchored at timeline time 0, not at the slice start. Only the in-animation runs: the out
        // duration is 0 and the in duration covers the whole transition.
        transitionDrawable.setStartTimeUs(0);
        transitionDrawable.setEndTime(durationUs);
        transitionDrawable.setDurationUs(durationUs);
        transitionDrawable.setKeepDuration(0);

        short showType = transition.getShowType();
        if (showType == 1001) {
            transitionDrawable.setAnimationType(1);
            transitionDrawable.setColor(Color.BLACK);
        } else if (showType == 1002) {
            transitionDrawable.setAnimationType(1);
            transitionDrawable.setColor(Color.WHITE);
        } else if (showType == 1013) {
            transitionDrawable.setAnimationType(2);
            transitionDrawable.setColor(Color.BLACK);
        } else if (showType == 1015) {
            transitionDrawable.setAnimationType(3);
            transitionDrawable.setColor(Color.BLACK);
        } else {
            transitionDrawable.setAnimationType(0);
            transitionDrawable.setColor(0);
        }

        transitionDrawable.setAnimOutDuration(0);
        transitionDrawable.setAnimInDuration(durationUs);
    }

    /**
     * Updates {@code transitionDrawable}'s properties to render the given {@code transition} as an
     * outgoing slice transition ending at {@code endTime}.
     * <p>
     * The transition is kept on screen for 2 seconds past {@code endTime}.
     */
    public static void applyOutTransition(SliceTransition transition, TransitionDrawable transitionDrawable, long endTime) {
        long durationUs = transition.getDurationUs();
        // Example: with endTime 10,000,000 and a duration of 1,000,000, the transition starts at
        // 8,900,000 and ends at 12,000,000, and durationUs becomes 3,000,000.
        transitionDrawable.setStartTimeUs(endTime - durationUs - 100000); // Subtract a little overlap time

        long keepDurationUs = 2L * 1000000L; // 2 seconds
        transitionDrawable.setKeepDuration(keepDurationUs);
        transitionDrawable.setEndTime(endTime + keepDurationUs);
        transitionDrawable.setDurationUs(durationUs + keepDurationUs);

        short showType = transition.getShowType();
        if (showType == 1001) {
            transitionDrawable.setAnimationType(1);
            transitionDrawable.setColor(Color.BLACK);
        } else if (showType == 1002) {
            transitionDrawable.setAnimationType(1);
            transitionDrawable.setColor(Color.WHITE);
        } else if (showType == 1013) {
            transitionDrawable.setAnimationType(2);
            transitionDrawable.setColor(Color.BLACK);
        } else if (showType == 1015) {
            transitionDrawable.setAnimationType(3);
            transitionDrawable.setColor(Color.BLACK);
        } else {
            transitionDrawable.setAnimationType(0);
            transitionDrawable.setColor(0);
        }

        // Only the out-animation runs here, the mirror of applyInTransition.
        transitionDrawable.setAnimOutDuration(durationUs);
        transitionDrawable.setAnimInDuration(0);
    }

    /**
     * Decides for the playback time {@code timeUs} whether {@code transitionTarget} draws a transition
     * and, if so, which one, updating its drawable accordingly.
     */
    public static void updateDrawTransition(long timeUs, VideoSlice previousSlice, VideoSlice targetSlice, TransitionTarget transitionTarget, SliceTransition defaultInTransition, SliceTransition defaultOutTransition, long endTime) {
        // Returns without calling setDrawTransition, so the target keeps whatever draw state it
        // had before.
        if (null != previousSlice && previousSlice.getType() == 7) {
            // A previous slice of type 7 leaves the transition state untouched
            return;
        }

        // Draw the in-transition while still within its duration from the start
        if (null != defaultInTransition && defaultInTransition.getShowType() != 1000 && timeUs < defaultInTransition.getDurationUs()) {
            transitionTarget.setDrawTransition(true);
            SliceTransitionHelper.applyInTransition(defaultInTransition, transitionTarget.getTransitionDrawable());
            return;
        }

        // A target slice of type 7 ends the out-transition at its own start time
        if (targetSlice != null && targetSlice.getType() == 7)
            endTime = targetSlice.getStartTimeUs();

        // Fires once endTime - timeUs < duration + 100,000. It also fires for every timeUs past
        // endTime, because the difference is then negative. With endTime 10,000,000 and a duration
        // of 1,000,000, it draws for timeUs > 8,900,000.
        if (null != defaultOutTransition && defaultOutTransition.getShowType() != 1000 && defaultOutTransition.getDurationUs() > (endTime - timeUs - 100000)) {
            // Out-transition time starts early, 0.1s before the end time
            transitionTarget.setDrawTransition(true);
            SliceTransitionHelper.applyOutTransition(defaultOutTransition, transitionTarget.getTransitionDrawable(), endTime);
            return;
        }

        // Transitions that don't need mixing are drawn around the slice boundary until half of
        // their duration has passed.
        if (null != previousSlice) {
            // Assumes a non-null transition here; a slice without one throws at isNeedMix().
            SliceTransition transition = previousSlice.getTransition();

            if (!transition.isNeedMix()) {
                long middleTimePreviousSlice = transition.getDurationUs() / 2;

                // Example: a previous slice starting at 5,000,000 with a 1,000,000 µs transition
                // is drawn while timeUs < 5,500,000.
                if (timeUs < previousSlice.getStartTimeUs() + middleTimePreviousSlice) {
                    transitionTarget.setDrawTransition(true);

                    SliceTransitionHelper.applyMixTransition(previousSlice, transitionTarget.getTransitionDrawable());

                    return;
                }
            }
        }

        if (null != targetSlice) {
            SliceTransition transition = targetSlice.getTransition();
            // Same for the target slice, starting half of its transition duration before its start.
            if (!transition.isNeedMix()) {
                long middleTimeTargetSlice = transition.getDurationUs() / 2;
                // Strict comparison: at exactly start - half nothing is drawn yet. The transition
                // must be non-null, as for the previous slice.
                if (timeUs > targetSlice.getStartTimeUs() - middleTimeTargetSlice) {

                    transitionTarget.setDrawTransition(true);

                    SliceTransitionHelper.applyMixTransition(targetSlice, transitionTarget.getTransitionDrawable());

                    return;
                }
            }
        }

        // Reached only when no rule above matched, which clears any transition left from an
        // earlier frame.
        transitionTarget.setDrawTransition(false);
    }
}
