/*
 * Draws a small round check badge: a soft shadow ring, a border circle and, when selected, a
 * filled disc holding either a check icon or a number. The view runs in one of two modes set by
 * setCountable. In plain mode setChecked toggles the icon; in countable mode setCheckedNum sets
 * the number; each setter throws in the other mode, so the mode must be set first. Sizes come from
 * SIZE in dp times the screen density, and the shadow paint, text paint and icon bounds are built
 * lazily on first draw and then reused.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class CheckView extends View {

    /**
     * Radius in dp of the shadow circle and side of the check icon square; an AT_MOST measure
     * becomes SIZE + 4 dp.
     */
    private static final int SIZE = 16;
    private final float density;
    private Drawable checkDrawable;

    private Rect checkRect;

    private boolean countable;
    private Paint shadowPaint;
    private Paint borderPaint;
    private Paint fillPaint;
    private TextPaint textPaint;

    private boolean checked;
    /**
     * In countable mode Integer.MIN_VALUE hides the number and fill; any other value, including
     * the default 0, is drawn.
     */
    private int checkedNum;

    private boolean enabled = true;

    private int strokeColor;
    private int strokeWidth;
    private int backgroundColor;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed both as the default style attribute and as the default style
        // resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckView, defStyleAttr, defStyleAttr);
        int defaultColor = ResourcesCompat.getColor(getResources(), R.color.item_check_circle_borderColor, getContext().getTheme());

        strokeColor = ta.getColor(R.styleable.CheckView_strokeColor, defaultColor);
        // Default border width is 2 dp truncated to whole pixels, e.g. 5 px at density 2.625.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.CheckView_strokeWidth, (int) (density * 2));

        int defaultColor1 = ResourcesCompat.getColor(getResources(), R.color.item_check_circle_backgroundColor, getContext().getTheme());
        backgroundColor = ta.getColor(R.styleable.CheckView_backgroundColor, defaultColor1);

        ta.recycle();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(strokeColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);

        checkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_white_18dp, context.getTheme());

        // show a number in edit mode: 7
        if (isInEditMode()) {
            checkedNum = 7;
        }
    }

    private void initShadowPaint(int w, int h) {
        if (shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
            // Built once from the size seen at the first draw; the colour stops sit at 12.5%, 50%,
            // 62.5% and 100% of a 16 dp radius, so the band lies between 8 and 10 dp from the
            // centre.
            RadialGradient gradient = new RadialGradient(w / 2f, h / 2f, density * 16f
                    , new int[]{Color.parseColor("#00000000"), Color.parseColor("#0D000000"), Color.parseColor("#0D000000"), Color.parseColor("#00000000")}
                    , new float[]{0.125f, 0.5f, 0.625f, 1}
                    , Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }

    private void initTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setTextSize(density * 12);
        }
    }

    private Rect getCheckRect() {
        if (checkRect == null) {
            // Half the width minus 8 dp centres a 16 dp square: width 40 px at density 2 gives
            // padding 4 and bounds 4..36. The width sets the padding on both axes, and the rect is
            // cached after the first call.
            int rectPadding = (int) (getWidth() / 2 - density * SIZE / 2f);
            checkRect = new Rect(rectPadding, rectPadding, getWidth() - rectPadding,
                    getHeight() - rectPadding);
        }
        return checkRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            initShadowPaint(w, h);
            canvas.drawCircle(w / 2f, h / 2f, density * SIZE, shadowPaint);
            // The 10 dp fill disc is drawn after this 9 dp border, so with the default 2 dp stroke
            // (8 to 10 dp) it covers the border whenever the badge is filled.
            canvas.drawCircle(w / 2f, h / 2f, density * 9, borderPaint);
            if (countable) {
                if (checkedNum != Integer.MIN_VALUE) {
                    canvas.drawCircle(w / 2f, h / 2f, density * 10, fillPaint);
                    initTextPaint();
                    String text = checkedText();
                    int baseX = (int) (canvas.getWidth() - textPaint.measureText(text)) / 2;
                    // Ascent is negative, so subtracting it lowers the baseline to centre the
                    // glyphs: height 40, ascent -22, descent 6 gives (40 - 6 + 22) / 2 = 28.
                    int baseY = (int) (canvas.getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
                    canvas.drawText(text, baseX, baseY, textPaint);
                }
            } else {
                if (checked) {
                    canvas.drawCircle(w / 2f, h / 2, density * 10, fillPaint);
                    checkDrawable.setBounds(getCheckRect());
                    checkDrawable.draw(canvas);
                }
            }

            // Alpha is applied at draw time, so the invalidate in setEnabled is what turns a
            // change into the half-transparent disabled look.
            setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only AT_MOST, such as wrap_content, is replaced with an exact 20 dp (60 px at density
        // 3); EXACTLY and UNSPECIFIED pass through.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (density * (SIZE + 4)),
                    MeasureSpec.EXACTLY);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (density * (SIZE + 4)),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setChecked(boolean checked) {
        if (countable) {
            throw new IllegalStateException("CheckView is countable, call setCheckedNum() instead.");
        }
        this.checked = checked;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        if (!countable) {
            throw new IllegalStateException("CheckView is not countable, call setChecked() instead.");
        }
        // Accepts positive numbers, or Integer.MIN_VALUE to clear; zero and negatives throw.
        if (checkedNum != Integer.MIN_VALUE && checkedNum <= 0) {
            throw new IllegalArgumentException("checked num can't be negative.");
        }
        this.checkedNum = checkedNum;
        invalidate();
    }

    /** The text drawn for a countable check: the number itself here. */
    protected String checkedText() {
        return String.valueOf(checkedNum);
    }

    public void setCountable(boolean countable) {
        // Switching mode does not redraw, and it decides which of setChecked and setCheckedNum is
        // allowed, so call it before either.
        this.countable = countable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only this view's own flag is updated, and only a real change triggers a redraw.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidate();
        }
    }
}
