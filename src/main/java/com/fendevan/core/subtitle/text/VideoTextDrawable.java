package com.fendevan.core.subtitle.text;

import graphics.AIModelDividerEpoxyModel;
import graphics.HeaderDownloadTask;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import utils.ColorPaletteBinding;
import app.anim.DensityUtils;
import app.anim.DraftCloner;
import app.anim.KeyboardUtils;
import app.di7.BaseEditorActivity;

/**
 * A subtitle text drawable that also draws its own caret, selection highlight and handle dots,
 * mirroring the selection of the EditText the manager returns for getIndex(). Gestures only act
 * while input is active and not prohibited.
 */
public class VideoTextDrawable extends AnimationTextDrawable {
    public static final float MAX_SHADOW_RADIUS_RATIO = 0.125f;
    private static final int CURSOR_CIRCLE_RADIUS = 3;
    private static final int CURSOR_STROKE_WIDTH = 2;
    @Deprecated
    public float textSize = 0;
    public boolean hollowout = false; // 是否镂空
    public boolean isSecondDrawable = false;
    public boolean isProhibitInput = false; //禁止被编辑

    /**
     * When true, measureTextInternal adds 6 dp, or 3 dp per side, to both width and height.
     */
    private boolean appendBorder = true;
    private transient RectF startCursorRectF;
    private transient RectF endCursorRectF;
    private transient Paint selectBgPaint;
    private transient Paint cursorPaint;
    private transient boolean isOnScrollStartCursor;
    private transient boolean isOnScrollEndCursor;
    private transient AnimatorSet cursorBlinksAnimatorSet;
    /**
     * Created on first use by runOnUiThread and bound to the main looper, so posted work runs on
     * the UI thread.
     */
    private transient Handler mMainHandler;
    private transient SubtitleInputManager subtitleInputManager;

    public VideoTextDrawable(final Layout.Alignment alignment) {
        setAlignment(alignment);
    }

    public static void applyTextInputResult(final String text, final VideoTextDrawable videoTextDrawable) {
        videoTextDrawable.applyTextInputResult(text);
    }

    /**
     * Built once. The stroke width set here is overwritten on every caret draw to make up for the
     * view's scale.
     */
    private void assumeCursorPaint() {
        if (cursorPaint == null) {
            cursorPaint = new AIModelDividerEpoxyModel();
            cursorPaint.setStrokeWidth(DensityUtils.dpToPx(BaseEditorActivity.getInstance(), CURSOR_STROKE_WIDTH));
            cursorPaint.setColor(0xFF00FDFF);
            cursorPaint.setStyle(Paint.Style.STROKE);
            cursorPaint.setAntiAlias(true);
        }
    }

    private void assumeSelectBgPaint() {
        if (selectBgPaint == null) {
            selectBgPaint = new AIModelDividerEpoxyModel();
            selectBgPaint.setColor(0x4D00FDFF);
            selectBgPaint.setStyle(Paint.Style.FILL);
            selectBgPaint.setAntiAlias(true);
        }
    }

    private void closePopupWindow() {
        if ((subtitleInputManager != null)) {
            subtitleInputManager.dismissPopups();
        }
    }

    /**
     * One listener serves both fades. It maps the animated 0..1 value to alpha 0..255, so 0.5
     * gives 127, and asks for a redraw. It does nothing once the paint or the manager is gone.
     */
    private ValueAnimator.AnimatorUpdateListener createCursorBlinksAnimatorUpdateListener() {

        return new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if ((cursorPaint == null) || (subtitleInputManager == null)) {
                    return;
                }

                cursorPaint.setAlpha((int) ((float) animation.getAnimatedValue() * 255f));
                subtitleInputManager.notifyChanged();
            }

        };
    }

    /**
     * Restarts the set each time it ends, so the blink loops until cancelled. Cancelling an
     * Animator also fires onAnimationEnd, so the flag keeps a cancelled set from restarting.
     * onAnimationStart clears the flag for a fresh run.
     */
    private void doLoopAnimation(final AnimatorSet animatorSet) {
        animatorSet.addListener(new ColorPaletteBinding() {

            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(final Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!cancelled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                cancelled = false;
            }
        });
    }

    private EditText getBindEditView(@NonNull final SubtitleInputManager subtitleInputManager) {
        return subtitleInputManager.getEditView(getIndex());
    }

    /**
     * Maps a point in layout coordinates to a character offset. The event must already be
     * transformed by the inverse matrix. Returns -1 when there is no layout.
     */
    private int getSelection(final MotionEvent ev) {

        Layout tempLayout = getLayout();
        if (tempLayout == null) {
            return -1;
        }
        int line = tempLayout.getLineForVertical((int) ev.getY());
        return tempLayout.getOffsetForHorizontal(line, ev.getX());
    }

    /**
     * Hit test against the laid-out text. It is widened by one font size on the left and on the
     * right, so taps just beside the text still count. It is not widened vertically.
     */
    private boolean isInStaticLayout(final MotionEvent ev) {

        if (getLayout() == null) {
            return false;
        }

        return (ev.getX() <= getDrawedWidth() + getFontSize())
                && (ev.getY() <= getDrawedHeight())
                && (ev.getX() >= -getFontSize())
                && (ev.getY() >= 0);
    }

    /**
     * True only when the manager is in an input field or in keep-editing mode, and it holds this
     * drawable.
     */
    private boolean isInputActivated() {
        return subtitleInputManager != null
                && (subtitleInputManager.isInInputField() || subtitleInputManager.isKeepEditing())
                && subtitleInputManager.containsDrawable(this);
    }

    /**
     * Keep-editing mode blocks caret drawing and most gestures even when the field is false.
     */
    private boolean isProhibitInput() {
        if (isProhibitInput) return true;
        return subtitleInputManager != null && subtitleInputManager.isKeepEditing();
    }

    /**
     * When the bound EditText is not the input-method target, both cursor rects are cleared so
     * that stale rects cannot catch a later drag.
     */
    private void onDrawCursor(final Canvas canvas) {

        if (isProhibitInput()) {
            return;
        }

        if (!isInputActivated()) {
            return;
        }

        try {
            TextView editText = getBindEditView(subtitleInputManager);
            if (!editText.isInputMethodTarget()) {
                if (startCursorRectF != null) {
                    startCursorRectF.setEmpty();
                }
                if (endCursorRectF != null) {
                    endCursorRectF.setEmpty();
                }
                return;
            }
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // A selection index of -1 is clamped to 0, and the two ends are ordered so the path
            // and the carets get start <= end.
            final int minSelection = Math.max(0, Math.min(selectionStart, selectionEnd));
            final int maxSelection = Math.max(0, Math.max(selectionStart, selectionEnd));
            boolean hasSelection = false;
            if (minSelection != maxSelection) {
                assumeSelectBgPaint();

                HeaderDownloadTask selectionPath = new HeaderDownloadTask();
                getLayout().getSelectionPath(minSelection, maxSelection, selectionPath);
                canvas.drawPath(selectionPath, selectBgPaint);

                hasSelection = true;
                // Posted to the main thread rather than run during drawing. Releasing the blink
                // leaves the caret fully opaque while a range is selected.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseCursorBlinksAni();
                    }
                });
            }
            assumeCursorPaint();
            if (endCursorRectF == null) {
                endCursorRectF = new RectF();
            }
            // The end caret is always drawn. The start caret is drawn only when a range is
            // selected.
            onDrawCursor(canvas, maxSelection, endCursorRectF, hasSelection, false);

            if (selectionStart != selectionEnd) {
                if (startCursorRectF == null) {
                    startCursorRectF = new RectF();
                }
                onDrawCursor(canvas, minSelection, startCursorRectF, hasSelection, true);

                // While either handle is being dragged the selection popup is not repositioned. It
                // comes back on the first draw after onActionCancelOrUp clears the drag flags.
                if ((subtitleInputManager != null) && (!isOnScrollEndCursor) && (!isOnScrollStartCursor)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPopupWindow(minSelection, subtitleInputManager.getSelectionPopup(), subtitleInputManager.getInsertionPopup());
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any failure only skips the caret for this frame.
            e.printStackTrace();
        }

    }

    /**
     * Listeners are removed after cancel so the loop listener cannot restart this set. Alpha is
     * reset to fully opaque so a stopped caret never stays hidden.
     */
    private void releaseCursorBlinksAni() {

        if (cursorBlinksAnimatorSet != null) {
            cursorBlinksAnimatorSet.cancel();
            cursorBlinksAnimatorSet.removeAllListeners();
            cursorBlinksAnimatorSet = null;
        }
        if (cursorPaint != null) {
            cursorPaint.setAlpha(0xFF);
        }
    }

    private void runOnUiThread(final Runnable runnable) {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        mMainHandler.post(runnable);
    }

    /**
     * Centres showPopup above the character at offset. The point is mapped through the current
     * matrix, then moved left by half the popup's measured width and up by its height plus one
     * font size. For example, a point at (200, 100) with a 120x40 popup and a font size of 30
     * gives (140, 30). The other popup is dismissed first.
     */
    private void showPopupWindow(final int offset,
                                 @NonNull final PopupWindow showPopup,
                                 final PopupWindow dismissPopup) {

        final Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        Matrix matrix = getCurrentMatrix();
        if (matrix == null) {
            return;
        }
        if (subtitleInputManager == null) {
            return;
        }
        dismissPopup.dismiss();
        int line = layout.getLineForOffset(offset);
        float[] pos = new float[]{layout.getSecondaryHorizontal(offset), layout.getLineTop(line)};

        matrix.mapPoints(pos);
        int x = (int) (pos[0] - (showPopup.getContentView().getMeasuredWidth() >> 1));
        int y = (int) (pos[1] - showPopup.getContentView().getMeasuredHeight() - getFontSize());

        if (showPopup.isShowing()) {
            showPopup.update(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            EditText bindEditView = getBindEditView(subtitleInputManager);
            showPopup.showAtLocation(bindEditView, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Only a collapsed selection blinks. One cycle lasts 1000 ms: 300 ms hold, 200 ms fade out,
     * 300 ms hold, 200 ms fade in. The hold animators have no listener, so alpha stays where the
     * last fade left it. Any earlier set is released first, so only one loop runs.
     */
    private void startCursorBlinksAni() {

        if (subtitleInputManager == null) {
            return;
        }

        TextView editText = getBindEditView(subtitleInputManager);
        if (editText.getSelectionStart() == editText.getSelectionEnd()) {
            releaseCursorBlinksAni();

            ValueAnimator.AnimatorUpdateListener updateListener = createCursorBlinksAnimatorUpdateListener();
            ValueAnimator alphaTo0Animator = ValueAnimator.ofFloat(1, 0);
            alphaTo0Animator.setDuration(200L);
            alphaTo0Animator.addUpdateListener(updateListener);

            ValueAnimator alphaTo1Animator = ValueAnimator.ofFloat(0, 1);
            alphaTo1Animator.setDuration(200L);
            alphaTo1Animator.addUpdateListener(updateListener);

            ValueAnimator keepAlphaIs1 = ValueAnimator.ofFloat(1, 1);
            keepAlphaIs1.setDuration(300L);
            ValueAnimator keepAlphaIs0 = ValueAnimator.ofFloat(0, 0);
            keepAlphaIs0.setDuration(300L);

            cursorBlinksAnimatorSet = new AnimatorSet();
            cursorBlinksAnimatorSet.playSequentially(keepAlphaIs1, alphaTo0Animator, keepAlphaIs0, alphaTo1Animator);
            doLoopAnimation(cursorBlinksAnimatorSet);
            cursorBlinksAnimatorSet.start();
        }
    }

    @Override
    public void assumeTextPaint() {
        super.assumeTextPaint();
        // CLEAR makes the glyphs erase the pixels under them instead of painting colour.
        if (hollowout) {
            getTextPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            getTextPaint().setXfermode(null);
        }
        getTextPaint().setTextSize(getRenderFontSize());
    }

    @Override
    protected float getDrawedHeightInternal(final Layout layout) {
        return layout == null ? 0 : layout.getHeight();
    }

    @Override
    public float getDrawedSingleCharWidth() {
        return getSingleCharWidth();
    }

    @Override
    protected float getDrawedWidthInternal(final Layout layout) {
        return layout == null ? 0 : layout.getWidth();
    }

    @Override
    public float getRealScale() {
        return getScale();
    }

    @Override
    protected float[] measureTextInternal() {
        // For example, 200x50 text at density 2 measures 212x62.
        if (appendBorder) {
            BaseEditorActivity activity = BaseEditorActivity.getInstance();
            int border = DensityUtils.dpToPx(activity, 3 * 2);
            return new float[]{getDrawedWidth() + border, getDrawedHeight() + border};
        } else {
            return new float[]{getDrawedWidth(), getDrawedHeight()};
        }
    }

    /**
     * Ends a handle drag by clearing both drag flags, then restarts the blink. Returns false, so
     * the event is never consumed.
     */
    @Override
    public boolean onActionCancelOrUp(final MotionEvent e) {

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
     * A new touch hides the popups and stops the blink, so the caret stays opaque during the
     * gesture.
     */
    @Override
    public boolean onDown(final MotionEvent e) {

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
    public void onDrawAfter(final Canvas canvas, final long nowTimeMillis) {
        onDrawCursor(canvas);
    }

    @Override
    public void onDrawPre(final Canvas canvas, final long nowTimeMillis) {
    }

    /**
     * Drags a selection handle. Both events are mapped into layout coordinates. The down position
     * decides which handle was grabbed. The drag flags keep that handle latched after the finger
     * leaves its rect.
     */
    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2) {

        if (isProhibitInput()) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }

        try {
            MotionEvent e11 = DraftCloner.copyEvent(e1);
            MotionEvent e22 = DraftCloner.copyEvent(e2);
            Matrix invertMatrix = getCurrentInvertMatrix();
            e11.transform(invertMatrix);
            e22.transform(invertMatrix);

            int selection = getSelection(e22);
            if ((subtitleInputManager == null) || (selection == -1)) {
                return false;
            }

            EditText editText = getBindEditView(subtitleInputManager);

            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();

            // True while the end handle is being dragged, or when the drag began inside the end
            // cursor rect.
            boolean isSelectStartCursorEvent = isOnScrollEndCursor || ((endCursorRectF != null) && endCursorRectF.contains(e11.getX(), e11.getY()));

            // With no range selected, dragging the end handle moves the single caret.
            if ((selectionStart == selectionEnd) && isSelectStartCursorEvent) {
                isOnScrollEndCursor = true;
                editText.setSelection(selection);
                return true;
            }

            if ((selectionStart != selectionEnd)) {
                // The end handle only extends past selectionStart, and the start handle only moves
                // before selectionEnd, so the two never cross.
                if (isSelectStartCursorEvent && (selectionStart < selection)) {
                    isOnScrollEndCursor = true;
                    editText.setSelection(selectionStart, selection);
                    return true;
                }
                boolean result = isOnScrollStartCursor || ((startCursorRectF != null) && startCursorRectF.contains(e11.getX(), e11.getY()));
                if (result && (selection < selectionEnd)) {
                    isOnScrollStartCursor = true;
                    editText.setSelection(selection, selectionEnd);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A tap inside the text focuses the bound EditText and shows the keyboard if needed. It then
     * either opens the insertion popup or moves the caret. Returns true once a tap hit the text.
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent ev) {

        if (isProhibitInput) {
            return false;
        }

        if (!isInputActivated()) {
            return false;
        }

        try {
            MotionEvent e1 = DraftCloner.copyEvent(ev);
            Matrix invertMatrix = getCurrentInvertMatrix();
            e1.transform(invertMatrix);

            boolean isInStaticLayout = isInStaticLayout(e1);
            if (!isInStaticLayout) {
                return false;
            }

            // In keep-editing mode the tap is consumed without moving the caret.
            if (subtitleInputManager != null && subtitleInputManager.isKeepEditing()) {
                return true;
            }

            if (subtitleInputManager != null) {
                int offset = getSelection(e1);
                if (offset == -1) {
                    return false;
                }
                EditText editText = getBindEditView(subtitleInputManager);

                if (!(subtitleInputManager.isShowKeyboard() && editText.isInputMethodTarget())) {
                    editText.requestFocus();
                    KeyboardUtils.showSoftInput(subtitleInputManager.getContext(), editText);
                }
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();

                boolean isStartOrEndCursor = (endCursorRectF != null) && endCursorRectF.contains(e1.getX(), e1.getY());
                // A tap on the caret itself, or any tap while the text is empty, opens the
                // insertion popup instead of moving the caret. This happens only when no range is
                // selected.
                if ((isStartOrEndCursor || TextUtils.isEmpty(getText()))
                        && (getCurrentMatrix() != null) && (selectionStart == selectionEnd)) {
                    showPopupWindow(offset, subtitleInputManager.getInsertionPopup(), subtitleInputManager.getSelectionPopup());
                } else {
                    //防止文本越界异常
                    if (editText.getText().length() >= offset) {
                        editText.setSelection(offset);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAppendBorder(final boolean appendBorder) {
        this.appendBorder = appendBorder;
    }

    /**
     * Entering the input panel starts the blink. Leaving it stops the blink and closes the popups.
     */
    public void setInInputPanel(final boolean inInputPanel) {

        if (isProhibitInput()) {
            return;
        }

        if (inInputPanel) {
            startCursorBlinksAni();
        } else {
            releaseCursorBlinksAni();
            closePopupWindow();
        }
    }

    /**
     * Always returns false.
     */
    public boolean setSubtitleInputManager(final SubtitleInputManager subtitleInputManager) {
        this.subtitleInputManager = subtitleInputManager;
        return false;
    }

    @Override
    public String toString() {
        return String.format("SubtitleData[left: %1$s, top: %2$s, fontSize: %3$s, spacing: %4$s, id: %5$s]",
                getNormalizedCenterX(),
                getNormalizedCenterY(),
                getFontSize(),
                getLetterSpacing(),
                hashCode());
    }

    /**
     * Draws one caret at offset's horizontal position, one average line tall: total height divided
     * by line count, so 300 px over 3 lines gives 100 px. The hit rect reaches half a font size to
     * each side. Stroke width and dot radius are divided by the matrix scale so they keep their
     * size on screen; 2 dp at density 3 and scale 2 gives 3 px.
     */
    private void onDrawCursor(final Canvas canvas, final int offset, final RectF cursorRectF, final boolean hasSelection, final boolean isStartCursor) {

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int line = layout.getLineForOffset(offset);

        float startLeft = layout.getSecondaryHorizontal(offset);

        float height = (float) layout.getHeight();
        int count = layout.getLineCount();
        float startTop = layout.getLineTop(line);
        float startBottom = startTop + height * 1f / count;

        float endLeft = layout.getSecondaryHorizontal(offset);
        float endRight = endLeft;
        float endBottom = startBottom;

        cursorRectF.set(startLeft - getFontSize() / 2.0f, startTop, endRight + getFontSize() / 2.0f, endBottom);

        DisplayMetrics dm = BaseEditorActivity.getInstance().getResources().getDisplayMetrics();
        float scale = 1f;
        if (subtitleInputManager != null) {
            scale = subtitleInputManager.getMatrixScale();
        }
        if (hasSelection) {
            cursorPaint.setStyle(Paint.Style.FILL);
            // The dot sits at the top of the start caret and at the bottom of the end caret.
            float circleRadius = CURSOR_CIRCLE_RADIUS * dm.density / scale;
            if (isStartCursor) {
                canvas.drawCircle(startLeft, startTop, circleRadius, cursorPaint);
            } else {
                canvas.drawCircle(endLeft, endBottom, circleRadius, cursorPaint);
            }
        }
        cursorPaint.setStrokeWidth(CURSOR_STROKE_WIDTH * dm.density / scale);
        cursorPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startLeft, startTop, endRight, endBottom, cursorPaint);
    }
}
