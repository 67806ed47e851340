/*
 * Horizontal selector that draws a rounded track, a label for each item under it and a circular
 * thumb, with the track filled up to the thumb. onSizeChanged lays out the track and the label
 * baseline and places the thumb on the current value. Dragging moves the thumb freely along the
 * track. Lifting the finger snaps it, with a short animation, to the nearest item and stores that
 * item's value. setValue moves the thumb without touch.
 */
package com.fendevan.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fendevan.common.R;

import java.util.List;

public class SwitchSeekBar<T> extends View {

    /**
     * The label is drawn under the track. The value is matched with equals in syncThumbToValue and
     * returned by getCurrentValue.
     */
    public static class SwitchSeekBarItem<T> {
        private T value;
        private String label;
    }

    public interface OnSwitchChangeListener<T> {

    }

    private Paint paint;

    private int itemTextSize;
    private int itemTextColor;
    /**
     * Y coordinate of the label baseline, in view coordinates.
     */
    private float textBaseline;

    private int itemMarginTop;

    private int backgroundLineColor;
    private int progressLineColor;
    private int lineHeight;
    private int lineRadius;

    private int thumbSize;
    private int thumbBorderSize;
    private int thumbColor;
    private int thumbBorderColor;

    private int shadowColor;
    private int shadowX;
    private int shadowY;
    private int shadowBlur;

    private int availableWidth;

    /**
     * Pixel distance between adjacent item positions: the track width divided by the item count
     * minus one, truncated. A 300 pixel track with 4 items gives 100.
     */
    private int itemSpacing;

    private final RectF trackRect = new RectF();
    /**
     * Centre x of the thumb and right end of the progress line. It stays -1 until it is first
     * synced to a value.
     */
    private float thumbX = -1;
    private int thumbY;

    private List<SwitchSeekBarItem<T>> items;
    private T currentValue;

    public SwitchSeekBar(Context context) {
        this(context, null);
    }

    public SwitchSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Defaults come from resources first, and XML attributes override them when present.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchSeekBar, defStyleAttr, 0);
        Resources resources = getResources();

        thumbSize = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_thumb_size);
        thumbBorderSize = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_thumb_border_size);
        thumbColor = resources.getColor(R.color.default_switch_seek_bar_thumb_color);
        thumbBorderColor = resources.getColor(R.color.default_switch_seek_bar_thumb_border_color);

        lineHeight = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_line_height);
        lineRadius = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_line_radius);
        backgroundLineColor = resources.getColor(R.color.default_switch_seek_bar_background_line_color);
        progressLineColor = resources.getColor(R.color.default_switch_seek_bar_progress_line_color);

        itemTextSize = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_item_text_size);
        itemTextColor = resources.getColor(R.color.default_switch_seek_bar_item_text_color);
        itemMarginTop = resources.getDimensionPixelSize(R.dimen.default_switch_seek_bar_item_margin_top);

        if (typedArray != null) {
            thumbSize = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_size, thumbSize);
            thumbBorderSize = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_border_size, thumbBorderSize);
            thumbColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_color, thumbColor);
            thumbBorderColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_border_color, thumbBorderColor);

            lineHeight = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_line_height, lineHeight);
            lineRadius = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_line_radius, lineRadius);
            backgroundLineColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_background, backgroundLineColor);
            progressLineColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_progress_color, progressLineColor);

            itemTextSize = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_item_text_size, itemTextSize);
            itemTextColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_item_text_color, itemTextColor);
            itemMarginTop = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_item_margin_top, itemMarginTop);

            // The shadow values have no resource default. A color of 0 is fully transparent, so no
            // shadow shows unless one is set.
            shadowColor = typedArray.getColor(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_shadow_color, 0);
            shadowX = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_shadow_x, 0);
            shadowY = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_shadow_y, 0);
            shadowBlur = typedArray.getDimensionPixelSize(R.styleable.SwitchSeekBar_switch_seek_bar_thumb_shadow_blur_size, 0);

            typedArray.recycle();
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(itemTextSize);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Starts as the text line height (ascent is negative); onSizeChanged recomputes it with the
        // thumb size and margin added.
        textBaseline = fontMetrics.descent - fontMetrics.ascent;
        // On older platform versions, shadow layers on shapes are drawn only with software
        // rendering, hence the software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener<T> listener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs layout params, which a view in a parent has. The wrapped height is two margins
        // plus the text size plus the thumb size, so margins of 8, text of 36 and a thumb of 60
        // give 112.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int minw = getSuggestedMinimumWidth();
            int w = getDefaultSize(minw, widthMeasureSpec);
            int h = itemMarginTop * 2 + itemTextSize + thumbSize;
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        availableWidth = w - availableWidth - paddingStart - paddingEnd;
        // The track is centred vertically on the thumb, whose top sits at the top padding.
        // Example: no padding, a thumb of 60 and a line of 8 give a centre of 30 and a track from
        // 26 to 34.
        float centerY = getPaddingTop() + thumbSize / 2f;
        float top = centerY - lineHeight / 2f;
        trackRect.set(
                paddingStart,
                top,
                w - paddingEnd,
                top + lineHeight
        );
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline sits one text line below the thumb and margin. A descent of 8 and an ascent
        // of -30, with a thumb of 60 and a margin of 8, give 106.
        textBaseline = fontMetrics.descent - fontMetrics.ascent + thumbSize + itemMarginTop;

        // Must follow the track setup, since the spacing and the thumb position depend on the
        // track width.
        syncThumbToValue();
        thumbY = thumbSize / 2 + getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At least two items are needed, because the spacing divides by the item count minus one.
        if (items == null || items.size() <= 1) {
            return;
        }
        drawBackgroundLine(canvas);
        drawItemTexts(canvas);
        // In this order the progress line covers the background track, and the thumb covers
        // everything else.
        drawProgressLine(canvas);
        drawThumb(canvas);
    }

    private void drawBackgroundLine(Canvas canvas) {
        // The paint is shared, so the shadow left over from drawThumb is cleared before the lines
        // and labels are drawn.
        paint.setShadowLayer(0, 0, 0, 0);
        paint.setColor(backgroundLineColor);
        canvas.drawRoundRect(trackRect, lineRadius, lineRadius, paint);
    }

    private void drawProgressLine(Canvas canvas) {
        paint.setColor(progressLineColor);
        canvas.drawRoundRect(trackRect.left, trackRect.top, thumbX, trackRect.bottom, lineRadius, lineRadius, paint);
    }

    private void drawItemTexts(Canvas canvas) {
        paint.setColor(itemTextColor);
        float x = trackRect.left;

        // left alignment
        paint.setTextAlign(Paint.Align.LEFT);
        // The end labels are aligned to the track ends so they stay inside it. The middle labels
        // are centred on their item positions, each one itemSpacing further right.
        canvas.drawText(items.get(0).label, x, textBaseline, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 1; i < items.size() - 1; i++) {
            // center alignment
            x += itemSpacing;
            canvas.drawText(items.get(i).label, x, textBaseline, paint);
        }

        // right alignment
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(items.get(items.size() - 1).label, trackRect.right, textBaseline, paint);
    }

    private void drawThumb(Canvas canvas) {
        paint.setColor(thumbBorderColor);
        paint.setShadowLayer(shadowBlur, shadowX, shadowY, shadowColor);
        canvas.drawCircle(thumbX, thumbY, thumbSize / 2, paint);

        paint.setColor(thumbColor);
        paint.setShadowLayer(shadowBlur, shadowX, shadowY, shadowColor);
        canvas.drawCircle(thumbX, thumbY, thumbSize / 2 - thumbBorderSize, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes touches but ignores them.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moveThumb(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleThumb(event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveThumb(MotionEvent e) {
        float x = e.getX();
        // Keeps the whole thumb circle on the track. A track from 0 to 300 with a 60 pixel thumb
        // limits x to the range 30 through 270.
        x = Math.max(Math.min(x, trackRect.right - thumbSize / 2), trackRect.left + thumbSize / 2);
        if (thumbX != x) {
            thumbX = x;
            invalidate();
        }
    }

    private void settleThumb(MotionEvent event) {
        if (items == null) {
            return;
        }
        // The stored value changes at once, while the animation only moves the thumb over 100 ms.
        int targetIndex = indexForX(event.getX());
        float targetX = xForIndex(targetIndex);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(thumbX, targetX);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SwitchSeekBar.this.thumbX = (float) animation.getAnimatedValue();
                SwitchSeekBar.this.invalidate();
            }
        });
        valueAnimator.start();
        currentValue = items.get(targetIndex).value;
    }

    private int indexForX(float x) {
        // Positions outside the track map to the end items. Inside it, the first item whose window
        // of half a spacing either side holds x wins. Example: left 0, spacing 100 and x 140 fall
        // in item 1's window of 50 to 150. If no window holds x, the result is 0.
        if (x <= trackRect.left) {
            return 0;
        }
        if (x >= trackRect.right) {
            return items.size() - 1;
        }
        for (int i = 0; i < items.size(); i++) {
            int center = Math.round(trackRect.left + i * itemSpacing);
            if (x <= center + itemSpacing / 2 && x >= center - itemSpacing / 2) {
                return i;
            }
        }
        return 0;
    }

    private float xForIndex(int index) {
        // The end items are inset by half the thumb, matching the limits in moveThumb, and the
        // middle items sit on their raw positions. A track from 0 to 300, 4 items and a 60 pixel
        // thumb give 30, 100, 200 and 270.
        int halfThumbSpacing = thumbSize / 2;
        if (index == 0) {
            return trackRect.left + halfThumbSpacing;
        } else if (index == items.size() - 1) {
            return trackRect.right - halfThumbSpacing;
        } else {
            return trackRect.left + index * itemSpacing;
        }
    }

    private void syncThumbToValue() {
        if (items == null) {
            return;
        }
        int size = items.size();
        float trackWidth = trackRect.width();
        itemSpacing = (int) (trackWidth / (size - 1));
        int index = 0;
        for (int i = 0; i < size; i++) {
            // currentValue must be non-null here. A value missing from the list puts the thumb on
            // the first item.
            if (currentValue.equals(items.get(i).value)) {
                index = i;
                break;
            }
        }
        int halfThumbSpacing = thumbSize / 2;
        if (index == 0) {
            thumbX = trackRect.left + halfThumbSpacing;
        } else if (index == size - 1) {
            thumbX = trackRect.right - halfThumbSpacing;
        } else {
            thumbX = trackRect.left + index * itemSpacing;
        }
        invalidate();
    }

    public T getCurrentValue() {
        return currentValue;
    }

    /**
     * Before layout the track is empty, so the position is not final. onSizeChanged syncs again
     * once the track has a size.
     */
    public void setValue(T value) {
        currentValue = value;
        syncThumbToValue();
        postInvalidate();
    }
}
