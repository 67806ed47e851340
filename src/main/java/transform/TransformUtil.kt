package transform

import android.opengl.Matrix

object TransformUtil {

    /**
     * Mirrors a 4x4 matrix in place: [horizontal] negates x, [vertical] negates y (bitmap rows run
     * top-down, GL texture rows bottom-up). A null matrix is left alone.
     */
    @JvmStatic
    fun applyMirrorFlip(matrix: FloatArray?, horizontal: Boolean, vertical: Boolean) {
        matrix ?: return
        Matrix.scaleM(matrix, 0, if (horizontal) -1f else 1f, if (vertical) -1f else 1f, 1f)
    }

    @JvmStatic
    fun flip(matrix: FloatArray?, horizontal: Boolean, vertical: Boolean) =
        applyMirrorFlip(matrix, horizontal, vertical)
}
