/*
 * Shows the thumbnail strip for one VideoSlice being trimmed: the slice's duration is cut into
 * frames of frameDurationUs, each drawn frameSize pixels wide at the current pixels-per-second,
 * with a shorter final frame. setup must come first, since the setters throw otherwise;
 * setVideoSlice and setPixelsPerSecond may follow in either order, and once both are known
 * recalculateFrameSize derives the frame duration and count. FrameAdapter binds each item with
 * whatever bitmap the FrameExtractor returns at once, while loadVisibleFrames asks it to decode
 * the visible window when scrolling stops or the layout changes. Decoded frames come back through
 * FrameAdapter.onFrameReady on the main thread and refresh one item or all of them, as
 * needsFullRefresh decides.
 */
package com.fendevan.editorwidget.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.DeviceUtils;
import app.videoslice.util.DalnoRelExtensionsKt;

import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.timeline.TimelineLayoutManager;
import com.fendevan.vlog.base.view.autoscroll.AutoScrollRecyclerViewWithCallback;

import editor.timeline.FrameRequest;
import editor.timeline.FrameViewHolder;

import java.util.ArrayList;

import tracking.EventTracker;

import app.timeline.preview.DecodeTask;
import app.timeline.preview.FrameExtractor;

//视频裁剪的slice Item
public class SliceTrimFramesRecyclerView extends AutoScrollRecyclerViewWithCallback {
    /**
     * Shared with FrameAdapter: set when the scale or layout changes so the next arriving frame
     * refreshes every item, then cleared.
     */
    private boolean needsFullRefresh;
    private FrameExtractor frameProvider;
    private TimelineLayoutManager layoutManager;
    private int leftPadding;
    private FrameAdapter frameAdapter;
    /**
     * Window last sent to the decoder; -1 forces the next loadVisibleFrames to request again.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    /**
     * -1 until setPixelsPerSecond is called; loadVisibleFrames does nothing while it is negative.
     */
    private float pixelsPerSecond = -1;
    private int frameSize;
    private int frameCount;
    /**
     * Microseconds per full frame; FrameAdapter keeps its own copy, updated by
     * recalculateFrameSize.
     */
    private long frameDurationUs = 1000000L;
    private long sliceDurationUs;
    private VideoSlice videoSlice;
    private EventTracker eventTracker;

    public SliceTrimFramesRecyclerView(Context context) {
        this(context, null);
    }

    public SliceTrimFramesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliceTrimFramesRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private FrameRequest createFrameRequest(int position) {
        // The last frame is cut short: a 2500000 us slice in 1000000 us frames gives item 2
        // starting at 2000000 and lasting 500000 us.
        long pos = position * this.frameDurationUs;
        String imagePath = videoSlice.getImagePath();
        ArrayList<String> stickerImages = videoSlice.getStickerImages();
        // 如果是贴纸,并且存在贴纸帧动画,随便获取第一帧
        if (videoSlice.getType() == 6
                && stickerImages != null && stickerImages.size() > 0) {
            imagePath = stickerImages.get(0);
        }
        return new FrameRequest(pos, Math.min(this.sliceDurationUs - pos, this.frameDurationUs), videoSlice.getVideoInfo().getVideoId(), videoSlice.getType(), imagePath, videoSlice);
    }

    private void initialize() {
        // Without an item animator, notifyItemChanged redraws frames with no change animation.
        setItemAnimator(null);
        // Full-frame width in pixels; FrameAdapter also uses it as the item height.
        this.frameSize = DeviceUtils.dpToPx(getContext(), 60.0F);
        addOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleFrames();
                }
            }
        });
    }

    // Requests frames for the visible items plus 5 items on either side
    private void loadVisibleFrames() {
        if (this.layoutManager == null || this.frameAdapter == null || this.frameProvider == null) return;
        if (pixelsPerSecond < 0) return;
        if (videoSlice == null) return;
        DecodeTask decodeRequest = new DecodeTask(videoSlice);
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        if (firstVisiblePosition == firstVisibleItemPosition &&
                lastVisiblePosition == lastVisibleItemPosition) {
            // nothing changed
            return;
        }
        firstVisiblePosition = firstVisibleItemPosition;
        lastVisiblePosition = lastVisibleItemPosition;

        int preload = 5;
        // e.g. visible items 3 to 7 widen to 0 to 12, with the upper end capped at frameCount - 1.
        firstVisibleItemPosition = Math.max(0, firstVisibleItemPosition - preload);
        lastVisibleItemPosition = Math.min(frameCount - 1, lastVisibleItemPosition + preload);

        // Preload offscreen time points
        for (int pos = firstVisibleItemPosition; pos <= lastVisibleItemPosition; pos++) {
            long reqTimeUs = pos * frameDurationUs;
            decodeRequest.addFrameTime(reqTimeUs);
        }

        frameProvider.requestFrame(decodeRequest);
    }

    private void recalculateFrameSize() {

        // Frame time that fills frameSize pixels, e.g. 180 px at 90 px/s gives 2000000 us.
        frameDurationUs = Math.round(frameSize * 1000000L / pixelsPerSecond);
        // A non-positive result, from a negative rate or one so high that the division rounds to
        // 0, is logged and replaced by 8000 us.
        if (frameDurationUs <= 0) {
            if (eventTracker != null) {
                eventTracker.logEvent("SliceTrimFramesRecyclerView", " divide by zero ", " mFrameSize " + frameSize + " mPixelPerSeconds " + pixelsPerSecond);
            }
            frameDurationUs = 8000;
        }
        // The adapter's copy is updated before the refresh below, because onBindViewHolder and
        // onFrameReady divide by it.
        frameAdapter.setFrameDuration(frameDurationUs);
        sliceDurationUs = videoSlice.getOriginalDurationUsForTrimmingWithoutSpeed();
        // e.g. 5000000 us in 2000000 us frames gives ceil(2.5) = 3 items.
        frameCount = (int) Math.ceil(sliceDurationUs * 1.0f / frameDurationUs);
        frameAdapter.notifyDataSetChanged();
        loadVisibleFrames();
    }

    @Override
    public float adjustSpeed(float velocityX) {
        // Fling velocity scaled by the pixel rate times 10.
        return pixelsPerSecond * velocityX * 10;
    }

    public float getPixelPerSecond() {
        return pixelsPerSecond;
    }

    public boolean isAtStart() {
        // Both this and isAtEnd need setup to have created the layout manager.
        return this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    public boolean isAtEnd() {
        return this.layoutManager.findLastCompletelyVisibleItemPosition() == this.frameAdapter.getItemCount() - 1;
    }

    public void scrollToTime(long timeUs) {
        // e.g. 1000000 us frames at 100 px/s and a time of 2500000 us give item 2, 50 px into it.
        int position = (int) (timeUs / frameDurationUs);
        int offset = (int) ((timeUs - position * frameDurationUs) / 1000000F * this.pixelsPerSecond);
        // 时间轴左边添加一段空白，所有item都偏移这段空白用来适配播放起始点
        offset = this.leftPadding - offset;
        // With leftPadding 200, the example puts item 2's edge at 150 so the time sits at 200 px;
        // item 0 already carries the left inset as its decoration, so it is shifted back by
        // leftPadding.
        if (position == 0) {
            offset -= leftPadding;
        }
        ((TimelineLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    // Adds a left inset before the first item and a right inset after the last item
    public void setFrameInsets(final int left, final int right) {
        // Kept for scrollToTime, which aligns times against this inset.
        leftPadding = left;
        addItemDecoration(new ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = left;
                }
                // Read at layout time, so the right inset follows the current item count.
                if (position == frameAdapter.getItemCount() - 1) {
                    outRect.right = right;
                }

            }
        });
    }

    public void setEventTrack(EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    public void setPixelsPerSecond(float pixelsPerSecond) {
        if (frameAdapter == null) {
            throw new IllegalStateException("Call after setup");
        }
        this.pixelsPerSecond = pixelsPerSecond;
        if (videoSlice != null) {
            // A new scale needs every item rebuilt, and clearing the window makes
            // loadVisibleFrames request again.
            needsFullRefresh = true;
            this.firstVisiblePosition = -1;
            this.lastVisiblePosition = -1;
            recalculateFrameSize();
        }
    }

    public void setVideoSlice(@NonNull VideoSlice videoSlice) {
        if (frameAdapter == null) {
            throw new IllegalStateException("Call after setup");
        }
        this.videoSlice = videoSlice;
        this.firstVisiblePosition = -1;
        this.lastVisiblePosition = -1;
        // Waits for setPixelsPerSecond while the rate is not yet positive.
        if (pixelsPerSecond > 0) {
            recalculateFrameSize();
        }
    }

    public void setup(@NonNull FrameExtractor frameProvider) {
        this.frameProvider = frameProvider;
        // Must exist before either setter runs; the adapter registers itself as a frame listener
        // of the provider.
        this.frameAdapter = new FrameAdapter(this.frameSize, frameProvider);
        setAdapter(this.frameAdapter);
        this.layoutManager = new TimelineLayoutManager(getContext());
        setLayoutManager(this.layoutManager);
        this.layoutManager.setLayoutListener(new TimelineLayoutManager.NoOpLayoutListener() {
            public void onLayoutChanged() {
                // Posted so the request reads the visible positions after the current layout pass.
                post(new Runnable() {
                    public void run() {
                        needsFullRefresh = true;
                        loadVisibleFrames();
                    }
                });
            }
        });
    }

    class FrameAdapter extends Adapter<FrameViewHolder> implements FrameExtractor.FrameListener {

        /**
         * Frame callbacks are handed to the main thread through this handler before they touch the
         * adapter.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final FrameExtractor frameProvider;

        private final int frameHeight;

        /**
         * Kept equal to the outer frameDurationUs; used to map frame times back to positions and
         * to size items.
         */
        private long frameDurationUs = 1000000L;

        public FrameAdapter(@NonNull int frameHeight, FrameExtractor frameProvider) {
            this.frameHeight = frameHeight;
            this.frameProvider = frameProvider;
            needsFullRefresh = true;
            frameProvider.addListener(this);
        }

        private Bitmap loadBitmap(FrameRequest req) {
            // With no provider, or a released one, the item gets no bitmap and shows its black
            // background.
            if (frameProvider == null || frameProvider.isReleased()) {
                return null;
            }
            int sliceType = req.type;
            // Types 2 and 6 and colour-clear slices use one cached image by path whatever the
            // time; type 3 uses the transition frame; anything else decodes at req.timeUs,
            // following the slice's reverse flag.
            switch (sliceType) {
                case 2:
                case 6:
                    return frameProvider.getCachedFrame(req.imagePath, DalnoRelExtensionsKt.toPlainParams(req.slice));
                case 3:
                    return frameProvider.getTransitionFrame();
                default:
                    if (DalnoRelExtensionsKt.isColorClear(req.slice)) {
                        return frameProvider.getCachedFrame(req.imagePath, DalnoRelExtensionsKt.toPlainParams(req.slice));
                    }
                    return frameProvider.getFrame(req.videoId, req.timeUs, true, SliceTrimFramesRecyclerView.this.videoSlice.isReverse());
            }
        }

        public void onDecodeError(VideoInfo videoInfo, Exception e) {
        }

        public void onFrameReady(final int id, final long timeUs, @NonNull Bitmap bitmap) {
            mainHandler.post(new Runnable() {
                public void run() {
                    // Maps the frame time back to its item, e.g. 4000000 us in 2000000 us frames
                    // is item 2; id is not checked.
                    int pos = (int) (timeUs / frameDurationUs);
                    if (needsFullRefresh) {
                        notifyDataSetChanged();
                        needsFullRefresh = false;
                    } else if (pos == 0 && videoSlice != null && (videoSlice.getType() == 2
                            || videoSlice.getType() == 6)) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(pos);
                    }
                }
            });
        }

        public int getItemCount() {
            return frameCount;
        }

        public void onBindViewHolder(FrameViewHolder holder, int position) {
            FrameRequest req = createFrameRequest(position);
            // Width scales with the item's share of a full frame, e.g. a half frame at frameSize
            // 180 is 90 px wide.
            holder.itemView.getLayoutParams().width = Math.round((req.durationUs * 1.0f / frameDurationUs) * frameHeight);
            holder.itemView.requestLayout();
            holder.setBitmap(loadBitmap(req));
        }

        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ImageView frameView = new ImageView(parent.getContext());
            // -2 is WRAP_CONTENT; onBindViewHolder replaces the width.
            RecyclerView.LayoutParams layout = new RecyclerView.LayoutParams(-2, this.frameHeight);
            frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView.setLayoutParams(layout);
            frameView.setBackgroundColor(Color.BLACK);
            return new FrameViewHolder(frameView);
        }

        public void setFrameDuration(long frameDurationUs) {
            this.frameDurationUs = frameDurationUs;
        }
    }
}
