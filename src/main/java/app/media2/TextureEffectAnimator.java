/*
 * Computes a time-driven zoom or pan for a video frame and applies it either to a TextureView's
 * transform matrix or to a caller-supplied GL matrix. Each setter stores its value and calls
 * updateTransform. That method turns playback time into progress within the configured window and
 * hands it to applyEffect. Types 1 and 2 zoom between zoomScale and 1, types 3 to 6 pan along one
 * axis, and other types keep the zoom at 1.
 */
package app.media2;

import android.graphics.Matrix;
import android.view.TextureView;

public class TextureEffectAnimator {

    public static float zoomScale = 1.2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix workMatrix = new Matrix();
    private TextureView textureView;
    private float[] glMatrix;  // for GL pixel transform.
    private long playbackTime = 0;
    private long startTime = -1;
    private long duration = -1;
    private byte effectType = 0;
    private float scale = 1f;
    private float pivotX = 0f;
    private float pivotY = 0f;

    // Maps each effect type to its counterpart; unknown types map to 0.
    public static byte mirrorExifOrientation(final byte exifOrientation) {
        switch (exifOrientation) {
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
        }
        return 0;
    }

    private void applyEffect(final byte effectType, float percent) {
        percent = Math.max(0f, percent);
        percent = Math.min(percent, 1f);
        boolean inTransform = textureView != null;
        if (inTransform) {
            workMatrix.set(baseMatrix);
        }
        float sx, sy;
        sx = inTransform? textureView.getWidth() * scale :0 ;
        sy = inTransform? textureView.getHeight() * scale:0 ;
        float zoom = zoomScale;
        float tz = zoom - 1.0f;
        float tx = 0, ty = 0;
        // With zoomScale 1.2, tz is 0.2. At percent 0.5, type 1 falls from 1.2 to 1.1 and type 2
        // rises from 1.0 to 1.1. Type 3 moves tx from -0.1 at the start to 0.1 at the end, passing
        // 0.0 halfway, and type 4 runs the other way.
        switch (effectType) {
            case 1:
                zoom = zoom - tz * percent;
                break;
            case 2:
                zoom = 1.0f + tz * percent;
                break;
            case 3:
                tx = -0.1f + tz * percent;
                break;
            case 4:
                tx = 0.1f - tz * percent;
                break;
            case 5:
                ty = -0.1f + tz * percent;
                break;
            case 6:
                ty = 0.1f - tz * percent;
                break;
            default:
                zoom = 1.0f;
                break;
        }
        // Apply the transform to the view or the GL matrix.
        if (inTransform) {
            workMatrix.postScale(zoom, zoom,
                    (pivotX * textureView.getWidth() + textureView.getWidth() / 2f),
                    (pivotY * textureView.getHeight() + textureView.getHeight() / 2f));
            if (tx != 0 || ty != 0) {
                // Offsets are fractions of the scaled view size, so on a 1000-px-wide view with
                // scale 1, tx -0.1 moves -100 px.
                workMatrix.postTranslate(tx * sx, ty * sy);
            }
            textureView.setTransform(workMatrix);

        } else if (glMatrix != null) {
            // These calls multiply onto whatever glMatrix already holds, in place. The pivot
            // shift, inverse zoom and shift back therefore compound unless the caller resets the
            // array between frames.
            android.opengl.Matrix.translateM(glMatrix, 0, (pivotX + 0.5f), (pivotY + 0.5f), 0);
            android.opengl.Matrix.scaleM(glMatrix, 0, 1f / zoom, 1f / zoom, 1f);
            if (tx != 0 || ty != 0) {
                android.opengl.Matrix.translateM(glMatrix, 0, -tx, -ty, 0);
            }
            android.opengl.Matrix.translateM(glMatrix, 0, -(pivotX + 0.5f), -(pivotY + 0.5f), 0);

        }
    }

    private void updateTransform() {
        // Leaves the last transform in place until a start time is set, and whenever playback lies
        // outside [start, start + duration]. For example, start 1000, duration 2000 and playback
        // 1500 give percent 0.25.
        if (startTime < 0 || playbackTime < startTime || playbackTime > (startTime + duration)) {
            return;
        }
        float percent = (playbackTime - startTime) * 1f / duration;
        applyEffect(effectType, percent);
    }

    public void setEffectType(final byte effectType) {
        this.effectType = effectType;
        updateTransform();
    }

    public void setTimeRange(final long startTime, final long duration) {
        this.startTime = startTime;
        this.duration = duration;
        updateTransform();
    }

    public void setPlaybackTime(final long playbackTime) {
        this.playbackTime = playbackTime;
        updateTransform();
    }

    /**
     * With immediate false the values are only stored, and they take effect on the next setter
     * call.
     */
    public void setAnimation(byte efxType, long startTime, long duration, boolean immediate) {
        this.effectType = efxType;
        this.startTime = startTime;
        this.duration = duration;
        if (immediate) {
            updateTransform();
        }
    }

    public void setGlMatrix(float[] mat) {
        glMatrix = mat;
    }
}
