/*
 * Adds on-canvas text editing to an animated text drawable. It draws a blinking caret or a
 * selection highlight with handle marks, turns touch gestures into selection changes on a bound
 * EditText, and places selection and insertion popups. The EditText comes from the
 * SubtitleInputManager by this drawable's index, so cursor drawing and gestures do nothing until
 * setSubtitleInputManager supplies a manager that contains this drawable. Touch events are mapped
 * through the inverse current matrix into layout coordinates before hit tests. Those tests read
 * the handle rectangles saved during drawing and the two drag flags.
 */
package com.fendevan.videogenerator.subtitle.text;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.canvas.trace.LoggingPaint;
import app.canvas.trace.TracingPath;
import app.core.MediaApplication;
import android.animation.AnimatorListenerAdapter;
import app.permission.DeviceUtils;
import app.permission.KeyboardUtils;
import app.permission.ParcelUtils;

/**
 * 文字抽象封装
 */
public class VideoTextDrawable extends AnimationTextDrawable {

    public static final float MAX_SHADOW_RADIUS_RATIO = 0.125f;

    /**
     * Both sizes are in dp. onDrawCursor multiplies them by density and divides by the matrix
     * scale, so the caret keeps a constant on-screen size: density 3 and scale 2 give a 3 px
     * canvas stroke that is shown as 6 px.
     */
    private static final int CURSOR_STROKE_WIDTH = 2;
    private static final int CURSOR_CIRCLE_RADIUS = 3;

    /**
     * Transient fields hold editing UI state only and are skipped by Java serialization.
     */
    private transient SubtitleInputManager subtitleInputManager;
    private transient Paint cursorPaint;
    private transient Paint selectBgPaint;

    /**
     * Hit areas of the start and end handles from the last draw, in layout coordinates. onScroll
     * and onSingleTapUp test touches against them, and they are emptied when the edit view loses
     * the input target.
     */
    private transient RectF startCursorRectF;
    private transient RectF endCursorRectF;

    private transient AnimatorSet cursorBlinksAnimatorSet;
    private transient Handler mMainHandler;
    /**
     * Set once a drag starts on a handle, so later scroll events keep moving it after the finger
     * leaves the handle rectangle. Both are cleared on up or cancel, and while either is set no
     * selection popup is posted.
     */
    private transient boolean isOnScrollEndCursor;
    private transient boolean isOnScrollStartCursor;

    @Deprecated
    public float textSize = 0;
    /**
     * When true, glyphs are drawn with a CLEAR transfer mode and erase what lies beneath them.
     */
    public boolean hollowout = false;

    public boolean isSecondDrawable = false;

    public boolean isProhibitInput = false;

    /**
     * When true, the measured size includes an extra 6 dp on both width and height.
     */
    private boolean appendBorder = true;

    public VideoTextDrawable(Layout.Alignment alignment) {
        super();
        setAlignment(alignment);
    }

    public static void applyTextInputResult(String text, VideoTextDrawable subtitleDrawable) {
        subtitleDrawable.applyTextInputResult(text);
    }

    /**
     * Created once and reused; the blink animator changes its alpha, and onDrawCursor overwrites
     * its stroke width and style on each draw.
     */
    private void assumeCursorPaint() {
        if (this.cursorPaint == null) {
            this.cursorPaint = new LoggingPaint();
            this.cursorPaint.setStrokeWidth(DeviceUtils.dpToPx(MediaApplication.getInstance2(), 2f));
            this.cursorPaint.setColor(0xFF00FDFF);
            this.cursorPaint.setStyle(Paint.Style.STROKE);
            this.cursorPaint.setAntiAlias(true);
        }
    }

    private void assumeSelectBgPaint() {
        if (this.selectBgPaint == null) {
            this.selectBgPaint = new LoggingPaint();
            this.selectBgPaint.setColor(0x4D00FDFF);
            this.selectBgPaint.setStyle(Paint.Style.FILL);
            this.selectBgPaint.setAntiAlias(true);
        }
    }

    private void closePopupWindow() {
        if (this.subtitleInputManager != null) {
            this.subtitleInputManager.dismissPopups();
        }
    }

    /**
     * Maps the animated value 0..1 to alpha 0..255 and asks the manager to redraw, so 0.5 gives
     * alpha 127. Does nothing once the paint or the manager is gone.
     */
    private ValueAnimator.AnimatorUpdateListener createCursorBlinksAnimatorUpdateListener() {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (cursorPaint != null && subtitleInputManager != null) {
                    cursorPaint.setAlpha((int) (255 * (float) animation.getAnimatedValue()));
                    subtitleInputManager.notifyChanged();
                }
            }
        };
    }

    /**
     * Restarts the set each time it ends, unless it ended through cancel, so the blink repeats
     * until releaseCursorBlinksAni cancels it. The flag resets on each start.
     */
    private void doLoopAnimation(AnimatorSet animatorSet) {
        animatorSet.addListener(new AnimatorListenerAdapter() {

            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                this.cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animation.start();
                }
            }
        });
    }

    /**
     * getIndex() selects the view in the manager's list; an index outside the list throws.
     */
    private EditText getBindEditView(@NonNull SubtitleInputManager subtitleInputManager) {
        return subtitleInputManager.getEditText(getIndex());
    }

    /**
     * Finds the line under y, then the character offset nearest x on that line; returns -1 only
     * when there is no layout.
     */
    private int getSelection(MotionEvent localEvent) {
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }

        return getLayout().getOffsetForHorizontal(getLayout().getLineForVertical((int) localEvent.getY()), localEvent.getX());
    }

    /**
     * Accepts points within the drawn height and widens the box by one font size on each side:
     * with width 300 and font size 40, x may range from -40 to 340.
     */
    private boolean isInStaticLayout(MotionEvent localEvent) {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }

        return localEvent.getX() <= (getDrawedWidth() + getFontSize()) &&
                localEvent.getY() <= getDrawedHeight() &&
                localEvent.getX() >= -getFontSize() &&
                localEvent.getY() >= 0;
    }

    /**
     * Editing is active only while the manager is in the input panel or previewing and holds this
     * drawable.
     */
    private boolean isInputActivated() {
        return subtitleInputManager != null &&
                (subtitleInputManager.isInInputPanel() || subtitleInputManager.isPreviewing()) &&
                subtitleInputManager.containsDrawable(this);
    }

    private boolean isProhibitInput() {
        if (isProhibitInput) {
            return true;
        } else {
            return subtitleInputManager != null && subtitleInputManager.isPreviewing();
        }
    }

    /**
     * Draws nothing unless editing is active and the bound view is the input target; otherwise it
     * clears the handle rectangles so taps cannot hit stale handles. Exceptions are printed and
     * swallowed, so a failure here does not abort the frame.
     */
    private void onDrawCursor(Canvas canvas) {
        if (isProhibitInput()) {
            return;
        }

        if (!isInputActivated()) {
            return;
        }

        try {
            EditText bindEditView = getBindEditView(subtitleInputManager);
            if (!bindEditView.isInputMethodTarget()) {
                if (startCursorRectF != null) {
                    startCursorRectF.setEmpty();
                }

                if (endCursorRectF != null) {
                    endCursorRectF.setEmpty();
                }
                return;
            }

            int selectionStart = bindEditView.getSelectionStart();
            int selectionEnd = bindEditView.getSelectionEnd();

            // Orders and clamps the selection: start 7 and end 3 give 3..7, and -1, -1 gives 0..0.
            int selStart = Math.max(0, Math.min(selectionStart, selectionEnd));
            final int selEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
            boolean hasSelection = selStart != selEnd;
            if (hasSelection) {
                assumeSelectBgPaint();

                TracingPath sel = new TracingPath();
                getLayout().getSelectionPath(selStart, selEnd, sel);

                canvas.drawPath(sel, selectBgPaint);

                // The caret stops blinking while a range is selected; the animator change is
                // posted to the main thread rather than made during drawing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseCursorBlinksAni();
                    }
                });
            }

            assumeCursorPaint();

            RectF rect = endCursorRectF;
            if (rect == null) {
                rect = new RectF();
                endCursorRectF = rect;
            }

            // The end position is always drawn; the start handle and the selection popup are drawn
            // only for a non-empty range.
            onDrawCursor(canvas, selEnd, rect, hasSelection, false);

            if (selectionStart != selectionEnd) {

                rect = startCursorRectF;
                if (rect == null) {
                    rect = new RectF();
                    startCursorRectF = rect;
                }

                onDrawCursor(canvas, selStart, rect, hasSelection, true);
                if (subtitleInputManager != null && !isOnScrollEndCursor && !isOnScrollStartCursor) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPopupWindow(selStart, subtitleInputManager.getSelectionPopup(), subtitleInputManager.getInsertionPopup());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and drops the set, then restores full alpha so a caret drawn without blinking is
     * fully opaque.
     */
    private void releaseCursorBlinksAni() {
        if (this.cursorBlinksAnimatorSet != null) {
            this.cursorBlinksAnimatorSet.cancel();
            this.cursorBlinksAnimatorSet.removeAllListeners();
            this.cursorBlinksAnimatorSet = null;
        }

        if (this.cursorPaint != null) {
            this.cursorPaint.setAlpha(255);
        }
    }

    /**
     * Lazily creates a main-looper handler. The runnable is always posted, so even on the main
     * thread it runs later, not inline.
     */
    private void runOnUiThread(Runnable runnable) {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }

        mMainHandler.post(runnable);
    }

    /**
     * Hides the other popup and maps the caret's line-top point through the current matrix into
     * view coordinates. It then centres the popup on that point and raises it by its measured
     * height plus one font size: point (200, 500), content 120 by 60 and font size 40 give left
     * 140 and top 400.
     */
    private void showPopupWindow(int selection, @NonNull PopupWindow popupWindow, PopupWindow hidePopupWindow) {
        Layout layout = getLayout();

        if (layout != null && getCurrentMatrix() != null) {
            if (this.subtitleInputManager == null) {
                return;
            }
            hidePopupWindow.dismiss();

            int line = layout.getLineForOffset(selection);
            float x = layout.getSecondaryHorizontal(selection);
            float y = layout.getLineTop(line);
            float[] pos = {x, y};
            getCurrentMatrix().mapPoints(pos);
            int left = (int) (pos[0] - (popupWindow.getContentView().getMeasuredWidth() >> 1));
            int top = (int) (pos[1] - popupWindow.getContentView().getMeasuredHeight() - getFontSize());

            if (popupWindow.isShowing()) {
                popupWindow.update(left, top, -2, -2);
            } else {
                popupWindow.showAtLocation(getBindEditView(subtitleInputManager), 0, left, top);
            }
        }
    }

    /**
     * Blinks only a caret, never a selected range, and releases any earlier set first so only one
     * runs. One 1000 ms cycle is: visible 300 ms, fade out 200 ms, hidden 300 ms, fade in 200 ms.
     * The hold animators have no listener, so alpha stays at the last faded value during each
     * hold.
     */
    private void startCursorBlinksAni() {
        if (this.subtitleInputManager == null) {
            return;
        }

        TextView bindEditView = getBindEditView(subtitleInputManager);
        if (bindEditView.getSelectionStart() != bindEditView.getSelectionEnd()) {
            return;
        }

        releaseCursorBlinksAni();

        final ValueAnimator.AnimatorUpdateListener updateListener = createCursorBlinksAnimatorUpdateListener();

        ValueAnimator inAniAnimator = ValueAnimator.ofFloat(1f, 0f);
        inAniAnimator.setDuration(200);
        inAniAnimator.addUpdateListener(updateListener);

        ValueAnimator outAniAnimator = ValueAnimator.ofFloat(0f, 1f);
        outAniAnimator.setDuration(200);
        outAniAnimator.addUpdateListener(updateListener);

        ValueAnimator outHoldAnimator = ValueAnimator.ofFloat(1f, 1f);
        outHoldAnimator.setDuration(300);

        ValueAnimator inHoldAnimator = ValueAnimator.ofFloat(0f, 0f);
        inHoldAnimator.setDuration(300);

        this.cursorBlinksAnimatorSet = new AnimatorSet();
        this.cursorBlinksAnimatorSet.playSequentially(outHoldAnimator, inAniAnimator, inHoldAnimator, outAniAnimator);
        doLoopAnimation(this.cursorBlinksAnimatorSet);
        this.cursorBlinksAnimatorSet.start();
    }

    /**
     * Hollowout text uses CLEAR to erase; null restores normal drawing when hollowout is off. The
     * text size is reset from getRenderFontSize on every call.
     */
    @Override
    public void assumeTextPaint() {
        super.assumeTextPaint();

        if (hollowout) {
            getTextPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            getTextPaint().setXfermode(null);
        }
        getTextPaint().setTextSize(getRenderFontSize());
    }

    /**
     * Height and width come straight from the layout, or 0 when there is none.
     */
    @Override
    protected float getDrawedHeightInternal(Layout layout) {
        if (layout == null) {
            return 0;
        } else {
            return layout.getHeight();
        }
    }

    @Override
    public float getDrawedSingleCharWidth() {
        return getSingleCharWidth();
    }

    @Override
    protected float getDrawedWidthInternal(Layout layout) {
        if (layout == null) {
            return 0;
        } else {
            return layout.getWidth();
        }
    }

    @Override
    public float getRealScale() {
        return getScale();
    }

    /**
     * dpToPx returns whole pixels; at density 3 the padding is 18, so a 300 by 100 text measures
     * 318 by 118.
     */
    @Override
    protected float[] measureTextInternal() {
        if (appendBorder) {
            int padding = DeviceUtils.dpToPx(MediaApplication.getInstance2(), 6f);
            return new float[]{getDrawedWidth() + padding, getDrawedHeight() + padding};
        } else {
            return new float[]{getDrawedWidth(), getDrawedHeight()};
        }
    }

    /**
     * Ends any handle drag and restarts blinking if the selection is a caret; returns false so the
     * gesture is not consumed.
     */
    @Override
    public boolean onActionCancelOrUp(MotionEvent localEvent) {
        if (isProhibitInput()) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }

        isOnScrollEndCursor = false;
        isOnScrollStartCursor = false;

        startCursorBlinksAni();

        return false;
    }

    /**
     * Hides popups and stops blinking while the finger is down; returns false so the event is not
     * consumed.
     */
    @Override
    public boolean onDown(MotionEvent localEvent) {
        if (isProhibitInput()) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }

        closePopupWindow();

        releaseCursorBlinksAni();

        return false;
    }

    @Override
    public void onDrawAfter(Canvas canvas, long deltaTime) {
        onDrawCursor(canvas);
    }

    @Override
    public void onDrawPre(Canvas canvas, long deltaTime) {

    }

    /**
     * With no selection, a drag that began on the end rectangle moves the caret. With a range, the
     * end handle moves only while it stays after the start, and the start handle only while it
     * stays before the end: for 3..8, dragging the end to offset 2 changes nothing. Returns true
     * only when the selection changed.
     */
    @Override
    public boolean onScroll(MotionEvent downLocalEvent, MotionEvent currentLocalEvent) {
        if (isProhibitInput()) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }

        try {
            downLocalEvent = ParcelUtils.copyParcelable(downLocalEvent);
            currentLocalEvent = ParcelUtils.copyParcelable(currentLocalEvent);

            // Events arrive in view coordinates; the inverse matrix maps them to the layout
            // coordinates used by getSelection and the handle rectangles.
            downLocalEvent.transform(getCurrentInvertMatrix());
            currentLocalEvent.transform(getCurrentInvertMatrix());

            // 获取当前点, 并判断拖动光标是否有效
            int currentSelection = getSelection(currentLocalEvent);
            if (subtitleInputManager == null || currentSelection == -1) {
                return false;
            }

            EditText bindEditView = getBindEditView(subtitleInputManager);
            int start = bindEditView.getSelectionStart();
            int end = bindEditView.getSelectionEnd();

            // 点击的是否是尾巴的光标
            boolean inEndCursor = isOnScrollEndCursor ||
                    (endCursorRectF != null && endCursorRectF.contains(downLocalEvent.getX(), downLocalEvent.getY()));

            if (start == end && inEndCursor) {
                // 如果点中尾巴的光标，则移动光标位置
                isOnScrollEndCursor = true;
                bindEditView.setSelection(currentSelection);
                return true;
            } else if (start != end) {
                /**
                 * 尾巴: 如果点中尾巴的光标, 则尾部不能越过头部
                 */
                if (inEndCursor) {
                    if (start < currentSelection) {
                        isOnScrollEndCursor = true;
                        bindEditView.setSelection(start, currentSelection);
                        return true;
                    }
                }

                /**
                 * 头部: 如果点中头部的光标, 则头部不能越过尾部
                 */
                if (isOnScrollStartCursor || (startCursorRectF != null && startCursorRectF.contains(downLocalEvent.getX(), downLocalEvent.getY()))) {
                    if (currentSelection < end) {
                        isOnScrollStartCursor = true;
                        bindEditView.setSelection(currentSelection, end);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent localEvent) {
        // Reads the isProhibitInput field directly, so a previewing manager passes this check; a
        // tap inside the text is then consumed without changing the selection.
        if (isProhibitInput) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }


        try {
            localEvent = ParcelUtils.copyParcelable(localEvent);
            localEvent.transform(getCurrentInvertMatrix());

            if (!isInStaticLayout(localEvent)) {
                return false;
            }

            if ((subtitleInputManager != null && subtitleInputManager.isPreviewing())) {
                return true;
            }

            if (subtitleInputManager == null) {
                return false;
            }

            int selection = getSelection(localEvent);
            if (selection == -1) {
                return false;
            }

            EditText bindEditView = getBindEditView(subtitleInputManager);
            // Focuses the view and shows the keyboard, except when the manager is read-only and
            // the view already has the input target.
            if (!(subtitleInputManager.isReadOnly() && bindEditView.isInputMethodTarget())) {
                bindEditView.requestFocus();
                KeyboardUtils.showKeyboard(subtitleInputManager.getContext(), bindEditView);
            }

            int start = bindEditView.getSelectionStart();
            int end = bindEditView.getSelectionEnd();
            // With a caret, a tap on the end handle or on empty text opens the insertion popup
            // instead of moving the caret. Otherwise the caret moves to the tapped offset, which
            // may equal the text length, placing it after the last character.
            if (((endCursorRectF != null && endCursorRectF.contains(localEvent.getX(), localEvent.getY())) || TextUtils.isEmpty(getText()))
                    && getCurrentMatrix() != null && start == end
            ) {
                showPopupWindow(selection, subtitleInputManager.getInsertionPopup(), subtitleInputManager.getSelectionPopup());
            } else if (bindEditView.getText().length() >= selection) {
                bindEditView.setSelection(selection);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setAppendBorder(boolean appendBorder) {
        this.appendBorder = appendBorder;
    }

    /**
     * Entering the panel starts the blink; leaving it stops the blink and dismisses popups. Does
     * nothing while input is prohibited.
     */
    public void setInInputPanel(boolean isInInputPanel) {
        if (isProhibitInput()) {
            return;
        }

        if (isInInputPanel) {
            startCursorBlinksAni();
        } else {
            releaseCursorBlinksAni();
            closePopupWindow();
        }
    }

    public boolean setSubtitleInputManager(SubtitleInputManager subtitleInputManager) {
        this.subtitleInputManager = subtitleInputManager;

        return false;
    }

    @Override
    public String toString() {
        return String.format("SubtitleData[left: %1$s, top: %2$s, fontSize: %3$s, spacing: %4$s, id: %5$s]",
                getNormalizedCenterX(), getNormalizedCenterY(), getFontSize(), getLetterSpacing(), hashCode());
    }

    /**
     * Builds a handle rectangle one font size wide, centred on the caret x, reaching down from the
     * line top by the average line height: a 120 px layout with 3 lines gives 40. When single is
     * true, it first fills a circle of 3 dp divided by scale, at the top for the start handle or
     * at the bottom for the end handle. It then strokes the caret line.
     */
    private void onDrawCursor(Canvas canvas, int selection, RectF rect, boolean single, boolean start) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        int line = layout.getLineForOffset(selection);
        float x = layout.getSecondaryHorizontal(selection);
        float top = layout.getLineTop(line);
        float bottom = top + layout.getHeight() * 1f / layout.getLineCount();

        rect.set(x - getFontSize() / 2, top, layout.getSecondaryHorizontal(selection) + getFontSize() / 2, bottom);

        float denSity = MediaApplication.getInstance2().getResources().getDisplayMetrics().density;
        float scale = subtitleInputManager == null ? 1 : subtitleInputManager.getMatrixScale();
        if (single) {
            this.cursorPaint.setStyle(Paint.Style.FILL);
            float radius = CURSOR_CIRCLE_RADIUS * denSity / scale;
            if (start) {
                canvas.drawCircle(x, top, radius, cursorPaint);
            } else {
                canvas.drawCircle(layout.getSecondaryHorizontal(selection), bottom, radius, cursorPaint);
            }
        }

        cursorPaint.setStrokeWidth(CURSOR_STROKE_WIDTH * denSity / scale);
        cursorPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, top, layout.getSecondaryHorizontal(selection), bottom, cursorPaint);
    }
}
