/*
 * Activity that trims one or more VideoSlices. It reads the slices from a Bundle in the intent and
 * plays the current slice in an EditorVideoView, above a scrolling strip of thumbnails overlaid by
 * a SliceTrimDecorView whose edges mark the selection. Each slice's working selection is a
 * TimeRange kept in sliceRanges by slice ID. Dragging an edge (dragSliceEdge), scrolling the
 * frames (onScrolled) or tapping a preset (applyDurationPreset) changes that range, and
 * saveSliceRange copies it into the slice and restarts looped playback. selectSlice, run when the
 * player reports prepared and on slice navigation, recomputes the per-slice limits; confirm
 * returns the edited list as the RESULT_OK extra.
 */
package com.fendevan.editorwidget.trim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;
import com.fendevan.editorwidget.editableitem.ItemEditDecorView;
import com.fendevan.editorwidget.editableitem.SliceTrimDecorView;
import com.fendevan.videoplayer.EditorVideoView;
import com.fendevan.videoplayer.NoOpPlaybackListener;
import com.fendevan.vlog.base.BaseActivity;

import app.permission.DeviceUtils;

import ui.viewport.ViewportHost;

import java.util.ArrayList;

import app.timeline.preview.BitmapCache;
import video.decode.MultipleVideoDecoder;

import app.media2.SpeedCurve;
import app.media2.VideoInfoUtils;

/**
 * Implements ViewportHost; setupViews registers the activity as the frame list's auto-scroll
 * callback, which is answered by isEnabled, isVisible and toPixels.
 */
public class VideoTrimActivity extends BaseActivity implements View.OnClickListener, ViewportHost {
    /**
     * Keys of the values that startWithSlices packs into a Bundle stored under BUNDLE_DATA;
     * EXTRA_VIDEO_SLICES is also the key of the result list sent back on confirm.
     */
    public static final String EXTRA_VIDEO_SLICES = "extra_video_slices";
    public static final String EXTRA_VIDEO_SLICE_INDEX = "extra_video_slice_index";
    public static final String EXTRA_SHOW_TITLE_IF_SINGLE_SLICE = "extra_show_title_if_single_slice";

    public static final String BUNDLE_DATA = "bundle_data";

    /**
     * Edge codes compared with the edge reported by the decor view's drag listener; dragSliceEdge
     * handles only these two values, and any other edge leaves the range unchanged and returns 0.
     */
    private static final int EDIT_EDGE_LEFT = 1;
    private static final int EDIT_EDGE_RIGHT = 3;
    private static final int TRACK_TRIM = 104;

    /**
     * Preset display durations in microseconds (1 s, 0.3 s and 2.5 s). They are compared with
     * speed-adjusted durations, not with source durations.
     */
    private final long PRESET_1_SECOND_US = 1000000L;
    private final long PRESET_03_SECOND_US = 300000L;
    private final long PRESET_2_5_SECOND_US = 2500000L;
    /**
     * Floor of 50 ms for a selection; selectSlice runs it through the slice's speed conversions to
     * get minDurationUs and minSelectableUs, neither of which drops below it.
     */
    private final long MIN_DURATION_US = 50000L;

    /**
     * Set by dragSliceEdge when a drag actually moves the begin or end, and cleared in
     * onDragStarted; onDragEnded animates the content bounds back only when one of them is true.
     */
    private boolean beginChanged = false;
    private boolean endChanged = false;
    /**
     * Index into slices of the slice being edited; almost every handler reads
     * slices.get(sliceIndex), so it must stay within the list.
     */
    private int sliceIndex = 0;

    //Intent 数据
    private ArrayList<VideoSlice> slices;

    //组件
    private MultipleVideoDecoder frameAdapter;
    /**
     * Thumbnail cache built in readIntentData and handed to the frame decoder.
     */
    private BitmapCache thumbConfig;

    //裁剪帧间距
    private int leftPaddingPx;
    /**
     * X position of the content's right bound (screen width minus leftPaddingPx), set in
     * setupViews; onDragEnded animates the right content edge back to it.
     */
    private int rightPaddingPx;
    /**
     * When true and there is exactly one slice, setupViews shows the title and hides the slice
     * navigation.
     */
    private boolean showTitle = false;

    //播放相关纪录
    private long beginUs, durationUs, durationWithSpeedUs, maxDurationUs,
            minDurationUs /* 最小可以拉到的范围 */,
            minSelectableUs /* 最小可以选取的时长 */,
            displayDurationUs /* 对用户展示的时长 */;

    //维护每个 slice 涉及的 TimeRange
    private final SparseArray<TimeRange> sliceRanges = new SparseArray<>();

    //添加 handler
    private final Handler handler = new Handler();

    //组件
    private TextView trim1sButton;
    private TextView trim03sButton;
    private TextView trim25sButton;
    private TextView trimOriginalButton;
    private TextView sliceIndexText;
    /**
     * Package-private, like destroyed and videoView, so AspectRatioRunnable and
     * AspectRatioPostRunnable can read it.
     */
    View playerGroup;
    private View preSliceButton;
    private View nextSliceButton;
    /**
     * Set true in onDestroy; the deferred aspect-ratio runnables check it before touching the
     * player.
     */
    boolean destroyed;
    private ImageView playButton;
    private TextView titleText;
    private View playingCursor;
    EditorVideoView videoView;
    private SliceTrimDecorView sliceDecorView;
    private SliceTrimFramesRecyclerView framesRecycler;
    /**
     * Playback position relative to the slice's begin in microseconds; updatePlayhead divides it
     * by the slice duration to place the cursor.
     */
    private double playheadOffsetUs;
    /**
     * dragLeft and dragRight record whether the current drag has had a negative or a positive
     * delta; isVisible and isEnabled report them, and onDragEnded clears both.
     */
    private boolean dragLeft;
    private boolean dragRight;
    /**
     * Edge of the latest onDragged call, reused by toPixels so that auto-scroll steps move the
     * same edge.
     */
    private int dragEdge;

    /**
     * 需要在时机刚好正确的时刻去更新播放器的比例。
     *
     * @param aspectRatio   新的比例
     * @param needPostpone  true 为需要延后更新
     */
    private void applyVideoAspect(final float aspectRatio, boolean needPostpone) {
        // With needPostpone the update goes through AspectRatioRunnable after 50 ms. selectSlice
        // passes its animation flag here, so slice navigation is delayed, while the selection made
        // from onPrepared is applied directly.
        if (needPostpone) {
            // 需要延后更新的情况下
            handler.postDelayed(new AspectRatioRunnable(this, aspectRatio), 50);
            return;
        }
        final int width = playerGroup.getWidth(), height = playerGroup.getHeight();
        // A zero width or height means the container has not been measured yet, so the update is
        // posted to the container's queue and uses whatever size it has then.
        if (width > 0 && height > 0) {
            videoView.updateRatio(aspectRatio, width, height);
        } else {
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been destroyed before the posted runnable runs.
                    if (destroyed) {
                        return;
                    }
                    videoView.updateRatio(aspectRatio, playerGroup.getWidth(),
                            playerGroup.getHeight());
                }
            });
        }
    }

    /**
     * 会根据某个 Slice 的 ID 得到对应的 range 或者创建一个新的 range 到集合里并返回。
     * 所以不需要我们手动创建 range。
     * @param slice 目标 slice
     * @return 保存下来的 range 或者新的 range
     */
    @NonNull
    private TimeRange getOrCreateRange(VideoSlice slice) {
        // Ranges are keyed by slice ID, so a slice's working range survives switching away and
        // back; a new range starts from the slice's stored begin and end.
        TimeRange range = sliceRanges.get(slice.getSliceId());
        // 如果是第一次操作，先创建一个 range
        if (range == null) {
            range = TimeRange.create(slice.getBegin(), slice.getEnd());
            sliceRanges.put(slice.getSliceId(), range);
        }
        return range;
    }

    /**
     * 获取 Slices
     * @param intent data intent
     */
    public static ArrayList<VideoSlice> getSlicesFromIntent(Intent intent) {
        // Reads the list straight from the intent extras, which matches the result intent built on
        // confirm rather than the Bundle that startWithSlices sends.
        return intent.getParcelableArrayListExtra(EXTRA_VIDEO_SLICES);
    }

    /**
     * 根据拖动的位置更改选区。
     * @param slice the target slice
     * @param edge target edge
     * @param distancePx the offset px
     * @return 实际移动的像素，没有改变时为 0
     */
    private int dragSliceEdge(VideoSlice slice, int edge, float distancePx, boolean isMovingContent) {
        // The direction is recorded from the raw delta before any clamping; a zero delta sets
        // neither flag.
        if (distancePx < 0) {
            dragLeft = true;
        }
        if (distancePx > 0) {
            dragRight = true;
        }
        //根据 ID 获得对应的 range
        TimeRange range = getOrCreateRange(slice);
        //计算出实际的偏移量
        long offsetUs = Math.round(distancePx * 1000000.0 / framesRecycler.getPixelPerSecond());
        //分别处理左右两侧边进行处理
        if (edge == EDIT_EDGE_LEFT) {
            // Begin is clamped to at least 0 and at most end minus minDurationUs; e.g. end
            // 3,000,000, minDurationUs 50,000, begin 2,900,000 and offset +100,000 give 2,950,000.
            long newBegin =
                    Math.max(0, Math.min(range.end() - minDurationUs, range.begin() + offsetUs));
            if (newBegin != range.begin()) {
                // The pixel distance actually applied after clamping, so the decor edge moves
                // exactly as far as the range did; rounded, it is also the return value.
                float advance = (float) ((newBegin - range.begin()) * framesRecycler.getPixelPerSecond() / 1000000.0);
                range.setBegin(newBegin);
                //仅改变左侧的长度
                if (!isMovingContent) {
                    sliceDecorView.moveLeftEdge(advance);
                } else {
                    sliceDecorView.moveRightEdge(-advance);
                }
                durationUs = range.getDurationUs();
                // Without a speed curve the played length is the source length divided by the
                // constant speed, e.g. 2,000,000 us at speed 2 gives 1,000,000 us; otherwise
                // SpeedCurve computes it from the curve.
                if (slice.getSpeeds() == null) {
                    durationWithSpeedUs = Math.round(durationUs * 1.0 / slice.getSpeed());
                } else {
                    durationWithSpeedUs = SpeedCurve.computeDuration(durationUs, slice.getSpeeds());
                }
                beginChanged = true;
                beginUs = range.begin();
                // 通知视频更改播放位置
                videoView.seekToUs(beginUs);
                return Math.round(advance);
            }
        } else if (edge == EDIT_EDGE_RIGHT) {
            // End is kept between begin plus minDurationUs and maxDurationUs.
            long newEnd =
                    Math.max(range.begin() + minDurationUs, Math.min(maxDurationUs, range.end() + offsetUs));
            if (newEnd != range.end()) {
                final float advance = (float) ((newEnd - range.end()) * framesRecycler.getPixelPerSecond() / 1000000.0);
                range.setEnd(newEnd);
                //仅改变右侧的长度
                if (!isMovingContent) {
                    sliceDecorView.moveRightEdge(advance);
                } else {
                    sliceDecorView.moveLeftEdge(-advance);
                }
                durationUs = range.getDurationUs();
                if (slice.getSpeeds() == null) {
                    durationWithSpeedUs = Math.round(durationUs * 1.0 / slice.getSpeed());
                } else {
                    durationWithSpeedUs = SpeedCurve.computeDuration(durationUs, slice.getSpeeds());
                }
                endChanged = true;
                // The right edge also seeks the player to the range's begin, not to the new end.
                beginUs = range.begin();
                videoView.seekToUs(beginUs);
                return Math.round(advance);
            }
        }
        // Reached when the clamped value equals the old one or the edge is neither code; onDragged
        // reports this 0 as no change.
        return 0;
    }

    private void onPlaybackStart() {
        // Called from the player listener's onStart; passes the state to onPlayingStateChanged and
        // switches the play button to the pause icon.
        onPlayingStateChanged(true);
        setPlayIcon(true);
    }

    private void onPlaybackPause() {
        onPlayingStateChanged(false);
        setPlayIcon(false);
    }

    /**
     * 设置 slice 位置的指示
     * @param sliceIndex index of slce
     */
    private void updateSliceNav(int sliceIndex) {
        // Previous is enabled above index 0 and next below the last index; with a single slice
        // both are disabled.
        setButtonEnabled(preSliceButton, sliceIndex > 0);
        setButtonEnabled(nextSliceButton, sliceIndex >= 0 && sliceIndex < slices.size() - 1);
        updateSliceIndexText();
    }

    /**
     * 读取 Intent 数据。
     */
    private boolean readIntentData() {
        // Data comes only from the Bundle under BUNDLE_DATA written by startWithSlices; without it
        // the activity finishes and onCreate skips all view setup.
        final Bundle bundle = getIntent().getBundleExtra(BUNDLE_DATA);
        if (bundle != null) {
            // 从 intent 中获取数据
            slices = bundle.getParcelableArrayList(EXTRA_VIDEO_SLICES);
            sliceIndex = bundle.getInt(EXTRA_VIDEO_SLICE_INDEX, 0);
            showTitle = bundle.getBoolean(EXTRA_SHOW_TITLE_IF_SINGLE_SLICE, false);

            // 创建一个帧缓存配置
            thumbConfig = new BitmapCache(getApplicationContext(), 10_000_000, 2_000_000, 1_000_000);
            // The decoder gets the video infos from VideoInfoUtils.getUniqueVideoInfos over all
            // slices, decodes 60 dp square thumbnails and stores them in thumbConfig.
            frameAdapter = new MultipleVideoDecoder(getApplicationContext(),
                VideoInfoUtils.getUniqueVideoInfos(slices));
            //从 dp 得到左边界的 px
            leftPaddingPx = DeviceUtils.dpToPx(getApplicationContext(), 85F);
            int dp = DeviceUtils.dpToPx(getApplicationContext(), 60F);
            //缩略图尺寸
            frameAdapter.setSize(dp, dp);
            frameAdapter.setCache(thumbConfig);
            destroyed = false;

            return true;
        }
        // finish() only requests closing, so the false return is what keeps onCreate from touching
        // views.
        finish();
        return false;
    }

    /**
     * 绑定一些事件处理器
     */
    private void setupListeners() {
        //播放器状态监听
        videoView.addVideoListener(new NoOpPlaybackListener() {
            @Override
            public void onSliceProgress(VideoSlice slice, long ms, long totalMs) {
                // Progress arrives in milliseconds and is converted to microseconds for
                // onPlayPosition.
                VideoTrimActivity.this.onPlayPosition(ms * 1000L);
            }

            @Override
            public void onPause() {
                onPlaybackPause();
            }

            @Override
            public void onPrepared() {
                // 播放器准备好后选择片段
                selectSlice(sliceIndex, false);
            }

            @Override
            public void onStart() {
                onPlaybackStart();
            }
        });

        //按钮
        trim03sButton.setOnClickListener(this);
        trim1sButton.setOnClickListener(this);
        trim25sButton.setOnClickListener(this);
        trimOriginalButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        preSliceButton.setOnClickListener(this);
        nextSliceButton.setOnClickListener(this);
        findViewById(R.id.ivTrimCancel).setOnClickListener(this);
        findViewById(R.id.ivTrimConfirm).setOnClickListener(this);

        //帧选择列表的滑动状态变化
        framesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Previous scroll state, so only transitions are handled and a change from idle can be
            // told apart from one between moving states.
            private int lastState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (lastState == newState) return;
                //获取当前正在编辑的 slice
                VideoSlice slice = slices.get(sliceIndex);
                // Scroll state changes during an edge drag are left to the drag listener.
                if (!sliceDecorView.isDragging() && slice != null) {
                    // Coming to rest commits the range panned in onScrolled to the slice, which
                    // restarts looped playback, and moves the cursor back to the start.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //结束滑动
                        //保存更改 slice 范围
                        TimeRange range = getOrCreateRange(slice);
                        saveSliceRange(slice, range);
                        //重置播放位置
                        resetPlayhead();
                    } else if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                        //从 idle 到非 idle 状态
                        //停止视频的播放
                        videoView.pauseVideo();
                        //更新播放相关的组件
                        updatePlayhead();
                    }
                }
                lastState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                VideoSlice slice = slices.get(sliceIndex);
                // Auto-scroll and idle callbacks are skipped, so only manual scrolling pans the
                // range.
                if (framesRecycler.getAutoScrollViewDelegate().isScrolling() ||
                    slice == null ||
                    recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // 自动滚动中或静止时不进行计算
                    return;
                }
                //纪录一下偏移量 px->us
                long offsetUs = (long) (dx * 1000_000L / framesRecycler.getPixelPerSecond());
                TimeRange range = getOrCreateRange(slice);
                //调整并限制 begin, end
                long rangeDurationUs = range.duration();
                // Pans the range without changing its length; e.g. length 1,000,000, max
                // 5,000,000, range 3,900,000 to 4,900,000 and offset +200,000 give begin
                // min(4,000,000, 4,100,000) = 4,000,000 and end 5,000,000.
                range.setBegin(Math.min(maxDurationUs - rangeDurationUs,
                    Math.max(0, range.begin() + offsetUs)));
                range.setEnd(Math.max(rangeDurationUs,
                    Math.min(maxDurationUs, range.end() + offsetUs)));
                // At either end of the frame list the range is pinned exactly to 0 or to
                // maxDurationUs, keeping its length.
                if (framesRecycler.isAtStart()) {
                    range.setBegin(0);
                    range.setEnd(rangeDurationUs);
                } else if (framesRecycler.isAtEnd()) {
                    range.setBegin(maxDurationUs - rangeDurationUs);
                    range.setEnd(maxDurationUs);
                }
                //调整视频的播放位置
                beginUs = range.begin();
                videoView.seekToUs(beginUs);
                // Only redraws the decor; the range is saved to the slice when scrolling stops.
                sliceDecorView.postInvalidate();
            }
        });

        //拖动滑动条的操作
        sliceDecorView.setDragListener(new ItemEditDecorView.DragListener<VideoSlice>() {
            //拖动中点移动
            @Override
            public void onPointerMoved(float dragX, float dragY) {
                // Passes the pointer x to the auto-scroll delegate, whose zones were set to 60 dp
                // in setupViews.
                framesRecycler.getAutoScrollViewDelegate().updateEdgeScroll(dragX);
            }

            //拖动开始
            @Override
            public void onDragStarted(VideoSlice item, int detectedEdge) {
                // Clears the change flags so onDragEnded can tell whether this drag moved an edge.
                beginChanged = endChanged = false;
                //停止播放
                videoView.pauseVideo();
                updatePlayhead();
            }

            //拖动结束
            @Override
            public void onDragEnded(VideoSlice slice) {
                //判断是否进行了更改，进行更新
                if (beginChanged || endChanged) {
                    // When an edge moved, the content bounds animate over 300 ms back to
                    // leftPaddingPx and rightPaddingPx. Each frame recomputes the pixel scale from
                    // durationUs, so the new range keeps filling the content width as it resizes.
                    updatePresetSelection(durationWithSpeedUs);
                    final float contentLeft = sliceDecorView.getContentLeft();
                    final float contentRight = sliceDecorView.getContentRight();
                    final float deltaLeft = leftPaddingPx - contentLeft;
                    final float deltaRight = rightPaddingPx - contentRight;
                    // Differences of 1 px or less on both sides are not animated.
                    if (Math.abs(deltaLeft) > 1 || Math.abs(deltaRight) > 1) {
                        final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
                        animator.setDuration(300);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                final float fraction = animation.getAnimatedFraction();
                                final float left = contentLeft + fraction * deltaLeft;
                                final float right = contentRight + fraction * deltaRight;
                                sliceDecorView.updateContentBounds(left, right);
                                updatePixelsPerSecond(durationUs);
                                updatePlayhead();
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animator.removeAllUpdateListeners();
                                // After the last frame the frame list is scrolled to the range's
                                // begin at the final scale.
                                framesRecycler.scrollToTime(beginUs);
                            }
                        });
                        animator.start();
                    }
                }
                //保存更改
                TimeRange range = sliceRanges.get(slice.getSliceId());
                saveSliceRange(slice, range);
                dragLeft = dragRight = false;
                // Any edge auto-scroll still running is stopped once the drag ends.
                if (framesRecycler.getAutoScrollViewDelegate().isScrolling()) {
                    framesRecycler.getAutoScrollViewDelegate().stopScroll();
                }
                updatePlayhead();
            }

            //拖动中进行改变
            @Override
            public boolean onDragged(VideoSlice item, int edge, float delta) {
                final VideoSlice slice = item;
                if (slice != null) {
                    dragEdge = edge;
                    // The return tells the decor view whether the clamped pixel advance was
                    // nonzero.
                    return dragSliceEdge(slice, edge, delta, false) != 0;
                }
                return false;
            }
        });
    }

    /**
     * 查找所有的 views
     */
    private void findViews() {
        trim1sButton = findViewById(R.id.tvTrim1s);
        trim03sButton = findViewById(R.id.tvTrim03s);
        trim25sButton = findViewById(R.id.tvTrim25s);
        trimOriginalButton = findViewById(R.id.tvTrimOriginal);
        sliceIndexText = findViewById(R.id.tvSliceIndex);
        playingCursor = findViewById(R.id.vPlayingCursor);
        playerGroup = findViewById(R.id.flPlayerGroup);
        videoView = findViewById(R.id.multipleVideoView);
        sliceDecorView = findViewById(R.id.vDalnoRelItemEditDecorView);
        //设置 index 的大小
        sliceDecorView.setDigitCount(2);
        framesRecycler = findViewById(R.id.rvFrames);
        preSliceButton = findViewById(R.id.ivPreSlice);
        nextSliceButton = findViewById(R.id.ivNextSlice);
        titleText = findViewById(R.id.tvTitle);
        playButton = findViewById(R.id.ivTrimPlay);
    }

    /**
     * 设置组件是否可用
     * @param view target view
     * @param enabled enabled
     */
    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled controls are also drawn at half opacity.
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * 将当前片段裁剪为指定的展示时长。
     * @param newDisplayDurationUs 目标展示时长
     */
    private void applyDurationPreset(long newDisplayDurationUs) {
        // Presets are display (speed-adjusted) durations. Without a range already created by
        // selectSlice or a gesture, the tap does nothing.
        VideoSlice slice = slices.get(sliceIndex);
        framesRecycler.stopScroll();
        final TimeRange range = sliceRanges.get(slice.getSliceId());
        if (range == null) {
            return;
        }
        long newDurationUs;

        // 目标时长与原始展示时长相差不足 1 毫秒时，直接使用完整范围
        if (displayDurationUs - newDisplayDurationUs < 1_000L) {
            newDurationUs = maxDurationUs;
        } else {
            // Otherwise the display duration is converted back to a source duration through the
            // slice's speed curve or constant speed.
            newDurationUs = SpeedCurve.computeHarmonicDurationWithFallback(
                    newDisplayDurationUs,
                    slice.getSpeeds(),
                    slice.getSpeed()
            );
        }

        // 更改范围
        if (range.begin() + newDurationUs <= maxDurationUs) {
            // 起点保留
            range.setEnd(range.begin() + newDurationUs);
        } else {
            // 左边移动
            range.setEnd(maxDurationUs);
            // When begin plus the new length would pass maxDurationUs, the range is pinned to the
            // source end and begin moves left, never below 0; e.g. max 5,000,000, begin 4,500,000
            // and length 1,000,000 give 4,000,000 to 5,000,000.
            range.setBegin(Math.max(0, range.end() - newDurationUs));
        }

        beginUs = range.begin();
        durationUs = range.getDurationUs();
        // The shown duration is the requested preset itself, so updatePresetSelection marks the
        // matching button exactly.
        durationWithSpeedUs = newDisplayDurationUs;
        sliceDecorView.setSliceTimeRange(range);
        // Content width divided by the new length, so the selection spans the full content width.
        updatePixelsPerSecond(newDurationUs);
        framesRecycler.scrollToTime(range.begin());
        updatePresetSelection(newDisplayDurationUs);
        saveSliceRange(slice, range);
        sliceDecorView.postInvalidate();
    }

    /**
     * 保存 swipe range 到 slice 中。
     * @param slice target slice
     */
    private void saveSliceRange(VideoSlice slice, TimeRange range) {
        // Commits the working range to the slice, then reloads the slice into the player, looping
        // over its whole speed-adjusted duration, and starts playback.
        slice.setRange(range.begin(), range.end());
        videoView.setPlayRange(0, slice.getDurationUsWithSpeed());
        videoView.setVideoSlice(slice, false);
        videoView.setIsRepeatPlay(true);
        videoView.play();
    }

    /**
     * 初始化一些组件的状态与显示
     */
    private void setupViews() {
        // With a single slice and showTitle set, the title replaces the slice navigation.
        if (showTitle && slices.size() == 1) {
            titleText.setVisibility(View.VISIBLE);
            preSliceButton.setVisibility(View.GONE);
            nextSliceButton.setVisibility(View.GONE);
            sliceIndexText.setVisibility(View.GONE);
        }
        // All slices are given to the player and played from 0; selectSlice later narrows playback
        // to the current slice once the player is prepared.
        videoView.setVideoSlices(slices);
        videoView.setIsRepeatPlay(true);
        videoView.playFrom(0L);

        framesRecycler.setHasFixedSize(true);
        framesRecycler.setAutoScrollCallback(this);
        final int dp = DeviceUtils.dpToPx(getApplicationContext(), 60F);
        framesRecycler.getAutoScrollViewDelegate().setZones(dp, dp);
        framesRecycler.setup(frameAdapter);

        sliceDecorView.setCenterDragEnabled(false);
        sliceDecorView.setOnlyShowArrowWhenDragging(false);
        sliceDecorView.setTrackType(TRACK_TRIM);

        int screenWidth = DeviceUtils.getScreenWidth(getApplicationContext());
        // For example, a 1080 px screen with a 255 px inset gives 825, a symmetric content area
        // 570 px wide.
        rightPaddingPx = screenWidth - leftPaddingPx;
        framesRecycler.setFrameInsets(leftPaddingPx, leftPaddingPx);
        //根据左右的边，获得初始可编辑区域与内容的布局
        sliceDecorView.updateContentBounds(leftPaddingPx, rightPaddingPx);
    }

    /**
     * 裁剪单个 slice。
     * @param activity   parent activity
     * @param slice      单个 slice
     * @param requestId  请求 ID
     * @param showTitle  是否显示 title
     */
    public static void startSingle(Activity activity, VideoSlice slice, int requestId, boolean showTitle) {
        ArrayList<VideoSlice> slices = new ArrayList<>();
        slices.add(slice);
        startWithSlices(activity, slices, 0, requestId, showTitle);
    }

    /**
     * 裁剪多个 slices。
     * @param activity    parent activity
     * @param slices      video slices
     * @param firstIndex  first index
     * @param requestId   request id
     * @param showTitle   是否显示 title
     */
    public static void startWithSlices(Activity activity, ArrayList<VideoSlice> slices, int firstIndex, int requestId,
                                       boolean showTitle) {
        // Packs the slices, start index and title flag into one Bundle under BUNDLE_DATA, which
        // readIntentData requires; the result comes back to the caller's onActivityResult with
        // requestId.
        Intent intent = new Intent(activity, VideoTrimActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_VIDEO_SLICES, slices);
        bundle.putInt(EXTRA_VIDEO_SLICE_INDEX, firstIndex);
        bundle.putBoolean(EXTRA_SHOW_TITLE_IF_SINGLE_SLICE, showTitle);
        intent.putExtra(BUNDLE_DATA, bundle);
        activity.startActivityForResult(intent, requestId);
    }

    /**
     * 播放游标更新
     */
    private void updatePlayhead() {
        // The cursor is hidden whenever an edge is being dragged or the frame list is not idle;
        // the drag and scroll handlers call this again when they end, so it reappears.
        if (sliceDecorView.isDragging() || framesRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            playingCursor.setVisibility(View.INVISIBLE);
            return;
        }
        playingCursor.setVisibility(View.VISIBLE);
        VideoSlice slice = slices.get(sliceIndex);
        // Fraction of the slice played, clamped to 0..1; e.g. an offset of 500,000 in a 2,000,000
        // us slice puts the cursor a quarter of the way across the content width.
        final double factor = Math.max(0, Math.min(1, playheadOffsetUs / slice.getDurationUs()));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) playingCursor.getLayoutParams();
        // Subtracting half the cursor's width centers it on that position.
        lp.setMarginStart((int) (sliceDecorView.getContentLeft() + sliceDecorView.getContentWidth() * factor - playingCursor.getWidth() / 2));
        playingCursor.setLayoutParams(lp);
    }

    /**
     * 更新 RecyclerView 的 pixels per second
     * @param containerDurationUs container duration us
     */
    private void updatePixelsPerSecond(long containerDurationUs) {
        float content = sliceDecorView.getContentWidth();
        // Width divided by seconds, e.g. 600 px over 2,000,000 us gives 300 px per second;
        // dragSliceEdge and onScrolled convert between pixels and time with this scale.
        framesRecycler.setPixelsPerSecond((float) (content / (containerDurationUs / 1_000_000.0)));
    }

    /**
     * 更改按钮
     */
    private void updatePresetButtons() {
        // A preset is enabled only if the slice plays at least that long and the shortest
        // selectable length does not exceed it; e.g. a 0.2 s slice disables all three.
        setButtonEnabled(trim03sButton, displayDurationUs >= PRESET_03_SECOND_US && minSelectableUs <= PRESET_03_SECOND_US);
        setButtonEnabled(trim1sButton, displayDurationUs >= PRESET_1_SECOND_US && minSelectableUs <= PRESET_1_SECOND_US);
        setButtonEnabled(trim25sButton, displayDurationUs >= PRESET_2_5_SECOND_US && minSelectableUs <= PRESET_2_5_SECOND_US);
    }

    /**
     * 根据选择的长度更新预置的选择状态
     * @param newDurationUs selected length of the duration
     */
    private void updatePresetSelection(long newDurationUs) {
        VideoSlice slice = slices.get(sliceIndex);
        trim1sButton.setSelected(newDurationUs == PRESET_1_SECOND_US);
        trim03sButton.setSelected(newDurationUs == PRESET_03_SECOND_US);
        trim25sButton.setSelected(newDurationUs == PRESET_2_5_SECOND_US);
        // Original counts as selected when within 10,000 us of the full display duration.
        trimOriginalButton.setSelected(slice != null && Math.abs(newDurationUs - displayDurationUs) < 10000);
    }

    /**
     * 更改 Slice Index
     */
    private void updateSliceIndexText() {
        // Shown 1-based, e.g. 2/5 for index 1 of five slices.
        sliceIndexText.setText((sliceIndex + 1) + "/" + slices.size());
    }

    @Override
    public boolean isEnabled() {
        // isEnabled reports whether the current drag has moved right, and isVisible whether it has
        // moved left; both reset when the drag ends.
        return dragRight;
    }

    @Override
    public int toPixels(float delta) {
        // Applies an auto-scroll step to the last dragged edge with isMovingContent true and
        // returns the pixels actually moved, 0 once the range hits a limit.
        return dragSliceEdge(slices.get(sliceIndex), dragEdge, delta, true);
    }

    @Override
    public boolean isVisible() {
        return dragLeft;
    }

    public void resetPlayhead() {
        // Puts the cursor back at the start of the selection.
        playheadOffsetUs = 0d;
        updatePlayhead();
    }

    public void setPlayIcon(boolean play) {
        playButton.setImageResource(play ? R.drawable.ic_metronome_pause : R.drawable.ic_metronome_play);
    }

    //处理按钮点击事件
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tvTrim03s) {
            applyDurationPreset(PRESET_03_SECOND_US);
        } else if (id == R.id.tvTrim1s) {
            applyDurationPreset(PRESET_1_SECOND_US);
        } else if (id == R.id.tvTrim25s) {
            applyDurationPreset(PRESET_2_5_SECOND_US);
        } else if (id == R.id.tvTrimOriginal) {
            // Original passes the full display duration, which applyDurationPreset maps to the
            // whole source.
            applyDurationPreset(displayDurationUs);
        } else if (id == R.id.ivTrimConfirm) {
            // Confirm returns the slice list, with ranges written by saveSliceRange, under
            // EXTRA_VIDEO_SLICES.
            framesRecycler.stopScroll();
            videoView.pauseVideo();
            final Intent intent = new Intent();
            intent.putExtra(EXTRA_VIDEO_SLICES, slices);
            setResultWithIntent(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.ivTrimCancel) {
            // Cancel sets no result, so the caller receives the default canceled result.
            videoView.pauseVideo();
            finish();
        } else if (id == R.id.ivNextSlice) {
            framesRecycler.stopScroll();
            // Navigation passes animation as true, so the aspect change is delayed by 50 ms.
            if (sliceIndex < slices.size() - 1) {
                selectSlice(sliceIndex + 1, true);
            }
        } else if (id == R.id.ivPreSlice) {
            framesRecycler.stopScroll();
            if (sliceIndex > 0) {
                selectSlice(sliceIndex - 1, true);
            }
        } else if (id == R.id.ivTrimPlay) {
            if (videoView.isPlaying()) {
                videoView.pauseVideo();
            } else {
                videoView.play();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        // View lookup and listener setup depend on the data read first; findViews must also
        // precede setupListeners and setupViews, which use the found views.
        if (readIntentData()) {
            findViews();
            setupListeners();
            setupViews();
        }
    }

    @Override
    protected void onDestroy() {
        // The fields can still be null when readIntentData finished the activity early; setting
        // destroyed stops any pending aspect-ratio runnable.
        if (framesRecycler != null) {
            framesRecycler.setAutoScrollCallback(null);
        }
        if (videoView != null) {
            videoView.setMuteMainTracks(true);
        }
        if (frameAdapter != null) {
            frameAdapter.release();
        }
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EditorVideoView playerView = videoView;
        if (playerView != null) {
            playerView.prepare();
        }
    }

    /**
     * 播放器播放回调
     */
    public void onPlayPosition(long displayUs) {
        // Position updates are skipped during edge drags.
        if (sliceDecorView.isDragging()) {
            return;
        }

        // Converts the player position into an offset from the slice's begin, floored at 0; e.g.
        // position 3,200,000 with begin 3,000,000 gives 200,000.
        long beginUs = slices.get(sliceIndex).getBegin();
        playheadOffsetUs = Math.max(0, displayUs - beginUs);
        updatePlayhead();
    }

    //选择指定的片段进行展示
    public void selectSlice(int index, boolean animation) {
        // A missing list or an index outside it is ignored, so navigation clicks at either end
        // change nothing.
        if (slices == null) {
            return;
        }
        if (index < 0 || index >= slices.size()) {
            return;
        }
        this.sliceIndex = index;
        VideoSlice slice = slices.get(index);
        // maxDurationUs is the trim limit without speed and displayDurationUs the full played
        // length; both minimums start from 50 ms and never fall below it.
        maxDurationUs = slice.getOriginalDurationUsForTrimmingWithoutSpeed();
        displayDurationUs = SpeedCurve.getOriginalPlaybackDurationUs(slice);
        // minDurationUs converts the 50 ms display floor into source time and bounds drags;
        // minSelectableUs converts the other way and gates the preset buttons.
        minDurationUs = Math.max(MIN_DURATION_US, SpeedCurve.computeHarmonicDurationWithFallback(
                MIN_DURATION_US,
                slice.getSpeeds(),
                slice.getSpeed())
        );
        minSelectableUs = Math.max(MIN_DURATION_US, SpeedCurve.computeDurationWithFallback(
                MIN_DURATION_US,
                slice.getSpeeds(),
                slice.getSpeed())
        );
        beginUs = slice.getBegin();
        durationUs = slice.getDurationUs();
        durationWithSpeedUs = slice.getDurationUsWithSpeed();
        resetPlayhead();
        updatePresetButtons();

        final TimeRange range = getOrCreateRange(slice);

        sliceDecorView.setItemData(slice);
        sliceDecorView.setSliceTimeRange(range);
        framesRecycler.setVideoSlice(slice);
        // The scale comes from the slice's saved duration, so its selection fills the content
        // width.
        updatePixelsPerSecond(durationUs);
        framesRecycler.scrollToTime(range.begin());
        updateSliceNav(index);
        updatePresetSelection(durationWithSpeedUs);

        float aspectRatio = slice.getContentWidth() / slice.getContentHeight();
        // When called from onPrepared, animation is false, and the ratio is applied at once if the
        // container is already measured.
        applyVideoAspect(aspectRatio, animation);
        videoView.setVideoSlice(slice, false);
        videoView.setIsRepeatPlay(true);
        videoView.play();
        sliceDecorView.postInvalidate();
    }
}
