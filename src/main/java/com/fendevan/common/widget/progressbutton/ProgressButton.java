/*
 * Draws a custom button in one of two looks: a full rounded background with an optional icon and a
 * label, or a rounded track with a filled bar whose width follows progress divided by maxProgress.
 * The constructor reads styled attributes into colour fields and their default copies, then builds
 * the paints and a redraw animator. Each onDraw paints the background and then the text, reading
 * the shared state, progress and currentText fields. setProgress updates progress and the label,
 * presses swap colours through the active ValueSource, and SavedState carries progress, state and
 * label through instance-state saving.
 */
package com.fendevan.common.widget.progressbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.fendevan.common.R;

import settings.value.DefaultValueSource;
import settings.value.ValueSource;
import app.permission.DeviceUtils;

public class ProgressButton extends View {

    // Normal style attributes
    private int notDownloadedColor;
    private int backgroundColor;
    private int downloadingColor;
    /**
     * A value of 0 is replaced with half the measured height on the first draw and then kept, so a
     * 40px-tall button gets radius 20.
     */
    private float buttonRadius;
    // Progress / Download
    private int minProgress;
    private int maxProgress;
    private CharSequence currentText;
    /**
     * 0 draws the idle look and 1 the progress look; any other value leaves both background and
     * text undrawn.
     */
    private int state;
    private Paint backgroundPaint;
    private Paint downloadingPaint;
    private Paint textPaint;
    private int textColor;
    private int textCoverColor;
    private Paint iconPaint;
    private Bitmap icon;
    // Press style
    private int defaultNotDownloadedColor;
    private int defaultBackgroundColor;
    private int defaultDownloadingColor;
    /**
     * Fill of the full-width track behind the progress bar in state 1; it is always drawn as a
     * plain colour, never a gradient.
     */
    private int downloadingButtonColor;
    // Style Config
    private ValueSource overrideStyle;
    // Animation config
    private float progressRatio;
    private float lastProgress;
    private float textSize = 50f;
    private int backgroundColorEnd;
    private int downloadingColorEnd;
    private LinearGradient downloadingGradient;
    private LinearGradient backgroundGradient;
    // Draw up objects
    private ValueAnimator progressAnimator;
    /**
     * Stays -1 only until initPaints sets it to 0.
     */
    private float progress = -1;
    /**
     * Reused on every draw; its right edge is rewritten for the current state before each use.
     */
    private final RectF bounds = new RectF();
    private ValueSource styleConfig;

    public ProgressButton(Context context) {
        this(context, null);
    }

    /**
     * Both gradients are rebuilt on every draw from the current measured width, so they follow
     * size changes without any other hook.
     */
    private void drawBackground(Canvas canvas) {

        if (buttonRadius == 0f) {
            buttonRadius = getMeasuredHeight() / 2f;
        }

        // Background
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = getMeasuredHeight();

        // An end color of 0 clears the gradient, so the plain color is drawn. Each gradient runs
        // horizontally across the current measured width, from the start color to the end color.
        if (downloadingColorEnd != 0) {
            downloadingGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, downloadingColor, downloadingColorEnd, Shader.TileMode.CLAMP);
        } else {
            downloadingGradient = null;
        }

        if (backgroundColorEnd != 0) {
            backgroundGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, backgroundColor, backgroundColorEnd, Shader.TileMode.CLAMP);
        } else {
            backgroundGradient = null;
        }

        switch (state) {
            case 1: // downloading
                // Download Background
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(downloadingButtonColor);
                // A copy is drawn so that bounds keeps its right edge free for the progress bar
                // drawn next.
                RectF backGroundRect = new RectF(bounds);
                backGroundRect.right = getMeasuredWidth();
                canvas.drawRoundRect(backGroundRect, buttonRadius, buttonRadius, backgroundPaint);

                // Download Progress
                progressRatio = progress / maxProgress;
                if (downloadingGradient != null) {
                    downloadingPaint.setShader(downloadingGradient);
                } else {
                    downloadingPaint.setShader(null);
                    downloadingPaint.setColor(downloadingColor);
                }

                bounds.right = getMeasuredWidth() * progressRatio;
                canvas.drawRoundRect(bounds, buttonRadius, buttonRadius, downloadingPaint);
                break;
            case 0: // not downloading

                if (backgroundGradient != null) {
                    // With a shader set, the paint colour only contributes its alpha, so opaque
                    // white lets the gradient show at full strength.
                    backgroundPaint.setColor(Color.WHITE);
                    backgroundPaint.setShader(backgroundGradient);
                } else {

                    backgroundPaint.setShader(null);
                    backgroundPaint.setColor(backgroundColor);
                }

                bounds.right = getMeasuredWidth();
                canvas.drawRoundRect(bounds, buttonRadius, buttonRadius, backgroundPaint);
                break;
            default:
                break;
        }
    }

    private void drawText(Canvas canvas) {
        // Centres the text vertically around the middle of the canvas; ascent is negative, so with
        // ascent -40 and descent 10 on a 100px canvas the baseline is 50 - (5 - 20) = 65.
        float baseline = canvas.getHeight() / 2f - (textPaint.descent() / 2f + textPaint.ascent() / 2f);
        // A null label is replaced in the field itself, so later saves and draws also see an empty
        // string.
        if (currentText == null) {
            currentText = "";
        }
        float measureText = textPaint.measureText(currentText.toString());
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        textPaint.setShader(null);
        textPaint.setColor(textColor);

        // The icon box is 20dp square with a 5dp gap before the text.
        float icon_size = DeviceUtils.dpToPx(getContext(), 20);
        float icon_margin = DeviceUtils.dpToPx(getContext(), 5);

        switch (state) {
            case 1: // downloading
                canvas.drawText(currentText.toString(), (width - measureText) / 2, baseline, textPaint);
                break;
            case 0: // not downloading
                if (icon != null) {
                    // Icon, gap and text are centred as one group: with width 300, text 100, icon
                    // 60 and gap 15, the icon starts at 62.5 and the text at 137.5.
                    float icon_left = (width - measureText - icon_size - icon_margin) / 2;
                    float icon_top = (height - icon_size) / 2;
                    RectF dst = new RectF(icon_left, icon_top, icon_left + icon_size, icon_top + icon_size);
                    // A null source rect draws the whole bitmap scaled into dst.
                    canvas.drawBitmap(icon, null, dst, iconPaint);
                    canvas.drawText(currentText.toString(), icon_left + icon_size + icon_margin, baseline, textPaint);
                } else {
                    canvas.drawText(currentText.toString(), (width - measureText) / 2, baseline, textPaint);
                }
                break;
            default:
                break;
        }
    }

    private void drawContent(Canvas canvas) {

        // The background goes first so that the text lands on top of it.
        drawBackground(canvas);
        drawText(canvas);
    }

    /**
     * Runs after readAttributes, so the textSize applied here is the attribute value rather than
     * the field's initial 50.
     */
    private void initPaints() {

        maxProgress = 100;
        minProgress = 0;
        progress = 0;
        // Normal paint
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        downloadingPaint = new Paint();
        downloadingPaint.setAntiAlias(true);
        downloadingPaint.setStyle(Paint.Style.FILL);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // The whole view renders into a software layer, and textPaint is the paint used when that
        // layer is composited.
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);

        state = 0;
        invalidate();
    }

    /**
     * Has to run after initStyleConfig, because it casts and configures styleConfig at the end;
     * each colour is also copied into its default field for press handling.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyle, defStyle);

        //Normal
        notDownloadedColor = typedArray.getColor(R.styleable.ProgressButton_background_not_downloaded_color, 0xFFCCCCCC);
        defaultNotDownloadedColor = notDownloadedColor;

        // The background falls back to the not-downloaded colour, and the text colour below falls
        // back to the downloading colour.
        backgroundColor = typedArray.getColor(R.styleable.ProgressButton_background_color, notDownloadedColor);
        defaultBackgroundColor = backgroundColor;
        backgroundColorEnd = typedArray.getColor(R.styleable.ProgressButton_background_color_end, 0);

        downloadingColor = typedArray.getColor(R.styleable.ProgressButton_background_downloading_color, 0xFFCCCCCC);
        defaultDownloadingColor = downloadingColor;

        downloadingButtonColor = typedArray.getColor(R.styleable.ProgressButton_background_downloading_button_color, 0xFF888888);
        downloadingColorEnd = typedArray.getColor(R.styleable.ProgressButton_background_downloading_color_end, 0);

        // A resulting radius of 0 is replaced by half the measured height in drawBackground.
        buttonRadius = typedArray.getDimension(R.styleable.ProgressButton_radius, getMeasuredHeight() / 2f);
        textSize = typedArray.getDimension(R.styleable.ProgressButton_pb_text_size, 36);
        textColor = typedArray.getColor(R.styleable.ProgressButton_pb_text_color, downloadingColor);
        textCoverColor = typedArray.getColor(R.styleable.ProgressButton_text_cover_color, 0xFFFFFFFF);

        // 0 means the icon attribute is absent, so icon stays null and the label is centred alone.
        int resId = typedArray.getResourceId(R.styleable.ProgressButton_icon, 0);
        if (resId != 0) {
            icon = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        boolean enabledGradient = typedArray.getBoolean(R.styleable.ProgressButton_enable_gradient, false);
        // The gradient flag is passed to withSelected and the press flag to withEnabled, and
        // drawableStateChanged reads the latter back through isEnabled.
        boolean enabledPress = typedArray.getBoolean(R.styleable.ProgressButton_enable_press, false);
        ((DefaultValueSource) styleConfig)
                .withSelected(enabledGradient)
                .withEnabled(enabledPress);
        // The TypedArray is handed back once every value has been read.
        typedArray.recycle();
    }

    private void initStyleConfig() {
        styleConfig = new DefaultValueSource();
    }

    private void initAnimator() {
        // Each animation frame only calls invalidate, so every start gives 500 ms of repeated
        // redraws; the 0-to-1 value itself is not read.
        progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
    }

    private ValueSource getActiveStyle() {
        return overrideStyle != null
                ? overrideStyle
                : styleConfig;
    }

    /**
     * Only acts when the active style is enabled: a press transforms the live colours, and a
     * release restores the defaults and redraws.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        ValueSource valueSource = getActiveStyle();
        if (valueSource.isEnabled()) {
            if (isPressed()) {
                downloadingColor = valueSource.transform(downloadingColor);
                notDownloadedColor = valueSource.transform(notDownloadedColor);
                backgroundColor = valueSource.transform(backgroundColor);
            } else {
                downloadingColor = defaultDownloadingColor;
                notDownloadedColor = defaultNotDownloadedColor;
                backgroundColor = defaultBackgroundColor;
            }
            invalidate();
        }
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextCoverColor() {
        return textCoverColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In edit mode the constructor builds no paints, so drawing is skipped there.
        if (!isInEditMode()) {
            drawContent(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable produced by onSaveInstanceState below; the restored
        // values appear on the next draw.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.state = SavedState.getState(ss);
        this.progress = SavedState.getProgress(ss);
        this.currentText = SavedState.getText(ss);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Progress is truncated to an int, so 45.7 comes back as 45, and a null label is saved as
        // an empty string.
        return new SavedState(superState, (int) this.progress, this.state, currentText == null ? "" : currentText.toString());
    }

    /**
     * Overrides View's version, so it sets the idle fill and its default copy instead of a
     * background drawable; postInvalidate lets it be called off the UI thread.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.defaultBackgroundColor = backgroundColor;
        postInvalidate();
    }

    public void setBackgroundColorRes(int colorId) {
        backgroundColor = getResources().getColor(colorId);
        defaultBackgroundColor = backgroundColor;
        invalidate();
    }

    public void setBackgroundEndColor(int color) {
        this.backgroundColorEnd = color;
        postInvalidate();
    }

    /**
     * Takes effect on the next draw, with 0 again meaning half the height.
     */
    public void setButtonRadius(float radius) {
        buttonRadius = radius;
    }

    public void setCurrentText(CharSequence currentText) {
        this.currentText = currentText;
        invalidate();
    }

    public void setCurrentText(int textId) {
        this.currentText = getResources().getString(textId);
        invalidate();
    }

    public void setDownloadingBackgroundColor(int color) {
        this.downloadingColor = color;
        this.defaultDownloadingColor = downloadingColor;
        postInvalidate();
    }

    public void setDownloadingBackgroundEndColor(int color) {
        this.downloadingColorEnd = color;
        postInvalidate();
    }

    /**
     * A resource id of 0 clears the icon; the view is not redrawn here.
     */
    public void setIconRes(int resId) {
        if (resId == 0) {
            icon = null;
        } else {
            icon = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

    /**
     * Also the divisor for the bar width, so it changes how far the bar reaches for the same
     * progress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * Values in [minProgress, maxProgress) update the label and restart the redraw animator.
     * Values below minProgress become 0 with no text change. Values at or above maxProgress become
     * maxProgress, and the label shows that value.
     */
    public void setProgress(float progress) {

        this.progress = progress;
        if (this.progress >= minProgress && this.progress < maxProgress) {
            // The progress is truncated to an int for the label, so 42.9 shows as 42.
            this.currentText = getResources().getString(R.string.common_button_downloading_progress, (int) this.progress);
            this.lastProgress = this.progress;
            // Both branches start the animator, and its frames redraw the view with the new
            // progress.
            if (progressAnimator.isRunning()) {
                progressAnimator.start();
            } else {
                progressAnimator.start();
            }
        } else if (this.progress < minProgress) {
            this.progress = 0;
        } else if (this.progress >= maxProgress) {
            this.progress = maxProgress;
            this.currentText = getResources().getString(R.string.common_button_downloading_progress, (int) this.progress);
            invalidate();
        }
    }

    public void setState(int state) {
        // A redraw is requested only when the state actually changes.
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    public void setTextColor(int mTextColor) {
        // No redraw is requested; the colour applies on the next draw.
        this.textColor = mTextColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: styleConfig must exist before readAttributes casts it, and textSize has to be
     * read before initPaints applies it; in edit mode only styleConfig is built.
     */
    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            initStyleConfig();
            readAttributes(context, attrs, defStyle);
            initPaints();
            initAnimator();
        } else {
            initStyleConfig();
        }
    }

    /**
     * writeToParcel and the Parcel constructor must use the same field order (progress, state,
     * text), or restored values get mixed up.
     */
    public static class SavedState extends View.BaseSavedState {
        private final int progress;
        private final String text;
        private final int state;

        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.state = in.readInt();
            this.text = in.readString();
        }

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
            out.writeInt(this.state);
            out.writeString(this.text);
        }

        /**
         * Static accessors let the enclosing view read the private fields.
         */
        static int getProgress(SavedState ss) {
            return ss.progress;
        }

        static int getState(SavedState ss) {
            return ss.state;
        }

        static String getText(SavedState ss) {
            return ss.text;
        }

        /**
         * Parcelable requires this creator so the system can rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) { return new SavedState(source); }

            @Override
            public SavedState[] newArray(int size) { return new SavedState[size]; }
        };
    }
}
