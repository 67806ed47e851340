/*
 * Stand-in for RatioLayout's RatioFrameLayout (net.soulwolf.widget:ratiolayout, JCenter only, not
 * served). Own code, written from its caller: a frame that keeps the side the datum mode names and
 * sizes the other by the ratio (for DATUM_WIDTH, height = width * datumHeight / datumWidth).
 */
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

public class RatioFrameLayout extends FrameLayout {
    private RatioDatumMode mode = RatioDatumMode.DATUM_AUTO;
    private float datumWidth;
    private float datumHeight;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        this.mode = mode;
        this.datumWidth = datumWidth;
        this.datumHeight = datumHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datumWidth > 0 && datumHeight > 0 && mode == RatioDatumMode.DATUM_WIDTH) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * datumHeight / datumWidth), MeasureSpec.EXACTLY);
        } else if (datumWidth > 0 && datumHeight > 0 && mode == RatioDatumMode.DATUM_HEIGHT) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * datumWidth / datumHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
