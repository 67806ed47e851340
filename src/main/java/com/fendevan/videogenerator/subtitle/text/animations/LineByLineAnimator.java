/*
 * Slides the clipped text bounds into place in timed steps, one step per layout line, with a fixed
 * 500 ms hold between steps; it only sets a clip and a translation on the canvas, so the text
 * drawn afterwards shows the effect. The direction chosen at construction decides which edge the
 * content enters from.
 */
package com.fendevan.videogenerator.subtitle.text.animations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;

import androidx.annotation.NonNull;

import app.text.animation.TextAnimationBase;

/**
 * 逐行显示动画
 */
public class LineByLineAnimator extends TextAnimationBase {

    public enum Direction {
        TOP_TO_BOTTOM,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP
    }

    private final Direction direction;

    public LineByLineAnimator(@NonNull Direction direction) {
        this.direction = direction;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull Layout layout, @NonNull RectF bounds) {

        final int aniCount = layout.getLineCount();
        final long lineWaitDelayTimeUs = 500 * 1000L;

        // Each line gets an equal share of the duration left after the holds; e.g. 3,000,000 µs
        // over 3 lines leaves 2,000,000 µs, so about 666,667 µs per line and a 1,166,667 µs step
        // including the hold.
        final float lineDelayTimeUs = (getDuration() - (aniCount - 1) * lineWaitDelayTimeUs) / (float) aniCount;
        final float intervalTimeUs = lineDelayTimeUs + lineWaitDelayTimeUs;

        final int lineIndex = (int) (getPlayTime() / intervalTimeUs);

        float aValue;
        if (getPlayTime() % intervalTimeUs <= lineDelayTimeUs) {
            aValue = lineIndex * lineDelayTimeUs + getPlayTime() % intervalTimeUs;
        } else {
            // 处于行间等待阶段时，当前行已完整显示
            aValue = lineIndex * lineDelayTimeUs + lineDelayTimeUs;
        }
        float process = aValue / ((float) (getDuration() - (aniCount - 1) * lineWaitDelayTimeUs));

        canvas.clipRect(bounds);
        int currentW = (int) bounds.width();
        int currentH = (int) bounds.height();

        // Capped at 1 so the content never moves past its resting position once progress runs
        // over.
        float movePX = Math.min(1f, process) * currentW;
        float movePY = Math.min(1f, process) * currentH;

        float moveX = 0;
        float moveY = 0;

        // The offset starts one full width or height outside the bounds and shrinks to 0, e.g.
        // RIGHT_TO_LEFT starts at +width and TOP_TO_BOTTOM at -height.
        if (direction == Direction.RIGHT_TO_LEFT) {
            moveX = currentW - movePX;
        } else if (direction == Direction.LEFT_TO_RIGHT) {
            moveX = movePX - currentW;
        }

        if (direction == Direction.BOTTOM_TO_TOP) {
            moveY = currentH - movePY;
        } else if (direction == Direction.TOP_TO_BOTTOM) {
            moveY = movePY - currentH;
        }

        canvas.translate(moveX, moveY);
    }
}
