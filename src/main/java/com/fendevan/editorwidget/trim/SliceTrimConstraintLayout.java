/*
 * Runs a trim panel for video slices: a scrolling strip of frames (framesView) sits under an
 * overlay with draggable edges (decorView), and each slice's edited TimeRange is kept in rangeMap
 * by slice id until the user confirms or cancels. Edge drags, auto-scroll ticks, strip scrolling,
 * preset buttons and the typed duration all rewrite that range, then refresh the labels, the pixel
 * scale and the cursor, and notify the ActionListener. onFinishInflate binds every view and wires
 * the listeners, so it must run before the public methods; loadSlice also needs setVideoSlices
 * first, because updateNavigation looks the slice up in that list. The fields beginUs, durationUs
 * and durationWithSpeedUs carry the current range between these paths.
 */
package com.fendevan.editorwidget.trim;

import databinding.SliceTrimBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.core.util.SpeedCurves;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.TimeRange;
import com.fendevan.editorwidget.editableitem.ItemEditDecorView;
import com.fendevan.editorwidget.editableitem.SliceTrimDecorView;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;

import app.timeline.preview.FrameExtractor;

import tracking.EventTracker;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.permission.DeviceUtils;
import app.permission.SimpleTextWatcher;
import app.permission.ToastHelper;

import autoscroll.AutoScrollCallback;

import app.prefs2.VideoEditorPrefs;
import app.core.MediaApplication;

/**
 * Implements OnClickListener for the preset and navigation buttons, and AutoScrollCallback so the
 * frame strip can ask for edge movement and drag direction while it auto-scrolls.
 */
public class SliceTrimConstraintLayout extends ConstraintLayout implements View.OnClickListener, AutoScrollCallback {

    /**
     * Callbacks to the host. Every call site checks for a null listener, so the panel works with
     * no listener set.
     */
    public interface ActionListener {
        /**
         * Fired only from applyTrimDuration (presets, recent use, original, typed input); edge
         * drags report through onCursorMoved and onTrimEnd instead.
         */
        void onTrimChanged(VideoSlice slice, TimeRange timeRange);

        void onTrimEnd(VideoSlice slice, TimeRange timeRange);

        void onPlayToggle();

        /**
         * Receives a source time: the new begin or end during edge drags, or the new begin while
         * the strip is scrolled.
         */
        void onCursorMoved(long cursorTimeUs);

        /**
         * Receives a copy of rangeMap keyed by slice id, plus the selected index.
         */
        void onConfirm(SparseArray<TimeRange> map, int index);

        void onCancel(int index);

        void onSliceTouched(VideoSlice slice);

        /**
         * Fired at the start of loadSlice, before durations, minimums and the range are set up for
         * the new slice.
         */
        void onSliceLoaded(VideoSlice slice, boolean limitToMaxEnd);
    }

    /**
     * 85dp in pixels; the default left bound of the trim content and the frame strip's inset.
     * trimWidth, the default right bound, is the width minus this.
     */
    private final int edgeOffset;
    private SliceTrimBinding binding;
    private SliceTrimDecorView decorView;
    private SliceTrimFramesRecyclerView framesView;
    private ActionListener actionListener;

    /**
     * Trimmed duration from SpeedCurves.getTrimmedDurationUs; the upper limit for enabling presets
     * and the target of the Original button.
     */
    private long originalDurationUs = 0L;
    /**
     * Source length without speed; every range is clamped to [0, maxDurationUs].
     */
    private long maxDurationUs = 0L;
    /**
     * Smallest range length, in source time, that edge drags may leave. Once setSliceMinDurationUs
     * has been called, minDurationSet stops loadSlice from recomputing this and minDurationUs.
     */
    private long sliceMinDurationUs = 50_000L;
    /**
     * Smallest duration applyTrimDuration accepts; also the lower limit for enabling preset and
     * recent-use buttons.
     */
    private long minDurationUs = 50_000L;
    private boolean minDurationSet = false;
    private long durationWithSpeedUs = 0L;
    /**
     * recentUseUs is the stored recent duration shown on its button; currentTrimUs is the latest
     * trim length divided by average speed. saveRecentUse writes currentTrimUs only when the two
     * differ.
     */
    public long recentUseUs = 0L;
    public long currentTrimUs = 0L;
    /**
     * Mode from the last onDragged call, reused by onDragOffset because auto-scroll ticks carry no
     * mode.
     */
    private int dragMode = 0;
    private VideoSlice trimmingSlice;

    private int selectedIndex = -1;
    private List<VideoSlice> videoSlices;

    /**
     * Entries are created lazily from the slice's begin and end and survive slice navigation
     * unless loadSlice is called with clear set.
     */
    private final SparseArray<TimeRange> rangeMap = new SparseArray<>();

    private VideoEditorPrefs recentUseStore;

    private boolean saveRecentUse = true;
    private boolean limitToMaxEnd;
    /**
     * Stored relative to the slice start by setMaxEndTimeUs; zero means the typed duration is not
     * capped.
     */
    private long maxEndTimeUs;
    /**
     * Playback time relative to beginUs, so zero is the start of the trimmed range.
     */
    private long cursorTimeUs;
    private EventTracker eventTrack;
    /**
     * The four preset button values; a trim equal to one of them is not written to the recent-use
     * store.
     */
    private HashSet<Long> presetDurations = new HashSet<>();


    /**
     * Set only when a drag actually moved an edge; cleared at drag start and read at drag end to
     * decide whether to save and animate.
     */
    private boolean leftTrimming = false;
    private boolean rightTrimming = false;
    private boolean singleMode = false;

    /**
     * Begin of the current range in source time; setTimeUs subtracts it to get cursor time.
     */
    private long beginUs;

    /**
     * Length of the current range in source time; the scale for cursor placement and the post-drag
     * pixel scale.
     */
    private long durationUs;
    private boolean cursorEnabled = true;

    /**
     * Kept in fields so the listener can be removed and added again on attach and detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private ViewTreeObserver viewTreeObserver;

    private void bindClick(View v) {
        v.setOnClickListener(this);
    }

    /**
     * Returns the live range for the slice, not a copy. The first call seeds it from the slice's
     * own begin and end and stores it, so later edits persist.
     */
    @NonNull private TimeRange getOrCreateRange(VideoSlice slice) {
        TimeRange r = rangeMap.get(slice.getSliceId());
        if (r == null) {
            r = TimeRange.create(slice.getBegin(), slice.getEnd());
            rangeMap.put(slice.getSliceId(), r);
        }
        return r;
    }

    // mode 1 drags the begin edge, mode 3 drags the end edge
    private int applyDrag(VideoSlice slice, int mode, float distanceX, boolean edge) {
        // Direction flags are read by auto-scroll through isDraggingLeft and isDraggingRight; they
        // stay set until onDragEnded clears them.
        if (distanceX < 0) {
            draggingLeft = true;
        }
        if (distanceX > 0) {
            draggingRight = true;
        }
        TimeRange timeRange = getOrCreateRange(slice);
        // Pixel distance to microseconds at the strip's scale; 30px at 100px per second gives
        // 300,000us.
        long durationChangeUs = Math.round((distanceX * 1000.0 * 1000) / framesView.getPixelPerSecond());
        if (mode == 1) {
            // Begin stays within [0, end - sliceMinDurationUs]. With end 2,000,000, minimum 50,000
            // and begin 1,900,000, a +100,000 move is cut to 1,950,000.
            long newBeginTime = Math.max(0L, Math.min(timeRange.end() - sliceMinDurationUs, timeRange.begin() + durationChangeUs));
            if (newBeginTime != timeRange.begin()) {
                // The clamped change converted back to pixels, so the overlay moves only as far as
                // the range did.
                float offset = (float) (framesView.getPixelPerSecond() * (newBeginTime - timeRange.begin()) / (1000 * 1000.0));
                timeRange.setBegin(newBeginTime);
                updateTimeLabel(timeRange, true);
                updateDurationText(timeRange.getDurationUs(), durationUs, true);
                // On the auto-scroll path (edge true) the begin change is shown by moving the
                // right edge the opposite way instead of the left edge.
                if (!edge) {
                    decorView.moveLeftEdge(offset);
                } else {
                    decorView.moveRightEdge(-offset);
                }
                // With a constant speed the length is divided by it, so 2,000,000us at 2x gives
                // 1,000,000us; a speed curve goes through SpeedCurves instead.
                durationUs = timeRange.getDurationUs();
                if (slice.getSpeeds() == null) {
                    durationWithSpeedUs = (long) Math.round(durationUs * 1.0 / slice.getSpeed());
                } else {
                    durationWithSpeedUs = SpeedCurves.calcArithmeticDuration(durationUs, slice.getSpeeds());
                }
                leftTrimming = true;
                beginUs = timeRange.begin();
                if (actionListener != null) {
                    actionListener.onCursorMoved(newBeginTime);
                }
                // A nonzero pixel offset tells the caller that the edge moved.
                return Math.round(offset);
            } else {
                // When the clamp leaves begin unchanged, the label is still refreshed so it
                // appears at the pinned edge.
                updateTimeLabel(timeRange, true);
            }
        } else if (mode == 3) {
            // End stays within [begin + sliceMinDurationUs, maxDurationUs]; with limitToMaxEnd,
            // the cap of slice begin plus maxEndTimeUs is applied last and so wins over the
            // minimum.
            long newEndTime = Math.max(timeRange.begin() + sliceMinDurationUs, Math.min(maxDurationUs, timeRange.end() + durationChangeUs));
            if (limitToMaxEnd) {
                newEndTime = Math.min(newEndTime, slice.getBegin() + maxEndTimeUs);
            }
            if (newEndTime != timeRange.end()) {
                float offset = (float) (framesView.getPixelPerSecond() * (newEndTime - timeRange.end()) / (1000 * 1000.0));
                timeRange.setEnd(newEndTime);
                updateTimeLabel(timeRange, false);
                updateDurationText(timeRange.getDurationUs(), durationUs, true);
                // Mirrors the begin case: during auto-scroll the end change is shown on the left
                // edge, negated.
                if (edge) {
                    decorView.moveLeftEdge(-offset);
                } else {
                    decorView.moveRightEdge(offset);
                }
                durationUs = timeRange.getDurationUs();
                if (slice.getSpeeds() == null) {
                    durationWithSpeedUs = (long) Math.round(durationUs * 1.0 / slice.getSpeed());
                } else {
                    durationWithSpeedUs = SpeedCurves.calcArithmeticDuration(durationUs, slice.getSpeeds());
                }
                rightTrimming = true;
                beginUs = timeRange.begin();
                if (actionListener != null) {
                    actionListener.onCursorMoved(newEndTime);
                }
                return Math.round(offset);
            } else {
                updateTimeLabel(timeRange, false);
            }
        }
        // Zero means nothing moved, or mode was neither 1 nor 3; onDragged reports that as not
        // handled.
        return 0;
    }

    /**
     * indexOf gives -1 for a slice not in the list; then both arrows are disabled and the counter
     * reads 0/n. Single mode records the index but leaves the arrows alone.
     */
    private void updateNavigation(VideoSlice slice) {
        selectedIndex = videoSlices.indexOf(slice);
        if (singleMode) {
            return;
        }
        setEnabledAlpha(binding.ivPreSlice, selectedIndex > 0);
        setEnabledAlpha(binding.ivNextSlice, selectedIndex >= 0 && selectedIndex < videoSlices.size() - 1);
        updateSliceCounter();
    }


    private void setupListeners() {
        // Any text not ending in s has every s removed and one appended, with the cursor placed
        // before it: "1.5" becomes "1.5s" with the cursor at 3. The new text ends in s, so the
        // watcher does not loop.
        binding.etDuration.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String inputString = s.toString();
                if (inputString.length() > 0) {
                    // keep a single trailing "s" unit suffix
                    if (inputString.charAt(inputString.length() - 1) != 's') {
                        String newString = inputString.replace("s", "");
                        binding.etDuration.setText(newString + "s");
                        binding.etDuration.setSelection(newString.length());
                    }
                }
            }
        });
        // When the selection end lands after the trailing s, it is pulled back before it, keeping
        // start t when t and u differ, so the unit cannot be selected or typed over.
        binding.etDuration.setCallback((t, u) -> {
            String inputString = binding.etDuration.getText().toString();
            if (inputString.length() > 0) {
                if (u == inputString.length() && inputString.charAt(inputString.length() - 1) == 's') {
                    if (!Objects.equals(t, u)) {
                        binding.etDuration.setSelection(t, inputString.length() - 1);
                    } else {
                        binding.etDuration.setSelection(inputString.length() - 1);
                    }
                }
            }
            return null;
        });
        // applies the typed duration once the soft keyboard is hidden
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Remembers that an earlier layout saw the keyboard, so the hide transition applies
            // the input once.
            private boolean keyboardShown = false;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.etDuration.getRootView().getWindowVisibleDisplayFrame(r);

                int screenHeight = binding.etDuration.getRootView().getHeight();
                // The keyboard counts as shown when more than 15% of the root height is hidden: a
                // 2000px root with visible bottom 1400 hides 600px, above 300.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    // Keyboard is shown
                    keyboardShown = true;
                } else {
                    if (keyboardShown) {
                        try {
                            // Empty input falls back to minDurationUs; otherwise seconds become
                            // microseconds, so "1.5" gives 1,500,000. A parse error is caught and
                            // printed, and focus is still cleared.
                            String inputString = binding.etDuration.getText().toString().replace("s", "");
                            long durationUs;
                            if (inputString.length() == 0) {
                                durationUs = minDurationUs;
                            } else {
                                durationUs = (long) (Double.parseDouble(inputString) * 1000000);
                            }
                            // Zero maxEndTimeUs means no cap. keepCursor true makes
                            // applyTrimDuration record the result as recent use.
                            if (maxEndTimeUs == 0) {
                                applyTrimDuration(durationUs, true);
                            } else {
                                durationUs = Math.min(maxEndTimeUs, durationUs);
                                applyTrimDuration(durationUs, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.etDuration.clearFocus();
                    }
                    keyboardShown = false;
                }
            }
        };
        viewTreeObserver = binding.etDuration.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // An observer that is no longer alive would throw on add; onAttachedToWindow registers
            // again on the current one.
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a reattached view from holding the listener twice.
        if (globalLayoutListener != null) {
            viewTreeObserver = binding.etDuration.getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (globalLayoutListener != null) {
            // Removing on detach stops layout callbacks to a view no longer in a window.
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    private boolean draggingLeft;
    private boolean draggingRight;

    /**
     * INVISIBLE rather than GONE keeps the preset row's space in the layout.
     */
    public void disableTrimming() {
        decorView.setDragEnabled(false);
        decorView.setDisableArrows(true);
        binding.etDuration.setEnabled(false);
        binding.llPresetDurations.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isDraggingLeft() {
        return draggingLeft;
    }

    @Override
    public boolean isDraggingRight() {
        return draggingRight;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setEventTrack(EventTracker eventTrack) {
        this.eventTrack = eventTrack;
        framesView.setEventTrack(eventTrack);
    }

    public void stopAutoScroll() {
        framesView.stopScroll();
    }

    /**
     * Moves the cursor to the start of the range; updateCursorPosition decides whether it is
     * shown.
     */
    public void resetCursor() {
        cursorTimeUs = 0;
        updateCursorPosition();
    }

    public VideoSlice getTrimmingVideoSlice() {
        return trimmingSlice;
    }

    public void setIsPlaying(boolean isPlaying) {
        binding.vBottomMenuOptions.getPlayButton().setImageResource(
                isPlaying ? R.drawable.ic_metronome_pause :
                        R.drawable.ic_metronome_play
        );
    }

    /**
     * Single mode hides the arrows and shows a fixed title; leaving it shows the counter, which
     * needs videoSlices to be set.
     */
    public void setIsSingleMode(boolean isSingleMode) {
        singleMode = isSingleMode;
        if (singleMode) {
            binding.ivPreSlice.setVisibility(View.GONE);
            binding.ivNextSlice.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.editor_bottom_menu_trim);
        } else {
            binding.ivPreSlice.setVisibility(View.VISIBLE);
            binding.ivNextSlice.setVisibility(View.VISIBLE);
            updateSliceCounter();
        }
    }

    /**
     * Also freezes minDurationUs at its current value, since loadSlice skips both when
     * minDurationSet is true.
     */
    public void setSliceMinDurationUs(long sliceMinDurationUs) {
        this.sliceMinDurationUs = sliceMinDurationUs;
        minDurationSet = true;
    }

    /**
     * Floor, in microseconds, for the length applyTrimDuration computes for a reversed slice.
     */
    public static final long REVERSE_MIN_DURATION = 500_000;

    /**
     * Loads without the max-end limit; slice navigation uses this path.
     */
    public void showSlice(VideoSlice slice, boolean clear) {
        loadSlice(slice, clear, false);
    }

    public void loadSlice(VideoSlice slice, boolean clear, boolean limitToMaxEnd) {
        trimmingSlice = slice;
        // Playability follows isVideo: non-video slices get no cursor and no play button.
        setPlayable(trimmingSlice.isVideo());
        this.limitToMaxEnd = limitToMaxEnd;
        if (actionListener != null) {
            actionListener.onSliceLoaded(slice, limitToMaxEnd);
        }
        maxDurationUs = trimmingSlice.getOriginalDurationUsForTrimmingWithoutSpeed();
        originalDurationUs = SpeedCurves.getTrimmedDurationUs(trimmingSlice);

        // Both minimums keep a floor of 50,000us whatever SpeedCurves returns.
        if (!minDurationSet) {
            sliceMinDurationUs = Math.max(50_000L, SpeedCurves.calcHarmonicOrFallback(
                    50_000L, trimmingSlice.getSpeeds(), trimmingSlice.getSpeed()));
            minDurationUs = Math.max(50_000L, SpeedCurves.calcArithmeticOrFallback(
                    50_000L, trimmingSlice.getSpeeds(), trimmingSlice.getSpeed()));
        }

        beginUs = slice.getBegin();
        durationUs = slice.getDurationUs();

        // Shows the full slice duration as both parts of the label; false leaves currentTrimUs
        // untouched.
        updateDurationText(durationUs, durationUs, false);

        durationWithSpeedUs = slice.getDurationUsWithSpeed();
        resetCursor();
        // Runs after originalDurationUs and the minimums are set, since the button states depend
        // on them.
        updateDurationButtons();

        if (clear) {
            // Drops the edits of every slice, so the getOrCreateRange call below seeds a fresh
            // range from the slice.
            rangeMap.clear();
        }

        // Fits the slice duration into the content width: 900px for 3,000,000us gives 300px per
        // second.
        updatePixelsPerSecond(durationUs);

        TimeRange range = getOrCreateRange(slice);
        decorView.setItemData(slice);
        decorView.setSliceTimeRange(range);
        framesView.setVideoSlice(slice);
        framesView.scrollToTime(range.begin());
        updateNavigation(slice);
        updateSelectedPreset(durationWithSpeedUs);
        decorView.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTrim01s) {
            applyTrimDuration(100_000, false);
        } else if (id == R.id.tvTrim03s) {
            applyTrimDuration(300_000, false);
        } else if (id == R.id.tvTrim1s) {
            applyTrimDuration(1_000_000, false);
        } else if (id == R.id.tvTrim25s) {
            applyTrimDuration(2_500_000, false);
        } else if (id == R.id.tvTrimRecentUse) {
            applyTrimDuration(recentUseUs, false);
        } else if (id == R.id.tvTrimOriginal) {
            if (limitToMaxEnd) {
                applyTrimDuration(maxEndTimeUs, false);
            } else {
                applyTrimDuration(originalDurationUs, false);
            }
        } else if (id == R.id.ivTrimConfirm) {
            framesView.stopScroll();
            if (actionListener != null) {
                // The host gets a copy of the map, so later edits in the panel don't add or remove
                // its entries.
                actionListener.onConfirm(rangeMap.clone(), selectedIndex);
            }
        } else if (id == R.id.ivTrimCancel) {
            if (actionListener != null) {
                actionListener.onCancel(selectedIndex);
            }
        } else if (id == R.id.ivNextSlice) {
            framesView.stopScroll();
            // Navigation stays within the list and passes clear false, so edits to other slices
            // are kept.
            if (selectedIndex < videoSlices.size() - 1) {
                ++selectedIndex;
                showSlice(videoSlices.get(selectedIndex), false);
            }
        } else if (id == R.id.ivPreSlice) {
            framesView.stopScroll();
            if (selectedIndex > 0) {
                --selectedIndex;
                showSlice(videoSlices.get(selectedIndex), false);
            }
        } else if (id == R.id.ivTrimPlay) {
            if (actionListener != null) {
                actionListener.onPlayToggle();
            }
        }
    }

    private void onPlayClicked(View v) {
        if (actionListener != null) {
            actionListener.onPlayToggle();
        }
    }

    public SliceTrimConstraintLayout(Context context) {
        this(context, null);
    }

    public SliceTrimConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliceTrimConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Presets are seeded with the same values the buttons pass to applyTrimDuration, so the
        // recent-use check can skip them.
        edgeOffset = DeviceUtils.dpToPx(context, 85);
        recentUseStore = MediaApplication.getApplication().getCacheManager();
        presetDurations.add(100000L);
        presetDurations.add(300000L);
        presetDurations.add(1000000L);
        presetDurations.add(2500000L);
    }

    /**
     * Writes only when saving is enabled and the value changed; a preset value is not stored, but
     * loadRecentUse still reloads from the store. With currentTrimUs at 1,000,000, nothing is
     * written.
     */
    private void saveRecentUse() {
        if (saveRecentUse && recentUseUs != currentTrimUs) {
            if (!presetDurations.contains(currentTrimUs)) {
                recentUseStore.setRecentTrimUseUs(currentTrimUs);
            }
            loadRecentUse(true);
        }
    }

    private void setEnabledAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1 : 0.5f);
    }

    /**
     * newDuration goes through SpeedCurves.calcHarmonicOrFallback to get the range length in
     * source time, which is then laid out from the current begin. keepCursor true, used by typed
     * input, also records the result as recent use.
     */
    private void applyTrimDuration(long newDuration, boolean keepCursor) {
        framesView.stopScroll();
        if (trimmingSlice != null) {
            // Below the minimum, a toast is shown and the call repeats with minDurationUs, which
            // passes this check.
            if (newDuration < minDurationUs) {
                ToastHelper.from(getContext()).showToast(R.string.duration_too_short);
                applyTrimDuration(minDurationUs, keepCursor);
                return;
            }
            long newDurationWithSpeed = SpeedCurves.calcHarmonicOrFallback(
                    newDuration, trimmingSlice.getSpeeds(), trimmingSlice.getSpeed());
            // Example: a request of 300,000 whose computed length is 250,000 retries with
            // ceil(300,000 × 500,000 / 250,000) = 600,000.
            if (trimmingSlice.isReverse() && newDurationWithSpeed < REVERSE_MIN_DURATION) {
                ToastHelper.from(getContext()).showToast(R.string.editor_reverse_too_short);
                // The retry scales the request so its length after speed reaches the minimum.
                applyTrimDuration((long) Math.ceil(newDuration * (double) REVERSE_MIN_DURATION / newDurationWithSpeed), keepCursor);
                return;
            }
            // Nothing changes until a range exists for the slice; loadSlice creates one.
            TimeRange timeRange = rangeMap.get(trimmingSlice.getSliceId());
            if (timeRange != null) {
                // A request within 1,000us of originalDurationUs snaps to the whole source length.
                if (originalDurationUs - newDuration < 1000) {
                    newDurationWithSpeed = maxDurationUs;
                }
                // The end grows from the current begin; past maxDurationUs the end is pinned and
                // the begin pulled back, floored at 0. With max 5,000,000, begin 4,000,000 and
                // length 2,000,000, the range becomes 3,000,000 to 5,000,000.
                long newEndTime = timeRange.begin() + newDurationWithSpeed;
                if (newEndTime <= maxDurationUs) {
                    timeRange.setEnd(newEndTime);
                } else {
                    timeRange.setEnd(maxDurationUs);
                    timeRange.setBegin(Math.max(0, timeRange.end() - newDurationWithSpeed));
                }
                beginUs = timeRange.begin();
                durationUs = timeRange.getDurationUs();
                // Keeps the requested duration, which the later preset highlight compares against.
                this.durationWithSpeedUs = newDuration;
                decorView.setSliceTimeRange(timeRange);
                // Rescales so the new length fills the content width, then scrolls the strip to
                // the new begin.
                updatePixelsPerSecond(newDurationWithSpeed);
                framesView.scrollToTime(timeRange.begin());
                if (actionListener != null) {
                    actionListener.onTrimChanged(trimmingSlice, timeRange);
                }
                decorView.postInvalidate();
                // The label shows the computed source-time length; saveCurrentUs follows
                // keepCursor, so currentTrimUs is set before saveRecentUse reads it.
                updateDurationText(newDurationWithSpeed, durationUs, keepCursor);
                if (keepCursor) {
                    saveRecentUse();
                }
                updateSelectedPreset(newDuration);
            }
        }
    }

    /**
     * A stored value of zero or less leaves the button untouched. Setting both currentTrimUs and
     * recentUseUs means saveRecentUse sees no change until the next trim. "#.##" shows 1,250,000us
     * as "1.25s".
     */
    private void loadRecentUse(boolean update) {
        long durationUs = recentUseStore.getRecentTrimUseUs();
        if (durationUs > 0) {
            this.currentTrimUs = durationUs;
            this.recentUseUs = durationUs;
            binding.tvTrimRecentUse.setVisibility(VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String inSeconds = decimalFormat.format(recentUseUs * 1.0 / (1000 * 1000));
            binding.tvTrimRecentUse.setText(inSeconds + "s");
            if (update) {
                updateRecentUseButton();
            }
        }
    }

    private void setPlayable(boolean isPlayable) {
        binding.vCursor.setVisibility(isPlayable ? VISIBLE : GONE);
        // Also gates updateCursorPosition, so a non-playable slice keeps its cursor hidden.
        cursorEnabled = isPlayable;
        binding.vBottomMenuOptions.getPlayButton().setVisibility(isPlayable ? VISIBLE : GONE);
    }

    private void updateCursorPosition() {
        // The cursor is hidden while an edge is dragged or the strip moves. Its fraction is
        // clamped to [0, 1]: 500,000 of 2,000,000 gives 0.25, placing its centre a quarter of the
        // way across the content.
        if (cursorEnabled && !decorView.isDragging() && framesView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            binding.vCursor.setVisibility(View.VISIBLE);
            double cursorOffset = Math.max(0, Math.min(1, (cursorTimeUs * 1.0)/ durationUs));
            MarginLayoutParams lp = (MarginLayoutParams)binding.vCursor.getLayoutParams();
            lp.setMarginStart((int) (decorView.getContentLeft() +  (decorView.getContentWidth() * cursorOffset) - (binding.vCursor.getWidth() / 2)));
            binding.vCursor.setLayoutParams(lp);
            binding.tvCursorTime.setText(TimeRange.formatCursorTimeUs(cursorTimeUs, durationUs));
        } else {
            binding.vCursor.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePixelsPerSecond(long durationUs) {
        float contentWidth = decorView.getContentWidth();
        // Pixels per second is the content width over the duration in seconds: 900px and
        // 3,000,000us give 300.
        framesView.setPixelsPerSecond((float) (contentWidth / (durationUs / (1000.0 * 1000.0))));
    }

    private void updateDurationButtons() {
        // With no slice, every duration button is disabled.
        if (trimmingSlice == null) {
            setEnabledAlpha(binding.tvTrim1s, false);
            setEnabledAlpha(binding.tvTrim01s, false);
            setEnabledAlpha(binding.tvTrim03s, false);
            setEnabledAlpha(binding.tvTrim25s, false);
            setEnabledAlpha(binding.tvTrimRecentUse, false);
            setEnabledAlpha(binding.tvTrimOriginal, false);
            return;
        }
        // A preset is enabled only when it lies within [minDurationUs, originalDurationUs];
        // 100,000 is off for a 80,000us slice.
        setEnabledAlpha(binding.tvTrim01s, originalDurationUs >= 100_000 && minDurationUs <= 100_000);
        setEnabledAlpha(binding.tvTrim03s, originalDurationUs >= 300_000 && minDurationUs <= 300_000);
        setEnabledAlpha(binding.tvTrim1s, originalDurationUs >= 1000_000 && minDurationUs <= 1000_000);
        setEnabledAlpha(binding.tvTrim25s, originalDurationUs >= 2500_000 && minDurationUs <= 2500_000);
        updateRecentUseButton();
    }

    private void updateSelectedPreset(long durationUs) {
        // Fixed presets need an exact match; recent use allows 1,000us of difference and Original
        // allows 10,000us.
        binding.tvTrim1s.setSelected(durationUs == 1000_000);
        binding.tvTrim01s.setSelected(durationUs == 100_000);
        binding.tvTrim03s.setSelected(durationUs == 300_000);
        binding.tvTrim25s.setSelected(durationUs == 2500_000);
        binding.tvTrimRecentUse.setSelected(Math.abs(durationUs - recentUseUs) < 1000);
        binding.tvTrimOriginal.setSelected(trimmingSlice != null && Math.abs(durationUs - originalDurationUs) < 10_000);
    }

    private void updateSliceCounter() {
        // 1-based, so the first of three slices reads 1/3.
        binding.tvTitle.setText(((selectedIndex + 1) + "/" + videoSlices.size()));
    }

    /**
     * The label is centred over the left content edge minus inner padding for a begin edit, or the
     * right edge plus padding for an end edit; onDragEnded hides it again.
     */
    private void updateTimeLabel(TimeRange timeRange, boolean begin) {
        if (binding.tvTrimTime.getVisibility() != VISIBLE) {
            binding.tvTrimTime.setVisibility(VISIBLE);
        }
        if (begin) {
            binding.tvTrimTime.setText(timeRange.formatTimeUs(timeRange.begin()));
            MarginLayoutParams lp = (MarginLayoutParams) binding.tvTrimTime.getLayoutParams();
            lp.leftMargin = new Float(decorView.getContentLeft() - decorView.getInnerPaddingHorizontal() - (binding.tvTrimTime.getWidth() / 2.0f)).intValue();
            binding.tvTrimTime.setLayoutParams(lp);
        } else {
            binding.tvTrimTime.setText(timeRange.formatTimeUs(timeRange.end()));
            MarginLayoutParams lp = (MarginLayoutParams) binding.tvTrimTime.getLayoutParams();
            lp.leftMargin = new Float(decorView.getContentRight() + decorView.getInnerPaddingHorizontal() - (binding.tvTrimTime.getWidth() / 2.0f)).intValue();
            binding.tvTrimTime.setLayoutParams(lp);
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateDurationText(long duration, long total, boolean saveCurrentUs) {
        binding.tvTotalDuration.setText(String.format(" / %s", TimeRange.formatCursorTimeUs(duration, total)));
        if (trimmingSlice != null) {
            // The input shows duration over average speed in seconds with two decimals:
            // 3,000,000us at 2x reads 1.50. saveCurrentUs stores the same value in microseconds.
            binding.etDuration.setText(String.format("%.2f", (duration * 1.0) / (trimmingSlice.getAverageSpeed() * 1000.0 * 1000)));
            if (saveCurrentUs) {
                currentTrimUs = (long) ((duration * 1.0) / trimmingSlice.getAverageSpeed());
            }
        }
    }

    private void updateRecentUseButton() {
        // Enabled only when the recent value lies within [minDurationUs, originalDurationUs].
        setEnabledAlpha(binding.tvTrimRecentUse, originalDurationUs >= recentUseUs && minDurationUs <= recentUseUs);
    }

    public void setMaxEndTimeUs(long maxEndTimeUs) {
        if (trimmingSlice != null) {
            // Converts an absolute cap to one relative to the slice start; ignored when no slice
            // is loaded. The recent-use button is hidden when the current trim exceeds it.
            this.maxEndTimeUs = maxEndTimeUs - trimmingSlice.getStartTimeUs();
            if (currentTrimUs > this.maxEndTimeUs) {
                binding.tvTrimRecentUse.setVisibility(GONE);
            }
        }
    }

    public void setPreviewProvider(FrameExtractor provider) {
        framesView.setup(provider);
    }

    public void setVideoSlices(List<VideoSlice> videoSlices) {
        this.videoSlices = videoSlices;
    }

    public void setTimeUs(long timeUs) {
        // Playback updates are ignored during an edge drag so the cursor stays hidden.
        if (decorView.isDragging()) {
            return;
        }
        // Absolute time minus the range begin, floored at 0; 2,300,000 with begin 2,000,000 gives
        // 300,000.
        cursorTimeUs = Math.max(0, timeUs - beginUs);
        updateCursorPosition();
    }

    private int trimWidth;

    public void setWidth(int width) {
        // Replaces the screen-width default set in onFinishInflate; the drag-end animation returns
        // the edges to these bounds.
        trimWidth = width - edgeOffset;
        decorView.updateContentBounds(edgeOffset, trimWidth);
    }

    /**
     * Called during auto-scroll; it reuses the mode of the last onDragged.
     */
    @Override public int onDragOffset(float distanceX) {
        // With no slice loaded, zero reports that nothing moved.
        if (trimmingSlice != null) {
            return applyDrag(trimmingSlice, dragMode, distanceX, true);
        } else {
            return 0;
        }
    }

    public void setSaveRecentUseTrim(boolean isTrim) {
        saveRecentUse = isTrim;
    }

    public void setPresetDurationsEnabled(boolean isEnable) {
        // setPresetDurationsAndInputEnabled also hides the typed duration input and its title.
        binding.llPresetDurations.setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setPresetDurationsAndInputEnabled(boolean isEnable) {
        binding.llPresetDurations.setVisibility(isEnable ? VISIBLE : GONE);
        binding.tvDurationInputTitle.setVisibility(isEnable ? VISIBLE : GONE);
        binding.etDuration.setVisibility(isEnable ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The binding must exist before anything below touches a view.
        binding = SliceTrimBinding.bind(this);
        framesView = binding.rvFrames;
        decorView = binding.vDalnoRelItemEditDecorView;
        decorView.setupTrimBackgroundColor(getContext().getColor(R.color.editor_bottom_menu_mask_background));
        framesView.setHasFixedSize(true);
        framesView.setEventTrack(eventTrack);
        framesView.setAutoScrollCallback(AutoScrollCallback.asViewportHost(this));
        // Auto-scroll zones are 60dp wide at each side of the strip.
        int edge = DeviceUtils.dpToPx(getContext(), 60);
        framesView.getAutoScrollViewDelegate().setZones(edge, edge);
        framesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Lets repeated reports of one state be ignored and a gesture's start be told apart
            // from its later states.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (lastScrollState == newState) {
                    return;
                }
                // Edge drags report through the drag listener instead. Returning to idle ends a
                // trim; the first state after idle marks the slice as touched.
                if (!decorView.isDragging()) {
                    if (trimmingSlice != null) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (actionListener != null) {
                                actionListener.onTrimEnd(trimmingSlice, getOrCreateRange(trimmingSlice));
                            }
                            updateCursorPosition();
                        } else {
                            if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (actionListener != null) {
                                    actionListener.onSliceTouched(trimmingSlice);
                                }
                                updateCursorPosition();
                            }
                        }
                    }
                }
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only scrolling not driven by auto-scroll shifts the range; auto-scroll moves
                // edges through onDragOffset.
                if (!framesView.getAutoScrollViewDelegate().isScrolling()) {
                    if (trimmingSlice != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        // shift the whole range by the scrolled distance, clamped to the source
                        long duration = (long) (dx * 1000000L / framesView.getPixelPerSecond());
                        TimeRange ts = getOrCreateRange(trimmingSlice);
                        long rangeDurationUs = ts.duration();
                        // Begin stays within [0, max - length] and end within [length, max]; at
                        // either end of the strip the range is snapped exactly there.
                        ts.setBegin(Math.min(maxDurationUs - rangeDurationUs, Math.max(0, ts.begin() + duration)));
                        ts.setEnd(Math.max(rangeDurationUs, Math.min(maxDurationUs, ts.end() + duration)));
                        if (framesView.isAtStart()) {
                            ts.setBegin(0);
                            ts.setEnd(rangeDurationUs);
                        } else if (framesView.isAtEnd()) {
                            ts.setBegin(maxDurationUs - rangeDurationUs);
                            ts.setEnd(maxDurationUs);
                        }
                        // beginUs follows the new begin so setTimeUs stays relative to the shifted
                        // range.
                        beginUs = ts.begin();
                        if (actionListener != null) {
                            actionListener.onCursorMoved(ts.begin());
                        }
                        decorView.postInvalidate();
                    }
                }
            }
        });
        decorView = findViewById(R.id.vDalnoRelItemEditDecorView);
        decorView.setCenterDragEnabled(false);
        decorView.setOnlyShowArrowWhenDragging(false);
        decorView.setTrackType(104);
        decorView.setDigitCount(2);
        decorView.setDragListener(new ItemEditDecorView.DragListener<VideoSlice>() {
            @Override
            public void onPointerMoved(float offsetX, float offsetY) {
                // Pointer movement feeds the auto-scroll edge detection.
                framesView.getAutoScrollViewDelegate().updateEdgeScroll(offsetX);
            }

            @Override
            public void onDragStarted(VideoSlice item, int mode) {
                // Cleared so that drag end saves and animates only when this drag moved an edge.
                rightTrimming = false;
                leftTrimming = false;
                if (actionListener != null) {
                    actionListener.onSliceTouched(item);
                }
                updateCursorPosition();
            }

            @Override
            public void onDragEnded(VideoSlice item) {
                binding.tvTrimTime.setVisibility(GONE);
                // Saves the trim as recent use and highlights the matching preset only when an
                // edge moved.
                if (leftTrimming || rightTrimming) {
                    saveRecentUse();
                    updateSelectedPreset(durationWithSpeedUs);
                    final float contentLeft = decorView.getContentLeft();
                    final float contentRight = decorView.getContentRight();
                    // animate the trimmed edges back to the default bounds
                    if (Math.abs(contentLeft - edgeOffset) > 1 || Math.abs(contentRight - trimWidth) > 1) {
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float factor = animation.getAnimatedFraction();
                                float currentLeft = contentLeft + (edgeOffset - contentLeft) * factor;
                                float currentRight = contentRight + factor * (trimWidth - contentRight);
                                decorView.updateContentBounds(currentLeft, currentRight);
                                updatePixelsPerSecond(durationUs);
                                updateCursorPosition();
                            }
                        });
                        valueAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Once done, the strip scrolls so the range begin lines up with
                                // the restored left bound.
                                valueAnimator.removeAllUpdateListeners();
                                framesView.scrollToTime(beginUs);
                            }
                        });
                        valueAnimator.start();
                    }
                }
                // onTrimEnd is reported on every drag end, whether or not an edge moved.
                if (actionListener != null) {
                    TimeRange timeRange = rangeMap.get(item.getSliceId());
                    actionListener.onTrimEnd(item, timeRange);
                }
                // Clearing the flags and stopping auto-scroll ends any edge movement this drag
                // started.
                draggingLeft = false;
                draggingRight = false;
                if (framesView.getAutoScrollViewDelegate().isScrolling()) {
                    framesView.getAutoScrollViewDelegate().stopScroll();
                }
                updateCursorPosition();
            }

            @Override
            public boolean onDragged(VideoSlice item, int mode, float distanceX) {
                if (item == null) {
                    return false;
                }
                // Returns true only when applyDrag actually moved an edge.
                dragMode = mode;
                return applyDrag(item, mode, distanceX, false) != 0;
            }
        });
        bindClick(binding.tvTrim1s);
        bindClick(binding.tvTrim01s);
        bindClick(binding.tvTrim03s);
        bindClick(binding.tvTrim25s);
        bindClick(binding.tvTrimRecentUse);
        bindClick(binding.tvTrimOriginal);
        bindClick(binding.ivPreSlice);
        bindClick(binding.ivNextSlice);
        // Cancel and Done take the same paths as the cancel and confirm ids in onClick.
        binding.vBottomMenuOptions.configure(true, false, false, true,
                new EditorBottomMenuOptionsLayout.OptionsCallback() {
                    @Override
                    public void onReset() {

                    }

                    @Override
                    public void onCancel() {
                        if (actionListener != null) {
                            actionListener.onCancel(selectedIndex);
                        }
                    }

                    @Override
                    public void onDone() {
                        framesView.stopScroll();
                        if (actionListener != null) {
                            actionListener.onConfirm(rangeMap.clone(), selectedIndex);
                        }
                    }

                    @Override
                    public void onApplyToAll() {

                    }
                });
        binding.vBottomMenuOptions.getPlayButton().setVisibility(VISIBLE);
        binding.vBottomMenuOptions.getPlayButton().setOnClickListener(this::onPlayClicked);
        // Screen width gives the default right bound until setWidth supplies the real width.
        final int screenWidth = DeviceUtils.getScreenWidth(getContext());
        trimWidth = screenWidth - edgeOffset;

        // Matching insets keep the strip's content aligned with the overlay's default bounds.
        framesView.setFrameInsets(edgeOffset, edgeOffset);
        decorView.updateContentBounds(edgeOffset, trimWidth);
        // Runs last because it registers on etDuration, which the binding provides.
        setupListeners();
    }
}
