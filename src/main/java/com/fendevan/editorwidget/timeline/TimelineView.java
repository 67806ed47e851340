/*
 * Shows a horizontally scrolling timeline whose adapter must also implement TimelineDataSource to
 * convert between item positions, microseconds and pixels. List item p (from 1) starts at data
 * time getTimeForPosition(p - 1), and the current time is the one lying startOffset pixels from
 * the left edge. Each layout change reported by TimelineLayoutManager recomputes that time and the
 * surrounding visible range, and notifies the TimelineListener only when either one changed;
 * seekToTime and scrollToTime move the list the other way. Decoded frames from FrameExtractor are
 * posted to the UI thread to refresh the items that show them, and taps arrive through a
 * non-intercepting TimelineTouchListener.
 */
package com.fendevan.editorwidget.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.ViewUtils;

import com.fendevan.data.bean.VideoInfo;
import com.fendevan.editorwidget.TimeRange;
import com.fendevan.vlog.base.view.autoscroll.AutoScrollRecyclerViewWithCallback;

import timeline.BaseRatioAdapter;

import java.util.List;

import app.timeline.preview.FrameExtractor;

public class TimelineView extends AutoScrollRecyclerViewWithCallback implements TimelineLayoutManager.LayoutListener, FrameExtractor.FrameListener {

    public interface TimelineListener {
        void onItemTouch(MotionEvent event, int position, View child);

        void onEmptyTap();

        void onDoubleTap();

        void onTimeChanged(long timeUs, @Nullable TimeRange visibleRange);

        void onLoadError(VideoInfo videoInfo, Exception e);

        void onFrameUpdated();

    }

    public static abstract class TimelineListenerAdapter implements TimelineListener {

        @Override
        public void onItemTouch(MotionEvent event, int position, View child) {

        }

        @Override
        public void onEmptyTap() {

        }

        @Override
        public void onDoubleTap() {

        }

        @Override
        public void onLoadError(VideoInfo videoInfo, Exception e) {

        }

        @Override
        public void onFrameUpdated() {

        }
    }

    /**
     * Created with interception off, so children keep their touch events while taps are still
     * reported.
     */
    private final TimelineTouchListener gestureHandler;
    private TimelineDataSource dataSource;
    private TimelineListener timeListener;
    /**
     * -1 until a time has been computed; getTimeUs reports it as 0.
     */
    private long timeUs = -1L;
    /**
     * Playhead position in pixels from the left edge; all time and visible-range math is anchored
     * there.
     */
    private int startOffset = 0;
    private boolean scaleInProgress = false;

    /**
     * Mutated in place, so listeners always receive this same instance.
     */
    private final TimeRange visibleRange = TimeRange.create(0L, 0L);

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gestureHandler = new TimelineTouchListener(this, new TimelineTouchListener.TouchCallbackAdapter() {
            @Override
            public void onItemTap(View view, int position, MotionEvent event) {
                if (timeListener != null) {
                    timeListener.onItemTouch(event, position, view);
                }
            }

            @Override
            public void onBlankDoubleTap() {
                if (timeListener != null) {
                    timeListener.onDoubleTap();
                }
            }

            @Override
            public void onEmptyTap() {
                if (timeListener != null) {
                    timeListener.onEmptyTap();
                }
            }

        }, false);
        addOnItemTouchListener(gestureHandler);
    }

    // 获取第一个可视元素的时间位置
    private long getFirstVisibleTimeUs() {
        int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) return -1;
        // Position 0 is measured as item 1, whose data time is getTimeForPosition(0).
        if (firstVisibleItem == 0) firstVisibleItem = 1;
        View firstVisibleView = getLayoutManager().findViewByPosition(firstVisibleItem);
        if (firstVisibleView == null) {
            // Falls back to the last stored time when the item has no view.
            return timeUs;
        }
        float scroller = startOffset / dataSource.getPixelsPerUs();
        float offset = ViewUtils.getLeftWithoutMargin(firstVisibleView) / dataSource.getPixelsPerUs();
        // Time under the playhead: e.g. 0.001 px/us, startOffset 300, item 1's left edge at 100
        // and its start time 0 give 300000 - 100000 + 0 = 200000 us, then clamped to
        // 0..duration-1.
        float target = scroller - offset + dataSource.getTimeForPosition(firstVisibleItem - 1);
        float result = Math.min(target, dataSource.getDurationUs() - 1);
        result = Math.max(0, result);
        return (long) result;
    }

    // Range spanning startOffset pixels on each side of timeUs, clamped to the duration
    private TimeRange computeVisibleRange(long timeUs) {
        // Null when no time is known or the playhead offset is not positive; updateVisibleRange
        // then skips the update.
        if (timeUs == -1L || startOffset == 0 || startOffset <= 0) {
            return null;
        }
        TimeRange timeRange = TimeRange.create(0L, 0L);
        double rightRange = (double) startOffset / dataSource.getPixelsPerUs();
        // e.g. startOffset 300 at 0.001 px/us spans 300000 us each way, so at time 200000 the
        // range becomes 0 to min(duration, 500000).
        timeRange.setBegin((long) Math.max(0, timeUs - rightRange));
        timeRange.setEnd((long) Math.min(dataSource.getDurationUs(), timeUs + rightRange));
        return timeRange;
    }

    private float timeToPixels(long targetUs) {
        return targetUs * dataSource.getPixelsPerUs();
    }

    private void updateVisibleRange(boolean force) {
        final long newTimeUs = getFirstVisibleTimeUs();
        final TimeRange newRange = computeVisibleRange(newTimeUs);
        if (newRange == null) {
            return;
        }
        // force bypasses this check so seekToTime can re-report an unchanged time.
        if (this.timeUs == newTimeUs && this.visibleRange.equals(newRange) && !force) {
            return;
        }

        this.timeUs = newTimeUs;
        this.visibleRange.setBegin(newRange.begin());
        this.visibleRange.setEnd(newRange.end());
        if (timeListener != null) {
            timeListener.onTimeChanged(timeUs, visibleRange);
        }

    }

    @Override
    public float adjustSpeed(float velocityX) {
        Adapter adapter = getAdapter();
        if (adapter instanceof BaseRatioAdapter) {
            // Fling velocity scaled by the adapter's aspect ratio times 10; 0 for any other
            // adapter.
            return ((BaseRatioAdapter) adapter).getAspectRatio() * velocityX * 10;
        }
        return 0;
    }

    @Override
    public void onDecodeError(VideoInfo videoInfo, Exception e) {
        if (timeListener != null) {
            timeListener.onLoadError(videoInfo, e);
        }
    }

    @Override
    public void onFrameReady(final int id, final long timeUs, @NonNull Bitmap bitmap) {
        // Posted so the adapter notifications and the listener call run on the view's UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                List<Integer> poses = dataSource.getPositionsForBitmap(id, timeUs);
                if (poses != null && !poses.isEmpty()) {
                    for (Integer pos : poses) {
                        // The REFRESH payload reaches onBindViewHolder as a partial update, so the
                        // item can rebind just its frame.
                        if (dataSource instanceof Adapter) {
                            ((Adapter) dataSource).notifyItemChanged(pos, "REFRESH");
                        } else {
                            Adapter adapter = getAdapter();
                            if (adapter != null) adapter.notifyItemChanged(pos);
                        }
                    }
                } else {
                    // With no matching positions, every item is rebound.
                    Adapter adapter = getAdapter();
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                if (timeListener != null) {
                    timeListener.onFrameUpdated();
                }
            }
        });
    }

    @Override
    public void onLayoutChanged() {
        updateVisibleRange(false);
    }

    public long getTimeUs() {
        return timeUs < 0 ? 0 : timeUs;
    }

    @Nullable
    public TimeRange getVisibleTimeRange() {
        return visibleRange;
    }

    public void scrollToTime(long targetUs, boolean anim, int round) {
        // While a scale is in progress, jumps straight to the position for targetUs without
        // notifying the listener, instead of scrolling by a pixel distance.
        if (scaleInProgress) {
            setTimeWithReload(targetUs);
            return;
        }
        // A first scroll before any time was computed measures from 0.
        if (timeUs == -1) {
            timeUs = 0;
        }
        // Scrolls by the pixel difference from the current time; e.g. at 0.001 px/us, going from
        // 1000000 to 1500500 gives 500.5 px, so round 0 yields 500, round 1 yields 501 and any
        // other value yields Math.round's 501.
        float moveDistance = timeToPixels(targetUs - timeUs);
        int newValue;
        switch (round) {
            case 0:
                newValue = (int) Math.floor(moveDistance);
                break;
            case 1:
                newValue = (int) Math.ceil(moveDistance);
                break;
            default:
                newValue = Math.round(moveDistance);
                break;
        }
        if (anim) {
            smoothScrollBy(newValue, 0);
        } else {
            scrollBy(newValue, 0);
        }
    }

    public void seekToTime(long targetUs, boolean updateRange) {
        if (targetUs < 0) return;
        //当前时间对应的列表位置
        int pos = dataSource.getPositionForTime(targetUs);
        long leftMinusUs = targetUs - dataSource.getTimeForPosition(pos);
        // Negative pixel distance from the item's start to targetUs, e.g. -200 for a target of
        // 1200000 in an item starting at 1000000 at 0.001 px/us. List position pos + 1 is used
        // because item p holds data time getTimeForPosition(p - 1); with startOffset 300, the
        // item's left edge lands at 100, putting targetUs under the playhead.
        int offset = -(int) (leftMinusUs * dataSource.getPixelsPerUs());
        ((TimelineLayoutManager) getLayoutManager()).scrollToPositionWithOffset(pos + 1, offset + startOffset);
        // Forced so the listener hears the time even when it matches the stored one.
        if (updateRange) {
            updateVisibleRange(true);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // In the layout editor the type check and dataSource assignment are skipped; a null
        // adapter clears dataSource.
        if (!isInEditMode()) {
            if (adapter != null && !(adapter instanceof TimelineDataSource)) {
                throw new IllegalArgumentException("Require " + TimelineDataSource.class.getSimpleName());
            }
            dataSource = (TimelineDataSource) adapter;
        }
        super.setAdapter(adapter);
    }

    public void setEditingStatus(boolean editingStatus) {
        gestureHandler.setEditing(editingStatus);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Also allows or stops scrolling in the TimelineLayoutManager, which this cast requires.
        super.setEnabled(enabled);
        ((TimelineLayoutManager) getLayoutManager()).setScrollable(enabled);
    }

    @Override
    public void setLayoutManager(@NonNull LayoutManager layout) {
        // Registering this view as the layout listener makes every layout change drive
        // updateVisibleRange.
        if (!isInEditMode()) {
            if (!(layout instanceof TimelineLayoutManager)) {
                throw new IllegalArgumentException("Require " + TimelineLayoutManager.class.getSimpleName());
            }
            ((TimelineLayoutManager) layout).setLayoutListener(this);
        }
        super.setLayoutManager(layout);
    }

    public void setScaleInProgress(boolean inProgress) {
        this.scaleInProgress = inProgress;
    }

    public void setStartOffset(int x) {
        // Takes effect on the next layout change or seek; nothing is recomputed here.
        this.startOffset = x;
    }

    public void setTimeListener(TimelineListener timelineListener) {
        this.timeListener = timelineListener;
    }

    public void setTimeWithReload(final long timeUs) {
        // Seeks without a forced range update, so the listener is not notified here.
        seekToTime(timeUs, false);
    }

    /**
     * Implemented by the adapter passed to setAdapter; getPixelsPerUs drives every time-to-pixel
     * conversion in this view.
     */
    public interface TimelineDataSource {
        float getPixelsPerUs();

        long getDurationUs();

        int getPositionForTime(long timeUs);

        long getTimeForPosition(int position);

        List<Integer> getPositionsForBitmap(int id, long timeUs);
    }

}
