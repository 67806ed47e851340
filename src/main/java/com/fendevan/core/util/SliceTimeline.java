/*
 * Lays an ordered list of video slices out on one timeline and reports the total length, the
 * preview length of the main track, and which slice covers a given time. Every layout goes through
 * updateTimeline. It may first append a filler slice that pads the tail to a DurationProvider's
 * length, then finds the last main-track index and reassigns start times from the running end. The
 * cached durations match the list only after updateTimeline has run.
 */
package com.fendevan.core.util;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import app.core.MediaApplication;

import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class SliceTimeline {
    private final Set<Long> boundaries = new ArraySet<>();

    protected ArrayList<VideoSlice> slices;
    /**
     * Last index counted toward previewDurationUs; -1 when none qualifies, which leaves the
     * preview length at 0.
     */
    protected int lastMainIndex;
    protected long durationUsWithSpeed;
    // 正式预览的duration,不包括filler
    protected long previewDurationUs;

    public boolean fillTail = false;
    public boolean looping = false;

    private DurationProvider durationProvider = null;
    public AtomicInteger sliceIdCounter;

    public SliceTimeline() {
        reset(null);
    }

    /**
     * Builds a type 7 filler slice that plays the application's transition video from startTimeUs
     * to startTimeUs + displayDuration.
     */
    private VideoSlice createSlice(long startTimeUs, long displayDuration) {
        VideoSlice slice = new VideoSlice();
        slice.setSliceId(
                sliceIdCounter != null
                        ? sliceIdCounter.getAndIncrement()
                        : VideoSliceUtils.INSTANCE.getNextSliceId(slices));
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoPath(MediaApplication.getApplication().getTransitionPath());
        slice.setVideoInfo(videoInfo);
        slice.setRange(startTimeUs, startTimeUs + displayDuration);
        slice.setDurationUsWithSpeed(displayDuration);
        slice.setType(7);
        return slice;
    }

    /**
     * Searches backwards for the last video or image clip, then extends over the internal clips
     * that directly follow it, skipping nulls. If none is found, it takes the run of internal
     * clips at the head instead. For example, [video, internal, other] and [internal, internal,
     * other] both give 1.
     */
    private static int findLastMainIndex(List<VideoSlice> slices) {
        int lastMainIndex = -1;
        final int size = slices.size();
        for (int i = size - 1; lastMainIndex < 0 && i >= 0; --i) {
            final VideoSlice slice = slices.get(i);
            if (null != slice && slice.isVideoOrImageClip()) {
                lastMainIndex = i;
            }
        }
        if (lastMainIndex < 0) {
            // 找不到主轨,则从头开始找连续的内部片段
            for (int i = 0; i < size; ++i) {
                final VideoSlice slice = slices.get(i);
                if (null != slice) {
                    if (slice.isInternalClip()) {
                        lastMainIndex = i;
                    } else {
                        break;
                    }
                }
            }
        } else {
            // 从主轨开始往后面找最后一个主轨
            for (int i = lastMainIndex + 1; i < size; ++i) {
                final VideoSlice slice = slices.get(i);
                if (null != slice) {
                    if (slice.isInternalClip()) {
                        lastMainIndex++;
                    } else {
                        break;
                    }
                }
            }
        }
        return lastMainIndex;
    }

    /**
     * Needs both a provider and fillTail. The filler stops 1000 µs short of the provider's length:
     * a 10,000,000 µs provider over an 8,000,000 µs timeline yields a 1,999,000 µs filler starting
     * at 8,000,000. A remainder of 0 or less adds nothing.
     */
    private void appendTailSlice() {
        if (null == durationProvider) return;
        // 尾部填满子轨道
        if (fillTail) {
            VideoSliceUtils.INSTANCE.removeGapSlices(slices);
            final long timeline = getTotalDuration();
            // 尾部预留1000微秒
            final long left = durationProvider.getDurationUs() - timeline - 1000L;
            if (left > 0) {
                VideoSlice slice = createSlice(timeline, left);
                slices.add(slice);
            }
        }
    }

    public ArrayList<VideoSlice> getSlices() {
        return slices;
    }

    public void addSlice(VideoSlice slice) {
        slices.add(slice);
        updateTimeline();
    }

    /**
     * 获取某个时刻的帧的index
     *
     * @param time 时刻
     * @return 帧的index
     */
    public int indexAtTime(long time) {
        // Index i owns the span from the sum of earlier preview durations up to that sum plus its
        // own, with nulls taking no time. Times past the end map to the last index, while negative
        // times or an empty list give -1. With durations 2000 and 3000, times 4000 and 9000 both
        // give 1.
        long accum = 0;
        for (int i = 0; i < slices.size(); ++i) {
            final VideoSlice slice = slices.get(i);
            long duration = null == slice ? 0 : slice.getPreviewDurationUs();
            if (time >= accum && time < accum + duration) {
                return i;
            }
            if (i == slices.size() - 1 && time >= accum) {
                return i;
            }
            accum += duration;
        }
        return -1;
    }

    public long getTotalDuration() {
        return VideoSliceUtils.INSTANCE.getTimelineDurationUs(slices);
    }

    public void updateTimeline() {
        appendTailSlice();

        final int slicesSize = slices.size();

        lastMainIndex = findLastMainIndex(slices);
        durationUsWithSpeed = 0;
        previewDurationUs = 0;
        boundaries.clear();
        boundaries.add(0L);

        long totalPreview = 0;
        for (int i = 0; i < slicesSize; ++i) {
            final VideoSlice slice = slices.get(i);
            if (null != slice) {
                // A begin transition pulls the slice back over the previous one's end. After a
                // 5,000,000 µs slice, one with a 500,000 µs transition and a 3,000,000 µs duration
                // starts at 4,500,000, ending the timeline at 7,500,000.
                final long startTimeUs = durationUsWithSpeed - slice.getBeginTransitionDurationUs();
                slice.setStartTimeUs(startTimeUs);
                final long previewDuration = slice.getPreviewDurationUs();
                durationUsWithSpeed = slice.getStartTimeUs() + slice.getDurationUsWithSpeed();

                if (i <= lastMainIndex) {
                    previewDurationUs += previewDuration;
                    totalPreview += previewDuration;
                    boundaries.add(totalPreview);
                }
            }
        }
    }

    public long getDurationUsWithSpeed() {
        return durationUsWithSpeed;
    }

    public void reset(@Nullable ArrayList<VideoSlice> slices) {
        boundaries.add(0L);
        // A null argument leaves an empty list but skips layout, so previously computed durations
        // keep their values.
        this.slices = new ArrayList<>();
        if (null != slices) {
            this.slices.addAll(slices);
            updateTimeline();
        }
    }

    public void setDurationProvider(DurationProvider durationProvider) {
        this.durationProvider = durationProvider;
    }

    public interface DurationProvider {
        long getDurationUs();
    }
}
