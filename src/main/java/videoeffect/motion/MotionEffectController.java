/*
 * Drives a motion-transition effect by pairing a matrix-transform filter with a blur controller
 * inside a GPU filter chain. attachToPipeline adds both to the chain, and onOutputSizeChanged
 * gives them the frame size that the motion math reads back. setEffectType picks the active
 * filters and blur type, then applyProgress, called with a progress value, sets the matrix and
 * blur parameters. Each motion splits progress at 0.5 into two halves eased by Bezier curves. One
 * matrix buffer is overwritten by every transform.
 */
package videoeffect.motion;

import android.graphics.PointF;
import android.opengl.Matrix;

import com.fendevan.videogenerator.filter.EffectFilter;

import app.gpu.FilterChain;
import app.filter.BlurController;
import app.media2.BezierInterpolator;

public class MotionEffectController {
    private final EffectFilter motionEffect;
    private final BlurController motionState;
    /**
     * Column-major 4x4 buffer; each method that writes it resets it to identity first.
     */
    private final float[] transformMatrix;

    private short effectType;

    public MotionEffectController() {
        transformMatrix = new float[16];
        // 1000 is not among the codes applyProgress handles, so nothing moves until setEffectType
        // picks one; both filters also start ignored.
        effectType = 1000;

        motionEffect = new EffectFilter();
        motionEffect.setIgnored(true);

        motionState = new BlurController();
        motionState.setAllIgnored(true);
    }

    /**
     * 将滤镜加入滤镜链
     */
    public void attachToPipeline(FilterChain chain) {
        if (chain != null) {
            chain.addFilter(motionEffect);
            motionState.addFiltersTo(chain);
        }
    }

    public void onOutputSizeChanged(int width, int height) {
        motionEffect.onOutputSizeChanged(width, height);
        // The blur controller's width and height feed the frame diagonal used by the shake and
        // rotate math.
        motionState.setSize(width, height);
    }

    public void setEffectType(short type) {
        // Stored before the switch so applyProgress can dispatch on it. 2021 to 2024 and 2031 to
        // 2034 use blur type 103, while 1019, 1020, 2041 and 2042 use 104; 1018 and 1017 both use
        // 101, but 1017 keeps the transform ignored; any other code ignores both filters.
        effectType = type;
        switch (type) {
            case 2021:
            case 2022:
            case 2023:
            case 2024:
            case 2031:
            case 2032:
            case 2033:
            case 2034:
                motionEffect.setIgnored(false);
                motionState.setBlurType(103);
                break;
            case 1017:
                motionEffect.setIgnored(true);
                motionState.setBlurType(101);
                break;
            case 1018:
                motionEffect.setIgnored(false);
                motionState.setBlurType(101);
                break;
            case 1019:
            case 1020:
            case 2041:
            case 2042:
                motionEffect.setIgnored(false);
                motionState.setBlurType(104);
                break;
            default:
                setEffectEnabled(true);
                break;
        }
    }

    public void setEffectEnabled(boolean enable) {
        // The flag goes straight to the ignore setters, so true switches both filters off, which
        // is what reset and the unknown-code branches pass.
        motionEffect.setIgnored(enable);
        motionState.setAllIgnored(enable);
    }

    public void reset() {
        setEffectEnabled(true);
        Matrix.setIdentityM(transformMatrix, 0);
        motionEffect.applyMatrix(transformMatrix, false);
        motionState.setBlurType(0);
    }

    public void applyProgress(float progress) {
        // Only the open range (0, 1) is handled; at exactly 0 or 1 the filters keep whatever state
        // the last call left.
        if (progress <= 0.0f || progress >= 1.0f) {
            return;
        }

        // 只处理支持的效果类型
        if (effectType != 1017 && effectType != 1018 && effectType != 1019 && effectType != 1020
                && effectType != 2021 && effectType != 2022 && effectType != 2023 && effectType != 2024
                && effectType != 2031 && effectType != 2032 && effectType != 2033 && effectType != 2034
                && effectType != 2041 && effectType != 2042) {
            return;
        }

        switch (effectType) {
            case 1017:
                applyTiltZoom(progress, false);
                break;
            case 1018:
                applyTiltZoom(progress, true);
                break;
            case 1019:
                applyRotateZoom(progress, false);
                break;
            case 1020:
                applyRotateZoom(progress, true);
                break;
            case 2021:
                applyShake(progress, -1, 1);
                break;
            case 2022:
                applyShake(progress, -1, -1);
                break;
            case 2023:
                applyShake(progress, 1, -1);
                break;
            case 2024:
                applyShake(progress, 1, 1);
                break;
            case 2031:
                applyShake(progress, 0, 1);
                break;
            case 2032:
                applyShake(progress, -1, 0);
                break;
            case 2033:
                applyShake(progress, 0, -1);
                break;
            case 2034:
                applyShake(progress, 1, 0);
                break;

            case 2041:
                applyRotateMatrix(progress, false);
                break;
            case 2042:
                applyRotateMatrix(progress, true);
                break;
            default:
                setEffectEnabled(true);
                break;
        }
    }

    /**
     * 上下移动，相当于摇晃，摇晃的方向比如上下，上左到下右，上右到下左，左右，上下，左，右
     *
     * @param progress 动画进度
     * @param dx       dx 为正表示 x 坐标轴正向，dx 为负表示 x 坐标轴负向
     * @param dy       dy 为正表示 y 坐标轴正向，dy 为负表示 y 坐标轴负向
     */
    private void applyShake(float progress, int dx, int dy) {
        float p;
        // The second half negates the mirrored curve, so progress 0.75 gives minus
        // easeInOutCubic(0.25).
        if (progress <= 0.5f) {
            p = easeInOutCubic(progress);
        } else {
            p = -easeInOutCubic(1 - progress);
        }

        float uv = -p * 4f;
        applyTranslate(uv * dx, uv * dy);
        // Blur length is p times 10 percent of the frame diagonal: a 300 by 400 frame has diagonal
        // 500, so p = 0.5 gives 25.
        double distance = p * 0.10 * Math.sqrt(motionState.getWidth() * motionState.getWidth() + motionState.getHeight() * motionState.getHeight());

        motionState.setBlurSize((float) distance);
        // A zero dx gives a vertical angle of pi/2, otherwise atan(dy/dx), so dx = -1 with dy = 1
        // gives -pi/4.
        motionState.setAngle(dx == 0 ? (float) (Math.PI / 2) : (float) Math.atan(1.0 * dy / dx));
    }

    /**
     * 绕偏移后的轴心来回小角度旋转
     *
     * @param progress      动画进度
     * @param isAntiClock 是否是逆时针旋转
     */
    private void applyRotateMatrix(float progress, boolean isAntiClock) {
        float p;
        float degree;

        if (progress <= 0.5f) {
            // Both halves feed easeOutCurve the same distance from the midpoint, so 0.25 and 0.75
            // both use easeOutCurve(0.5), while the angle's sign flips.
            p = easeOutCurve(progress * 2.0f);
            if (!isAntiClock) {
                degree = toDegrees(p);
            } else {
                degree = -toDegrees(p);
            }
        } else {
            p = easeOutCurve(2.0f - progress * 2.0f);
            if (isAntiClock) {
                degree = toDegrees(p);
            } else {
                degree = -toDegrees(p);
            }
        }

        Matrix.setIdentityM(transformMatrix, 0);

        {
            // The product T(0, -height) R T(0, height) rotates about the point (0, -height) by a
            // sixth of degree, so p = 1 gives 180 / 6 = 30 degrees.
            Matrix.translateM(transformMatrix, 0, 0, (float) (-motionEffect.getHeight()), 0.0f);
            Matrix.rotateM(transformMatrix, 0, -degree / 6, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(transformMatrix, 0, 0.0f, motionEffect.getHeight(), 0.0f);
            motionEffect.applyMatrix(transformMatrix, true);
        }

        double distance = Math.sqrt(motionState.getWidth() * motionState.getWidth() + motionState.getHeight() * motionState.getHeight());
        // For a 300 by 400 frame the center y is 0.5 - 500/400 = -0.75, and the strength reaches
        // 10 at p = 1.
        motionState.setBlurCenter(0.5f, (float) (0.5 - distance / motionState.getHeight()));
        motionState.setStrength(p * 10.0f);
    }

    private void applyTranslate(float dx, float dy) {
        Matrix.setIdentityM(transformMatrix, 0);
        // Only y is scaled by the filter height, so uv 2 with dy = -1 on a 400-high frame moves y
        // by -800.
        Matrix.translateM(transformMatrix, 0, dx, dy * motionEffect.getHeight(), 0.0f);
        motionEffect.applyMatrix(transformMatrix, true);
    }

    /**
     * 先放大再缩小，同时顺时针或者逆时针旋转
     *
     * @param progress        动画进度
     * @param isAntiClockwise 顺时针还是逆时针
     */
    private void applyRotateZoom(float progress, boolean isAntiClockwise) {
        float p;
        float degree;

        if (progress <= 0.5f) {
            // Same half split as applyRotateMatrix; the other direction is 360 minus the angle, so
            // p = 0.25 gives 45 or 315 degrees.
            p = easeOutCurve(progress * 2.0f);
            if (!isAntiClockwise) {
                degree = toDegrees(p);
            } else {
                degree = 360.0f - toDegrees(p);
            }
        } else {
            p = easeOutCurve(2.0f - progress * 2.0f);
            if (isAntiClockwise) {
                degree = toDegrees(p);
            } else {
                degree = 360.0f - toDegrees(p);
            }
        }

        // Scale runs from 1 up to 2.8 at p = 1, with the blur centered and its strength 10p.
        applyScale(1.0f + p * 1.8f, degree);
        motionState.setBlurCenter(0.5f, 0.5f);
        motionState.setStrength(p * 10f);
    }

    /**
     * 前半段和后半段分别插值缩放和模糊程度
     *
     * @param progress        动画进度
     */
    private void applyTiltZoom(float progress, boolean isTiltZoomZoomOut) {
        float p, oldZoom, newZoom, oldDeg, newDeg;

        if (progress <= 0.5f) {
            p = easeIn(progress * 2.0f);
            if (isTiltZoomZoomOut) {
                oldDeg = 0.0f;
                newDeg = 20.0f;
                oldZoom = 1.0f;
                newZoom = 2.0f;
            } else {
                oldDeg = 0.0f;
                newDeg = -20.0f;
                oldZoom = 1.0f;
                newZoom = 1.0f;
            }
        } else {
            p = easeOut(progress * 2.0f - 1.0f);

            if (isTiltZoomZoomOut) {
                oldDeg = -30.0f;
                newDeg = 0.0f;
                oldZoom = 1.0f;
                newZoom = 1.0f;
            } else {
                oldDeg = 30.0f;
                newDeg = 0.0f;
                oldZoom = 2.0f;
                newZoom = 1.0f;
            }
        }
        // Linear blends inside each half: flag false at second-half p = 0.5 gives angle 15, blur
        // size 15 × 0.018 = 0.27, and zoom 1.5.
        float blurSize = (oldDeg + (newDeg - oldDeg) * p) * 0.018f;
        float zoom = oldZoom + (newZoom - oldZoom) * p;
        // The transform is skipped whenever zoom is exactly 1, as in the first half when the flag
        // is false and the second half when it is true.
        motionEffect.setIgnored(zoom == 1.0f);
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, zoom, zoom, 1.0f);
        motionEffect.applyMatrix(transformMatrix, false);
        motionState.setBlurSize(blurSize);
        motionState.setBlurCenter(0.5f, 0.5f);
    }

    private void applyScale(float scale, float rotate) {
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, scale, scale, 1.0f);
        Matrix.rotateM(transformMatrix, 0, -rotate, 0.0f, 0.0f, 1.0f);
        motionEffect.applyMatrix(transformMatrix, true);
    }

    private float easeInOutCubic(float t) {
        return BezierInterpolator.INSTANCE.evaluateBezier(new PointF(0, 0), new PointF(1, 1), new PointF(0.8f, 0), new PointF(0.2f, 1.0f), t);
    }

    public float easeOutCurve(float t) {
        return BezierInterpolator.INSTANCE.evaluateBezier(new PointF(0, 0), new PointF(1, 1), new PointF(0.88f, 0), new PointF(0.92f, 0.68f), t);
    }

    public float easeIn(float t) {
        return BezierInterpolator.INSTANCE.evaluateBezier(new PointF(0, 0), new PointF(1, 1), new PointF(0.5f, 0), new PointF(1.0f, 0.5f), t);
    }

    public float easeOut(float t) {
        return BezierInterpolator.INSTANCE.evaluateBezier(new PointF(0, 0), new PointF(1, 1), new PointF(0.0f, 0.5f), new PointF(0.0f, 1.0f), t);
    }

    public float toDegrees(float r) {
        return r * 180f;
    }
}
