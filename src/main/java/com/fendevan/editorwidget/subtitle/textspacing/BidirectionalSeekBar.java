/*
 * Horizontal slider centred on zero, drawn as a line near the bottom edge with a circular thumb
 * and a fill from the centre towards the thumb. Touches map to a signed progress from -100 at the
 * left end to +100 at the right end. onDraw recomputes the geometry from the measured size on
 * every pass, and onTouchEvent and updateProgress use that stored geometry, so touches are mapped
 * against the last drawn layout. ProgressCallback is told about changes on every touch event, or
 * only on ACTION_UP when needRealTimeRefresh is false. setProgress changes the value silently.
 */
package com.fendevan.editorwidget.subtitle.textspacing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fendevan.editorwidget.R;

import log.Logger;

public class BidirectionalSeekBar extends View {
    private Context context;
    private Paint backgroundPaint,rightFillPaint,thumbPaint;
    /**
     * Pixel geometry written by onDraw and read by touch handling; all zero until the first draw.
     */
    private float touchX,minX,topY,maxX,bottomY;
    private int trackWidth,viewHeight;
    private float centerX,centerY;
    private boolean needRealTimeRefresh = true;
    /**
     * Signed percentage; touches keep it within -100..100, while setProgress stores any value as
     * given.
     */
    private float progress;
    private ProgressCallback progressCallback;

    public BidirectionalSeekBar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {

        //背景
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context,R.color.bidirectional_seekbar_background));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(6);
        backgroundPaint.setAntiAlias(true);

        //进度
        rightFillPaint = new Paint();
        rightFillPaint.setColor(ContextCompat.getColor(context,R.color.bidirectional_seekbar_right_fill));
        rightFillPaint.setStyle(Paint.Style.FILL);
        rightFillPaint.setStrokeCap(Paint.Cap.ROUND);
        rightFillPaint.setStrokeWidth(6);
        rightFillPaint.setAntiAlias(true);

        //滑块
        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setStrokeWidth(6);
        thumbPaint.setAntiAlias(true);
    }

    /**
     * Geometry is rebuilt on every draw; for example, a 400 px wide view gives minX 30, maxX 370,
     * a 340 px track and centerX 200.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The 30 px inset on each side and from the bottom keeps the 20 px thumb circle inside the
        // view at both ends.
        minX = 30;
        maxX =  trackWidth - 30;
        topY = (float) viewHeight - 30;
        bottomY = (float) viewHeight -30;
        // trackWidth holds the measured width above and the usable track length from here on,
        // which drawProgress and updateProgress rely on.
        trackWidth = (int) (maxX - minX);
        centerX = (maxX + minX )/2;
        centerY = (topY + bottomY )/2;

        canvas.drawLine(minX,topY,maxX,bottomY,backgroundPaint);
        drawProgress(canvas);
    }

    /**
     * Maps progress back to pixels. trackWidth / 2 is integer division, so a 341 px track gives
     * 170. For example, progress 50 on a 340 px track centred at 200 puts the thumb at 285.
     */
    private void drawProgress(Canvas canvas){

        //Thumb的中心X坐标
        float thumbCenterX = progress/100 *  (trackWidth / 2) + centerX;

        //绘制Thumb
        canvas.drawCircle(thumbCenterX,centerY,20,thumbPaint);


        // Nothing is filled while the thumb is within 26 px of centre. The right-side branch
        // resets the paint colour each time because the left-side branch turns the same paint
        // white. Both lines stop short of the thumb.
        if(thumbCenterX  - centerX > 26) {
            //绘制RightFill
            rightFillPaint.setColor(ContextCompat.getColor(context,R.color.bidirectional_seekbar_right_fill));
            canvas.drawLine(centerX,centerY,thumbCenterX- 28,centerY,rightFillPaint);
        }else if(centerX - thumbCenterX > 26){
            rightFillPaint.setColor(Color.WHITE);
            canvas.drawLine(centerX,centerY,thumbCenterX+ 26,centerY,rightFillPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from intercepting once the bar is touched, so a drag is not taken
        // over by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Only DOWN and MOVE update touchX; UP and CANCEL reuse the last position, so the value
        // reported on release is where the finger last moved.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
        }
        updateProgress(event);
        return true;
    }

    /**
     * false makes updateProgress report only on ACTION_UP, while the thumb still redraws on every
     * move.
     */
    public void setNeedRealTimeRefresh(boolean realTimeRefresh){
        this.needRealTimeRefresh = realTimeRefresh;
    }

    public void setOnProgressCallBackListener(ProgressCallback callBackListener){
        this.progressCallback = callBackListener;
    }

    /**
     * 更新当前进度
     */
    private void updateProgress(MotionEvent event){

        //偏移量处理
        if(touchX < minX ) {
            touchX = minX;
        }else if(touchX > maxX ){
            touchX = maxX;
        }
        // Clamped touchX to percent: with centerX 200 and a 340 px track, a touch at 285 gives (85
        // / 340) * 2 * 100 = 50, and a touch at maxX gives 100.
        float currentProgress = (touchX - centerX )/ trackWidth*2*100;
        Logger.d( "currentProgress:"+ String.valueOf(currentProgress));
        progress = currentProgress;
        //重新绘制
        postInvalidate();

        if (needRealTimeRefresh) {
            if (progressCallback != null) {
                progressCallback.onProgressChanged(progress);
            }
        } else {
            if(event.getAction() == MotionEvent.ACTION_UP){
                if (progressCallback != null) {
                    progressCallback.onProgressChanged(progress);
                }
            }
        }
    }

    /**
     * Redraws without calling progressCallback, so a value set from code is not reported back.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public interface ProgressCallback {
        void onProgressChanged(float progress);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The installed listener only blocks parent interception and returns false, so
        // onTouchEvent still receives and handles the event.
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }
}
