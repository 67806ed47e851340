/*
 * Feeds a horizontal RecyclerView timeline: each video slice from the SliceProvider becomes one
 * item whose width is its duration times a pixels-per-second scale, with a blank spacer item at
 * each end. setPreviewSize and then setScale fix the thumbnail step and precompute each slice's
 * preview times; setTimelineView attaches the frame extractor and shares the cache. As the
 * selected range moves, it is padded by one step, intersected with each slice's timeline span,
 * converted to source times and sent as decode requests, while bound items pull cached frames into
 * their thumbnail strips.
 */
package timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.SpeedCurve;
import app.permission.DeviceUtils;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;
import com.fendevan.editorwidget.timeline.TimelineItemView;
import com.fendevan.editorwidget.timeline.TimelineView;
import app.timeline.preview.BitmapCache;
import app.timeline.preview.DecodeTask;
import app.timeline.preview.FrameExtractor;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 最简单的时间线适配器
 */
public class TimelineAdapter extends BaseRatioAdapter<RecyclerView.ViewHolder> implements TimelineView.TimelineDataSource {
    /**
     * Slice i is shown at adapter position i + 1 because position 0 is the leading spacer.
     */
    protected final List<VideoSlice> slices;
    private final SliceProvider dataSource;
    /**
     * Width in pixels of each spacer item.
     */
    private final int itemWidth;

    private final BitmapCache previewLoader;

    /**
     * Null until setTimelineView; reload and bind paths return early while it is unset.
     */
    private FrameExtractor timelineView;
    /**
     * viewWidth also sets stepTimeUs in setScale, so a new preview width takes effect on the next
     * setScale.
     */
    private int viewWidth = 60;
    private int viewHeight = 60;
    // 每秒对应的像素数
    private float scale;
    // 最小绘制时间范围
    private long stepTimeUs;
    // 选中的时间范围
    private TimeRange selectedRange;

    // 专门用于计算的时间范围对象
    private final TimeRange sliceRange = TimeRange.create(0, 0);
    /**
     * Last range that triggered a reload; setSelectedRange compares against it to skip small
     * moves.
     */
    private final TimeRange visibleRange = TimeRange.create(0, 0);

    public TimelineAdapter(Context context, SliceProvider dataSource, long totalDuration) {
        // Spacer width defaults to half the screen width.
        this(context, dataSource, totalDuration, DeviceUtils.getScreenWidth(context) / 2);
    }

    public TimelineAdapter(Context context, SliceProvider dataSource, long totalDuration, int width) {
        this.dataSource = dataSource;
        this.slices = dataSource.getSlices();
        itemWidth = width;
        previewLoader = new BitmapCache(context.getApplicationContext(), getBitmapCacheSize(totalDuration),
                getPreviewCacheSize(totalDuration), getThumbCacheSize(totalDuration));
    }

    public void setSelectedRange(TimeRange range) {
        if (range == null) return;
        selectedRange = range;
        // Reloads only when either edge moved by at least one step since the last reload. With a
        // 500,000 µs step, moving from [1,000,000, 3,000,000] to [1,300,000, 3,300,000] reloads
        // nothing, but a later move to [1,600,000, 3,600,000] does. Before setScale the step is 0,
        // so every call reloads.
        if (Math.abs(visibleRange.begin() - range.begin()) >= stepTimeUs ||
                Math.abs(visibleRange.end() - range.end()) >= stepTimeUs) {
            // the range is out of the margin
            visibleRange.setBegin(range.begin());
            visibleRange.setEnd(range.end());
            reloadSelectedRange();
        }
    }

    private void reloadSelectedRange() {
        // The padded range is used, so frames one step beyond each edge are requested before they
        // scroll into view.
        TimeRange range = clampRange(selectedRange);
        if (range != null && timelineView != null) {
            reloadTimeRange(range);
        }
    }

    /**
     * 当前 slice，查找对应位置 update 和 load
     *
     * @param range 入参当前时间轴范围，用于确定需要加载哪些帧
     */
    private void reloadTimeRange(TimeRange range) {
        // start and end track each slice's span on the timeline, built by summing speed-adjusted
        // durations.
        long start = 0, end = 0;
        // 是否有需要预览的数据
        List<DecodeTask> requests = new ArrayList<>();
        for (int i = 0; i < slices.size(); i++) {
            VideoSlice slice = slices.get(i);
            long d = slice.getDurationUsWithSpeed();
            end = start + d;
            // Only a negative duration makes start exceed end; such a slice is logged and skipped.
            if (start > end) {
                // 这种特殊情况暂不处理
                Timber.tag("Timeline").d("ReloadTimeRange start:" + start + ",end:" + end + ",duration:" + d);
                start = end;
                continue;
            }
            // sliceRange is a reused scratch object, valid only within this iteration.
            sliceRange.setBegin(start);
            sliceRange.setEnd(end);
            TimeRange intersection = sliceRange.intersect(range);
            if (intersection != null) {
                // 有交集，更新未知的 VH
                long srcB = intersection.begin() - sliceRange.begin();

                // 将时间线上的偏移换算为素材时间
                long vs = SpeedCurve.toSpeedAdjustedTime(slice, srcB) + slice.getBegin();
                // One frame per step of overlap, rounded up: 1,200,000 µs of overlap at a 500,000
                // µs step needs 3 frames.
                int cnt = (int) Math.ceil(intersection.getDurationUs() * 1.0f / stepTimeUs);

                List<Long> updateIndexList = slice.getRecordPreviewTimeUsList(vs, cnt);
                // Without recorded preview times, frames are spaced evenly from vs by average
                // speed times the step in source time.
                if (updateIndexList == null) {
                    updateIndexList = new ArrayList<>();
                    double num = slice.getAverageSpeed() * stepTimeUs;
                    for (int j = 0; j < cnt; j++) {
                        updateIndexList.add(Math.round(vs + j * num));
                    }
                }
                notifyItemChanged(i + 1, "REFRESH");

                DecodeTask request = new DecodeTask(slice);
                for (Long time : updateIndexList) {
                    request.addFrameTime(time);
                }
                requests.add(request);
            }
            start = end;
        }
        // Requests for all overlapping slices go to the extractor in one batch, and only if at
        // least one slice overlapped.
        if (!requests.isEmpty()) {
            timelineView.requestFrames(requests);
        }
    }

    /**
     * Pads the range by one step on each side within [0, total duration] and snaps the end to the
     * total when less than a step short. With a 500,000 step and total 3,800,000, [1,000,000,
     * 3,000,000] becomes [500,000, 3,800,000], since 3,500,000 is within a step of the end. A
     * range starting past the end gives null.
     */
    private TimeRange clampRange(TimeRange range) {
        if (range == null) {
            return null;
        }
        long maxEnd = getDurationUs();
        if (range.begin() <= maxEnd) {
            long beginRange = Math.max(range.begin() - stepTimeUs, 0);
            long endRange = Math.min(range.end() + stepTimeUs, maxEnd);
            if (maxEnd - endRange < stepTimeUs) {
                // 接近结尾时直接延伸到结尾
                endRange = maxEnd;
            }
            return TimeRange.create(beginRange, endRange);
        } else {
            return null;
        }
    }

    /**
     * Divides the duration by a fixed count and caps it at a default, with non-positive durations
     * getting the default; the two methods below use the same rule with other counts and caps. A
     * 30,000,000 µs timeline gives 200,000 here.
     */
    private int getPreviewCacheSize(long durationUs) {
        int defaultSize = 3000 * 1000;
        final int MIN_COUNT = 150;
        return durationUs <= 0 ? defaultSize
                : (int) Math.min(defaultSize, durationUs / MIN_COUNT);
    }

    private int getThumbCacheSize(long durationUs) {
        int defaultSize = 600 * 1000;
        final int MIN_COUNT = 800;
        return durationUs <= 0 ? defaultSize
                : (int) Math.min(defaultSize, durationUs / MIN_COUNT);
    }

    private int getBitmapCacheSize(long durationUs) {
        int defaultSize = 4000 * 1000;
        final int MIN_COUNT = 100;
        return durationUs <= 0 ? defaultSize
                : (int) Math.min(defaultSize, durationUs / MIN_COUNT);
    }

    /**
     * 当缩放比例更改时，所有的片段都需要重算
     */
    public void recalcAllSlices() {
        for (VideoSlice slice : slices) {
            computePreviewTimes(slice);
        }
    }

    /**
     * Records source times for a slice's thumbnails: one per step of its speed-adjusted duration,
     * rounded up, plus a closing entry capped at the slice's source end. A 1,200,000 µs slice at a
     * 500,000 µs step gives timeline offsets 0, 500,000, 1,000,000 and 1,200,000, each mapped
     * through the speed curve and shifted by the slice's begin.
     */
    public void computePreviewTimes(VideoSlice slice) {
        List<Long> timeList = new ArrayList<>();
        int showCount = (int) Math.ceil(slice.getDurationUsWithSpeed() * 1.0f / stepTimeUs);
        long timeline = slice.getBegin();
        long time2 = 0;
        for (int i = 0; i < showCount; i++) {
            timeList.add(timeline);
            time2 = Math.min(time2 + stepTimeUs, slice.getDurationUsWithSpeed());
            // 将时间线上的偏移换算为素材时间
            timeline = slice.getBegin() + SpeedCurve.toSpeedAdjustedTime(slice, time2);
        }
        timeList.add(Math.min(timeline, slice.getBegin() + slice.getDurationUs()));

        slice.setRecordStepTime(stepTimeUs);
        slice.setRecordPreviewTimeUsList(timeList);
    }

    public void setPreviewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setTimelineView(FrameExtractor timelineView, boolean clearCache) {
        this.timelineView = timelineView;
        // The extractor is given half the preview size and this adapter's cache; with clearCache
        // set the selected range is reloaded right away.
        this.timelineView.setSize(viewWidth / 2, viewHeight / 2);
        this.timelineView.setCache(previewLoader);
        if (clearCache) {
            reloadSelectedRange();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        // The step is the microseconds one thumbnail width covers: 60 px at 120 px/s gives 500,000
        // µs.
        stepTimeUs = (long) (viewWidth / scale * 1_000_000);
        // 可以立即刷新全部的
        recalcAllSlices();
        // Preview times are recomputed regardless, but views are rebound and frames reloaded only
        // once an extractor is attached.
        if (timelineView != null) {
            notifyItemRangeChanged(0, getItemCount(), "SCALE");
            reloadSelectedRange();
        }
    }


    @Override
    public int getPositionForTime(long time) {
        // 处理题材和时间轴时间对应关系
        return dataSource.indexAtTime(time);
    }

    @Override
    public long getDurationUs() {
        return dataSource.getTotalDuration();
    }

    @Override
    public int getItemCount() {
        // A spacer before the first slice and one after the last.
        return slices.size() + 1 /* spacer */ + 1 /* spacer */;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // View types: 2 for the leading spacer, 3 for the trailing spacer, 1 for slices of type 3,
        // 0 for all other slices.
        if (position == 0) {
            return 2;
        } else if (position == slices.size() + 1) {
            return 3;
        }
        VideoSlice slice = slices.get(position - 1);
        if (slice.getType() == 3) {
            return 1;
        }
        return 0;
    }

    @Override
    public float getPixelsPerUs() {
        // scale is pixels per second, so dividing by a million gives pixels per microsecond.
        return scale / 1_000_000;
    }


    @Override
    public long getTimeForPosition(int position) {
        // position is a slice index, not an adapter position: the preview durations of the slices
        // before it are summed.
        long time = 0;
        for (int i = 0; i < position; i++) {
            time += slices.get(i).getPreviewDurationUs();
        }
        return time;
    }

    @Override
    public List<Integer> getPositionsForBitmap(int videoId, long time) {
        // Returns null when there is no selection or it starts past the end, and an empty list
        // when nothing matches.
        TimeRange range = clampRange(selectedRange);
        if (range == null) {
            return null;
        }
        // 遍历所有的 slice，找到绑定关系
        List<Integer> positions = new ArrayList<>();
        long s = 0;
        for (int i = 0; i < slices.size(); i++) {
            VideoSlice slice = slices.get(i);
            // A slice matches when it uses the same source video and its source span contains the
            // frame time, inclusive at both ends.
            boolean contain = slice.getVideoInfo().getVideoId() == videoId &&
                    slice.getBegin() <= time && slice.getEnd() >= time;
            if (contain) {
                // 与可见区域有交集时才需要通知更新
                if (s <= range.end() && s + slice.getDurationUsWithSpeed() >= range.begin()) {
                    positions.add(i + 1);
                }
            }
            s += slice.getDurationUsWithSpeed();
        }
        return positions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both spacers are blank views itemWidth wide, with -1 for a MATCH_PARENT height.
        if (viewType == 2) {
            View v = new View(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, -1));
            return new SpacerViewHolder(v);
        }
        if (viewType == 3) {
            View v = new View(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, -1));
            return new SpacerViewHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_simple_timeline, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.timelineItemView.setPreviewSize(viewWidth);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Spacers have nothing to bind.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        final ItemViewHolder previewHolder = (ItemViewHolder) holder;
        final VideoSlice slice = slices.get(position - 1);
        long duration = getSlicePreviewDuration(slice);

        // A zero or negative duration leaves the item's previous width and thumbnails in place.
        if (duration <= 0) {
            return;
        }
        previewHolder.updateWidth(duration, slice);
        // The width is set even before a selection or extractor exists; thumbnails need both.
        TimeRange range = clampRange(selectedRange);
        if (selectedRange == null || range == null || timelineView == null) {
            return;
        }

        long time = getTimeForPosition(position - 1);
        TimeRange sliceTR = TimeRange.create(time, time + duration);
        // This local visibleRange is the slice's overlap with the padded range, separate from the
        // field of the same name.
        TimeRange visibleRange = sliceTR.intersect(range);
        if (visibleRange == null) {
            return;
        }
        // 将时间线上的偏移换算为素材时间
        long startTime = SpeedCurve.toSpeedAdjustedTime(slice, visibleRange.begin() - sliceTR.begin()) + slice.getBegin();
        int cnt = (int) Math.ceil(visibleRange.getDurationUs() * 1.0f / stepTimeUs);
        int videoId = slice.getVideoInfo().getVideoId();
        List<Long> timeList = slice.getRecordPreviewTimeUsList(startTime, cnt);
        // With no recorded times for this span, the item keeps its current thumbnails.
        if (timeList == null) {
            return;
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            // Slice type 2 adds the frame for its image path, type 3 adds the transition frame,
            // and other types look up a video frame at each recorded time.
            switch (slice.getType()) {
                case 2:
                    bitmaps.add(timelineView.getCachedFrame(slice.getImagePath(), DalnoRelExtensionsKt.buildBasicPropertyMap(slice)));
                    break;
                case 3:
                    bitmaps.add(timelineView.getTransitionFrame());
                    break;
                default:
                    long time1 = timeList.get(i);
                    bitmaps.add(timelineView.getFrame(videoId,
                            time1, true, slice.isReverse()));
                    break;
            }

        }
        // startTime -> offset
        long tDiff = (range.begin() - sliceTR.begin()) % stepTimeUs;
        // and thumb index
        int index = (int) Math.max((range.begin() - tDiff - sliceTR.begin()) / stepTimeUs, 0);
        previewHolder.timelineItemView.setThumbnails(bitmaps, index);
    }

    @Override
    public float getAspectRatio() {
        // The pixels-per-second scale serves as the aspect ratio.
        return scale;
    }

    /**
     * @return item 要展示的内容的长度
     */
    protected long getSlicePreviewDuration(@NonNull VideoSlice slice) {
        // Subclasses can override this to size items by another duration.
        return slice.getPreviewDurationUs();
    }

    public class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one slice's thumbnail strip and missing-material warning, keeping its layout params so
     * width changes reuse them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TimelineItemView timelineItemView;
        private final View warningView;
        private final RecyclerView.LayoutParams layoutParams;


        ItemViewHolder(View itemView) {
            super(itemView);
            timelineItemView = itemView.findViewById(R.id.timeline_item);
            layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            warningView = itemView.findViewById(R.id.ivWarning);
        }

        private void updateWidth(long d, VideoSlice slice) {
            if (stepTimeUs != 0) {
                // The width is the duration in seconds times the scale, rounded: 1,200,000 µs at
                // 120 px/s is 144 px. It is set only after setScale gives a nonzero step, and the
                // view is laid out again only when the width changes.
                int newWidth = Math.round(d / 1_000_000f * scale);
                if (layoutParams.width != newWidth) {
                    layoutParams.width = newWidth;
                    itemView.setLayoutParams(layoutParams);
                }
            }
            warningView.setVisibility(slice.isMissingMaterial() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * indexAtTime backs getPositionForTime, and getTotalDuration bounds clampRange.
     */
    public interface SliceProvider {
        /**
         * Called once, in the constructor, to fill slices.
         */
        ArrayList<VideoSlice> getSlices();

        int indexAtTime(long time);

        long getTotalDuration();
    }
}
