package app.media2;

import android.graphics.Matrix;

/** Scale and rotation held by a matrix made of translate, uniform scale and rotate steps. */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** Length of the mapped unit x vector; a matrix rotated by 30 degrees and scaled by 2 gives 2. */
    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Angle of the mapped unit x vector in degrees, in (-180, 180], as Matrix.postRotate takes it. */
    public static float getRotateDegree(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
