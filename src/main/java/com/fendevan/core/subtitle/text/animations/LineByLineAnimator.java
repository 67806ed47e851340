package com.fendevan.core.subtitle.text.animations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;

import androidx.annotation.NonNull;

import app.text.animation.TextAnimationBase;

public class LineByLineAnimator extends TextAnimationBase {
    public enum Direction { TOP_TO_BOTTOM, LEFT_TO_RIGHT, RIGHT_TO_LEFT, BOTTOM_TO_TOP }

    // Pause between two lines, in the same unit as getDuration().
    private static final long LINE_GAP = 500000L;

    private final Direction direction;

    public LineByLineAnimator(@NonNull Direction direction) {
        this.direction = direction;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas, @NonNull Paint paint, @NonNull Layout layout, @NonNull RectF drawArea) {
        // Gaps are taken out of the duration first and the rest is split evenly between lines.
        // Example: duration 3,000,000 and three lines leave 2,000,000 of drawing, about 666,667
        // per line.
        final int line = layout.getLineCount();
        // Duration : The time used for drawing all lines, without the pauses between them.
        float lineAnimationDurationTotal = getDuration() - (line - 1) * LINE_GAP;
        // Line Duration : The time used for drawing one line.
        float lineDuration = lineAnimationDurationTotal / line;
        final float lineCycle = LINE_GAP + lineDuration;
        // Counts the lines already passed, each with its gap. In the example above, time 1,500,000
        // is one cycle done and 333,333 into the next line, so progress is 0.5.
        final int animLineCount = (int) (getCurrentTime() / lineCycle);
        float intervalTimeCulmulative = animLineCount * lineDuration;
        float positionInLine = lineDuration;
        // The current line is still being drawn, otherwise we are in the pause after it.
        if (getCurrentTime() % lineCycle <= lineDuration) {
            positionInLine = getCurrentTime() % lineCycle;
        }
        float playProgress = (intervalTimeCulmulative + positionInLine) / lineAnimationDurationTotal;
        // The clip comes before the translate so sliding content is cut at the original draw area.
        // The canvas stays clipped and translated for whatever draws next.
        canvas.clipRect(drawArea);
        int width = (int) drawArea.width();
        int height = (int) drawArea.height();
        float x;
        float y;
        x = Math.min(1f, playProgress) * width;
        y = Math.min(1f, playProgress) * height;
        float translateX = 0f;
        float translateY = 0f;
        // Progress 0 puts the content a full width or height outside the area, and progress 1
        // leaves it in place.
        if (direction == Direction.RIGHT_TO_LEFT) {
            translateX = width - x;
        } else if (direction == Direction.LEFT_TO_RIGHT) {
            translateX = x - width;
        }
        if (direction == Direction.BOTTOM_TO_TOP) {
            translateY = height - y;
        } else if (direction == Direction.TOP_TO_BOTTOM) {
            translateY = y - height;
        }
        canvas.translate(translateX, translateY);
    }
}
