/*
 * Computes a time-driven zoom or pan from a ZoomParams type and ratio. It applies the result
 * either to a TextureView's transform or, when no view is present, to a caller-supplied OpenGL
 * matrix array. Callers set a time range and params, then push playback positions through
 * setCurrentTimeUs. Each update turns the position into a 0 to 1 progress and recomputes the
 * transform only while the position lies inside the range.
 */
package com.fendevan.core.util;

import android.graphics.Matrix;
import android.view.TextureView;

import com.fendevan.data.bean.ZoomParams;

/**
 * 时间轴上缩放参数的计算类。
 */

public class ZoomAnimator {
    public static float defaultScale = 1.2f;
    private TextureView textureView;
    private float[] glMatrix;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix transformMatrix = new Matrix();

    private long currentTimeUs = 0;

    private ZoomParams zoomParams = new ZoomParams();
    private long startTimeUs = -1;
    private long durationUs = -1;

    private float scale = 1.0f;
    private float pivotX = 0f;
    private float pivotY = 0f;

    /**
     * Maps 1 and 2 onto each other, 3 to 6, 4 to 5, 5 to 3 and 6 to 4; anything else becomes 0.
     */
    public static byte invertZoomType(byte type) {
        switch (type) {
            case 1:
                return 2;

            case 2:
                return 1;

            case 3:
                return 6;

            case 4:
                return 5;

            case 5:
                return 3;

            case 6:
                return 4;

            default:
                return 0;
        }
    }

    /**
     * pts is progress from 0 to 1. Types 1 and 2 scale between the ratio and 1, and types 3 to 6
     * slide by the ratio's excess from one side to the other. With ratio 1.2, type 3 moves
     * rightTrans from -0.1 through 0 at pts 0.5 to 0.1.
     */
    private void applyZoom(float pts) {
        float originScale = 1.0f;
        float rightTrans = 0f, topTrans = 0f;
        float scaleXTrans = 0f, scaleYTrans = 0f;
        final boolean isMatrixMode = null != textureView;
        if (isMatrixMode) {
            // Starting from baseMatrix each time keeps repeated updates from compounding.
            transformMatrix.set(baseMatrix);
        }
        if (isMatrixMode) {
            scaleXTrans = textureView.getWidth() * scale;
            scaleYTrans = textureView.getHeight() * scale;
        }
        final byte type = zoomParams.getZoomType();
        final float factor = zoomParams.getZoomRatio();
        final float diff = (factor - 1.0f) / 2.0f;
        final float movePts = pts * (factor - 1.0f);
        switch (type) {
            case 0:
                break;
                // 缩小,起始为factor,最终变为1
            case 1:
                originScale = factor - movePts;
                break;
                // 放大,起始为1,最终变为factor
            case 2:
                originScale = 1.0f + movePts;
                break;

            case 3:
                rightTrans = -diff + movePts;
                break;

            case 4:
                rightTrans = diff - movePts;
                break;

            case 6:
                topTrans = diff - movePts;
                break;

            case 5:
                topTrans = -diff + movePts;
                break;
        }
        //noinspection ConstantConditions
        if (isMatrixMode) {
            transformMatrix.postScale(
                    originScale,
                    originScale,
                    textureView.getWidth() / 2.0f + pivotX * textureView.getWidth(),
                    textureView.getHeight() / 2.0f + pivotY * textureView.getHeight());
            if (rightTrans != 0f || topTrans != 0f) {
                transformMatrix.postTranslate(rightTrans * scaleXTrans, topTrans * scaleYTrans);
            }
            textureView.setTransform(transformMatrix);
        } else {
            if (null != glMatrix) {
                // Multiplies into the array as it stands, scaling about the pivot-shifted center
                // by the reciprocal of the scale, so ratio 1.2 applies about 0.833.
                android.opengl.Matrix.translateM(glMatrix, 0, (0.5f + pivotX), (0.5f + pivotY), 0);
                android.opengl.Matrix.scaleM(glMatrix, 0, 1.0f / originScale, 1.0f / originScale, 1.0f);
                if (rightTrans != 0f || topTrans != 0f) {
                    android.opengl.Matrix.translateM(glMatrix, 0, -rightTrans, -topTrans, 0.0f);
                }
                android.opengl.Matrix.translateM(glMatrix, 0, -(0.5f + pivotX), -(0.5f + pivotY), 0);
            }
        }
    }

    private void updateZoom() {
        // A negative start means no range is set, and positions outside the closed range leave the
        // last transform in place. For start 1,000,000 and duration 2,000,000, time 1,500,000
        // gives progress 0.25.
        if (startTimeUs < 0) return;
        if (currentTimeUs >= startTimeUs && currentTimeUs <= startTimeUs + durationUs) {
            float pts = 1.0f * (currentTimeUs - startTimeUs) / durationUs;
            pts = Math.min(pts, 1.0f);
            pts = Math.max(0.0f, pts);
            applyZoom(pts);
        }
    }

    public void setParams(
            ZoomParams zoomParams, long startTimeUs, long durationUs, boolean updateNow) {
        this.zoomParams = zoomParams;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;

        if (updateNow) {
            updateZoom();
        }
    }

    public void setZoomType(byte zoomType) {
        // Changes the params object passed to setParams in place, so a caller holding it sees the
        // new type.
        zoomParams.setZoomType(zoomType);
        updateZoom();
    }

    // OpenGL渲染模式
    public void setGlMatrix(float[] matrix) {
        // The matrix is only stored here and is not touched until the next update.
        this.glMatrix = matrix;
    }

    public void setCurrentTimeUs(long currentTimeUs) {
        this.currentTimeUs = currentTimeUs;
        updateZoom();
    }

    public void setTimeRange(long startTimeUs, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        updateZoom();
    }
}
