/*
 * Feeds a RecyclerView timeline strip with one view per video slice between two blank spacers,
 * sizing each slice by its duration and filling it with thumbnails. setScale turns pixels per
 * second into stepUs, the time one thumbnail covers, and records each slice's preview timestamps
 * at that step. setVisibleRange and attachPreviewView then call loadPreviews, which queues decode
 * tasks on the FrameExtractor for slices overlapping the visible window. Binding reads bitmaps for
 * the same window back from that extractor. screenWidth feeds stepUs and the decode size, so
 * setScreenSize must precede setScale and attachPreviewView for them to use it.
 */
package app.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.DensityUtils;
import app.core.MediaApplication;
import app.timeline.preview.BitmapCache;
import app.timeline.preview.DecodeTask;
import app.timeline.preview.FrameExtractor;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.core.util.SpeedCurves;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;
import com.fendevan.editorwidget.timeline.TimelineItemView;
import com.fendevan.editorwidget.timeline.TimelineView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions run 0 for the left spacer, 1..n for slices and n+1 for the right spacer, so a
 * slice index is always position minus one.
 */
public class TimelineAdapter extends AspectRatioAdapter<RecyclerView.ViewHolder> implements TimelineView.TimelineDataProvider {
    /**
     * View types from getItemViewType; both padding types get a SpacerViewHolder and the other two
     * get an inflated ItemViewHolder.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_TRANSITION = 1;
    public static final int TYPE_LEFT_PADDING = 2;
    public static final int TYPE_RIGHT_PADDING = 3;
    private static final String PAYLOAD_SCALE = "SCALE";
    private static final String PAYLOAD_REFRESH = "REFRESH";
    /**
     * Used until setScreenSize is called; screenWidth sizes thumbnails and decode requests and
     * sets stepUs.
     */
    private static final int SCREEN_HEIGHT_DEFAULT = 60;
    private static final int SCREEN_WIDTH_DEFAULT = 60;

    private int screenWidth = SCREEN_WIDTH_DEFAULT;
    private int screenHeight = SCREEN_HEIGHT_DEFAULT;

    /**
     * A mutable range reused for every slice in loadPreviews and overwritten on each pass, so its
     * value only has meaning inside that loop.
     */
    private final TimeRange sliceRange = TimeRange.create(0, 0);

    /**
     * Visible range at the last reload; setVisibleRange compares against it to skip reloads for
     * moves smaller than one step.
     */
    private final TimeRange lastRange = TimeRange.create(0, 0);

    /**
     * Timeline pixels per second of speed-adjusted time; it stays 0 until setScale.
     */
    private float scale;
    /**
     * Timeline microseconds covered by one screenWidth-wide thumbnail; it stays 0 until setScale,
     * which is why applyWidth checks for 0.
     */
    private long stepUs;
    private final TimelineDataSource dataSource;
    private FrameExtractor previewView;
    /**
     * Null until setVisibleRange, and while it is null no previews load or bind.
     */
    private TimeRange visibleRange;
    /**
     * The list returned by the data source, read in place; item count and positions follow its
     * size.
     */
    protected final List<VideoSlice> slices;
    private final int itemWidth;
    /**
     * Handed to the FrameExtractor in attachPreviewView, so frames cached there outlive any one
     * extractor.
     */
    private final BitmapCache previewCache;


    /**
     * Spacers default to half the screen width.
     */
    public TimelineAdapter(Context context, TimelineDataSource dataSource, long totalDuration) {
        this(context, dataSource, totalDuration, DensityUtils.getScreenWidth(context) / 2);
    }

    public TimelineAdapter(Context context, TimelineDataSource dataSource, long totalDuration, int itemWidth) {
        this.dataSource = dataSource;
        this.slices = dataSource.getSlices();
        this.itemWidth = itemWidth;
        this.previewCache = new BitmapCache(context.getApplicationContext(), frameCacheSize(totalDuration), videoCacheSize(totalDuration), thumbCacheSize(totalDuration));
    }

    /**
     * Widens the visible range by one step on each side before loading; it does nothing while the
     * range lies past the timeline end or no preview view is attached.
     */
    private void reloadPreviews() {
        TimeRange range = clampRange(visibleRange);
        if (range == null || previewView == null) return;
        loadPreviews(range);
    }

    private void loadPreviews(TimeRange range) {
        List<DecodeTask> t = new ArrayList<>();
        // Offset sums speed-adjusted durations, so each slice covers [offset, offset + duration)
        // on the timeline.
        long offset = 0;
        for (int i = 0; i < slices.size(); i++) {
            VideoSlice vs = slices.get(i);
            long duration = vs.getDurationUsWithSpeed();
            long sliceStart = offset;
            long sliceEnd = sliceStart + duration;
            offset = sliceEnd;
            // A negative duration would give an inverted span, so the slice is logged and skipped;
            // offset has already moved by that duration.
            if(sliceStart > sliceEnd) {
                MediaApplication.getApplication().getAppModule().logEvent("Timeline","ReloadTimeRange","start:"+sliceStart+",end:"+sliceEnd+",duration:"+duration);
            } else {
                sliceRange.setBegin(sliceStart);
                sliceRange.setEnd(sliceEnd);
                TimeRange clip = sliceRange.intersect(range);
                if (clip == null) continue;
                // The clip start is turned from a timeline offset into a source offset by the
                // speed curve, and then made absolute by adding the slice begin.
                long start1 = clip.begin() - sliceRange.begin();
                start1 = SpeedCurves.toSourceDurationUs(vs, start1);
                long start = start1 + vs.getBegin();
                // For example, a 1,200,000 us clip at a 500,000 us step gives ceil(2.4) = 3
                // frames.
                int count = (int) Math.ceil(clip.getDurationUs() * 1f / stepUs);
                List<Long> recordPreviewTimeUsList = vs.getRecordPreviewTimeUsList(start, count);
                // Without recorded points, times are spaced by the step scaled by the average
                // speed: step 500,000 at speed 2 from 4,000,000 gives 4,000,000, 5,000,000 and
                // 6,000,000.
                if (recordPreviewTimeUsList == null) {
                    recordPreviewTimeUsList = new ArrayList<>();
                    double frameByVideoSliceDuration = stepUs * vs.getAverageSpeed();
                    for (int j = 0; j < count; j++) {
                        recordPreviewTimeUsList.add(Math.round(start + j * frameByVideoSliceDuration));
                    }
                }
                // The i + 1 skips the left spacer at position 0.
                notifyItemChanged(i + 1, PAYLOAD_REFRESH);

                DecodeTask task = new DecodeTask(vs);
                for (Long timeUs : recordPreviewTimeUsList) {
                    task.addFrameTime(timeUs);
                }
                t.add(task);
            }
        }
        // All overlapping slices go out in one request, and none is sent when nothing overlaps.
        if (!t.isEmpty()) {
            previewView.requestFrames(t);
        }
    }

    private void bindPreview(RecyclerView.ViewHolder holder, int index) {
        long offset;
        int i = index - 1;
        // Spacers at 0 and n+1 return here, before slices.get would read index -1 or n.
        if (!(holder instanceof ItemViewHolder)) return;
        ItemViewHolder vh = (ItemViewHolder) holder;
        VideoSlice vs = slices.get(i);
        long duration = previewDurationOf(vs);
        if (duration <= 0) {
            return;
        }
        // Width and warning are set before the preview checks, so items get sized even when no
        // thumbnails can be shown.
        vh.applyWidth(duration, vs);
        TimeRange range = clampRange(visibleRange);
        if (visibleRange == null || range == null || previewView == null) return;

        // The start comes from summed preview durations, while loadPreviews sums speed-adjusted
        // durations.
        offset = getItemStartUs(i);
        TimeRange forMe = TimeRange.create(offset, offset + duration);
        TimeRange clip = forMe.intersect(range);
        if (clip == null) return;

        int vId = vs.getVideoInfo().getVideoId();
        long start = clip.begin() - forMe.begin();
        start = SpeedCurves.toSourceDurationUs(vs, start);
        start = start + vs.getBegin();
        int count = (int) Math.ceil(clip.getDurationUs() * 1f / stepUs);
        List<Long> times = vs.getRecordPreviewTimeUsList(start, count);


        // There is no fallback here, unlike loadPreviews: without points from computeRecordPoints
        // no thumbnails are set.
        if (times == null) return;

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int j = 0; j < times.size(); j++) {
            Bitmap bp = null;
            // Types 2, 6 and 3 ignore the timestamp and repeat one image per time entry, type 6
            // adding two bitmaps each; other types look up the frame for this video at each time.
            switch (vs.getType()) {
                case 2:
                    bp = previewView.getCachedFrame(vs.getImagePath(), DalnoRelExtensionsKt.buildBasicPropertyMap(vs));
                    break;
                case 6:
                    String key = vs.getImagePath();
                    if (vs.getStickerImages() != null && !vs.getStickerImages().isEmpty()) {
                        key = vs.getStickerImages().get(0);
                    }
                    bitmaps.add(previewView.getCachedFrame(key, DalnoRelExtensionsKt.buildBasicPropertyMap(vs)));
                    // falls through: this type also adds the transition frame
                case 3:
                    bp = previewView.getTransitionFrame();
                    break;
                default:
                    bp = previewView.getFrame(vId, times.get(j), true, vs.isReverse());
                    break;
            }
            bitmaps.add(bp);
        }
        // Counts whole steps from the slice start to the step boundary at or before the range
        // start: slice at 2,000,000, range at 3,300,000, step 500,000 gives (1,300,000 - 300,000)
        // / 500,000 = 2.
        long totalOffset = (range.begin() - (range.begin() - forMe.begin()) % stepUs - forMe.begin()) / stepUs;
        // A range starting before the slice gives a negative value, such as -700,000 becoming -1,
        // which is raised to 0.
        totalOffset = Math.max(totalOffset, 0);
        vh.getTimelineItem().setThumbnails(bitmaps, (int) totalOffset);
    }

    /**
     * Looks up the item's views and layout params once per holder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TimelineItemView timelineItem;
        private final RecyclerView.LayoutParams layoutParams;
        private final View warningView;

        ItemViewHolder(View itemView) {
            super(itemView);
            timelineItem = itemView.findViewById(R.id.timeline_item);
            layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            warningView = itemView.findViewById(R.id.ivWarning);
        }

        TimelineItemView getTimelineItem() {
            return timelineItem;
        }

        private void applyWidth(long duration, VideoSlice videoSlice) {
            if (stepUs != 0) {
                // Width is seconds times pixels per second: 2,500,000 us at scale 120 gives 300
                // px.
                int fixedWidth = Math.round(duration / 1000000f * scale);
                // setLayoutParams asks for a new layout, so it is only called when the width
                // changes.
                if (layoutParams.width != fixedWidth) {
                    layoutParams.width = fixedWidth;
                    itemView.setLayoutParams(layoutParams);
                }
            }
            warningView.setVisibility(videoSlice.isMissingMaterial() ? View.VISIBLE : View.GONE);
        }
    }

    public class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each cache size grows with total duration up to a fixed cap, which is also used for zero or
     * negative durations; taking the min before the int cast keeps the value in range. For
     * 60,000,000 this gives 400,000, the thumbnail size gives 75,000 and the frame size gives
     * 600,000.
     */
    private int videoCacheSize(long duration) {
        if (duration <= 0) {
            return 3000000;
        }
        return (int) Math.min(3000000, duration / 150);
    }

    private int thumbCacheSize(long duration) {
        if (duration <= 0) {
            return 600000;
        }
        return (int) Math.min(600000, duration / 800);
    }

    private int frameCacheSize(long duration) {
        if (duration <= 0) {
            return 4000000;
        }
        return (int) Math.min(4000000, duration / 100);
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void attachPreviewView(FrameExtractor previewView, boolean needResetStep) {
        this.previewView = previewView;
        // Frames are requested at half the stored screen size.
        this.previewView.setSize(screenWidth / 2, screenHeight / 2);
        this.previewView.setCache(previewCache);
        // With needResetStep false, nothing loads until the next setScale or visible-range change.
        if (needResetStep) {
            reloadPreviews();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        // For example, width 60 at 120 px/s gives stepUs = 500,000.
        stepUs = (long) (screenWidth / scale * 1000000);
        // Record points are rebuilt before the reload so that binding and loading read lists made
        // at the new step; this runs even with no preview view.
        updateAllSlices();
        if (previewView != null) {
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SCALE);
            reloadPreviews();
        }
    }

    /**
     * The range is always stored for later binds, but a reload happens only when an edge has moved
     * at least one step: with step 500,000, a begin moving from 0 to 300,000 reloads nothing and
     * one moving to 600,000 reloads.
     */
    public void setVisibleRange(TimeRange range) {
        if (range == null) return;
        visibleRange = range;
        if (Math.abs(lastRange.begin()-range.begin()) >= stepUs || Math.abs(lastRange.end()-range.end()) >= stepUs) {
            lastRange.setBegin(range.begin());
            lastRange.setEnd(range.end());
            reloadPreviews();
        }
    }

    /**
     * Pads the range by one step on each side and clips it to [0, duration]; it returns null when
     * the range begins past the end.
     */
    private TimeRange clampRange(TimeRange range) {
        if (range == null) return null;
        long duration = getDurationUs();
        if (range.begin() > duration) return null;
        long left = Math.max(range.begin() - stepUs, 0);
        long right = Math.min(range.end() + stepUs, duration);
        // A right edge within one step of the end snaps to the end: duration 10,000,000, step
        // 500,000 and end 9,200,000 pad to 9,700,000, which is 300,000 short, so 10,000,000 is
        // used.
        if (duration - right < stepUs) {
            right = duration;
        }
        return TimeRange.create(left, right);
    }

    @Override
    public int positionForTime(long time) {
        return dataSource.indexAtTime(time);
    }

    @Override
    public long getDurationUs() {
        return dataSource.getDurationUsWithSpeed();
    }

    @Override
    public int getItemCount() {
        // Two more than the slices, for the spacers.
        return slices.size() + 2;
    }


    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an id marks a position and not a slice.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a slice of type 3 to TYPE_TRANSITION and every other slice type to TYPE_VIDEO.
        return position == 0 ? TYPE_LEFT_PADDING : position == (slices.size() + 1) ? TYPE_RIGHT_PADDING : slices.get(position - 1).getType() == 3 ? TYPE_TRANSITION : TYPE_VIDEO;
    }

    @Override
    public float getPixelsPerUs() {
        return scale / 1e6f;
    }

    @Override
    public long getItemStartUs(int position) {
        long duration = 0;
        for (int i = 0; i < position; i++) {
            duration += slices.get(i).getPreviewDurationUs();
        }
        return duration;
    }

    @Override
    public List<Integer> getPositionsForFrame(int videoId, long framePts) {
        TimeRange range = clampRange(visibleRange);
        if (range == null) return null;
        List<Integer> positions = new ArrayList<>();
        long offset = 0;
        for (int i = 0; i < slices.size(); i++) {
            VideoSlice vs = slices.get(i);
            if (vs.getVideoInfo().getVideoId() == videoId && vs.getBegin() <= framePts && vs.getEnd() >= framePts && offset <= range.end() && offset + vs.getDurationUsWithSpeed() >= range.begin()) {
                positions.add(i + 1);
            }
            offset += vs.getDurationUsWithSpeed();
        }
        return positions;
    }

    @Override
    public float getAspectRatio() {
        // Returns scale, in pixels per second.
        return scale;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPreview(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Spacers are plain views itemWidth wide and full height, with nothing to bind.
        if (viewType == TYPE_LEFT_PADDING || viewType == TYPE_RIGHT_PADDING) {
            View spacer = new View(parent.getContext());
            final ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    itemWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            spacer.setLayoutParams(layoutParams);
            return new SpacerViewHolder(spacer);
        } else {
            ItemViewHolder vh = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_timeline, parent, false));
            // Preview width is the same screenWidth that sets stepUs.
            vh.getTimelineItem().setPreviewSize(screenWidth);
            return vh;
        }
    }

    /**
     * Subclasses can override this to change slice widths and the thumbnail span in bindPreview.
     */
    protected long previewDurationOf(@NonNull VideoSlice vs) {
        return vs.getPreviewDurationUs();
    }

    public void updateAllSlices() {
        for (VideoSlice slice : slices) {
            computeRecordPoints(slice);
        }
    }

    /**
     * Records frameCount + 1 source timestamps, one per timeline step, plus a last point at the
     * slice end. For 1,200,000 us, a 500,000 step, begin 0 and a one-to-one curve, that gives 0,
     * 500,000, 1,000,000 and 1,200,000.
     */
    public void computeRecordPoints(VideoSlice vs) {
        List<Long> recordPreviewTimeUsList = new ArrayList<>();
        int frameCount = (int) Math.ceil(vs.getDurationUsWithSpeed() * 1f / stepUs);
        long start = vs.getBegin();
        long cumulativeDuration = 0;
        for (int i = 0; i < frameCount; i++) {
            recordPreviewTimeUsList.add(start);
            // The timeline position is capped at the slice duration, so the last step can be
            // short.
            cumulativeDuration = Math.min(cumulativeDuration + stepUs, vs.getDurationUsWithSpeed());
            long duration = cumulativeDuration;
            duration = SpeedCurves.toSourceDurationUs(vs, duration);
            start = duration + vs.getBegin();
        }
        // The last point is capped at begin plus the source duration.
        recordPreviewTimeUsList.add(Math.min(start, vs.getBegin() + vs.getDurationUs()));
        vs.setRecordStepTime(stepUs);
        vs.setRecordPreviewTimeUsList(recordPreviewTimeUsList);
    }

    /**
     * Supplies the slices, their total speed-adjusted duration and the time-to-index lookup used
     * by positionForTime.
     */
    public interface TimelineDataSource {
        long getDurationUsWithSpeed();

        int indexAtTime(long time);

        ArrayList<VideoSlice> getSlices();
    }
}
