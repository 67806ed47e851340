/*
 * Mirrors an OpenGL 4×4 matrix in place by scaling x and/or y by −1, then returns the same array.
 */
package app.graphics;

import android.opengl.Matrix;

public class FlipMatrix {

  public static float[] flipMatrix(float[] matrix, boolean flipHorizontal, boolean flipVertical) {
    if (flipHorizontal || flipVertical) {
      Matrix.scaleM(matrix, 0, flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, 1);
    }
    return matrix;
  }
}
