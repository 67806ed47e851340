package anim

import android.graphics.Matrix
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Applies [matrix] to the animated view's transformation (EditorVideoView runs it with zero
 * duration and fillAfter, so the matrix is applied at once and kept).
 */
class MatrixAnimation(private val matrix: Matrix) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        t.matrix.set(matrix)
    }
}
