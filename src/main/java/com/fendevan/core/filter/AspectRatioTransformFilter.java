/*
 * Base GPU filter that draws the quad unchanged but hands fragment shaders a realPosition for each
 * vertex. The vertex's y is scaled by the output's height-to-width ratio, the inverse of the
 * caller's transform is applied, and an orthographic matrix then scales y back by the same ratio.
 * Subclasses supply the fragment shader and sample the input at realPosition. Uniform locations
 * are looked up in onInit, and stored values are sent in onInitialized and whenever they change.
 */
package com.fendevan.core.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.video.buffers.CallbackFilter;

public class AspectRatioTransformFilter extends CallbackFilter {

    private float hwRatio = 1.0f;
    private int transformLocation;
    private int orthoLocation;
    private int hwRatioLocation;
    private final float[] orthoMatrix = new float[16];
    private float[] transformMatrix;

    public AspectRatioTransformFilter(String fragmentShaderCode) {
        super("" +
                        "attribute vec4 position;\n" +
                        " attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        " uniform mat4 transformMatrix;\n" +
                        " uniform mat4 orthographicMatrix;\n" +
                        " uniform highp float hwRatio;\n" +
                        " \n" +
                        " varying vec2 textureCoordinate;\n" +
                        " varying vec4 realPosition;\n" +
                        " \n" +
                        " void main()\n" +
                        " {\n" +
                        "     realPosition = transformMatrix * vec4(vec3(position.x,position.y * hwRatio,position.z), 1.0) * orthographicMatrix;\n" +
                        "     gl_Position = position;\n" +
                        "     textureCoordinate = inputTextureCoordinate.xy;\n" +
                        " }", fragmentShaderCode);

        //初始正交投影矩阵
        Matrix.orthoM(orthoMatrix, 0, -1, 1, -1, 1, -1, 1);

        transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
    }

    public float getHwRatio() {
        return hwRatio;
    }

    public void setTransform(float[] matrix) {
        // The inverse is stored because the shader maps output positions back to source positions,
        // while callers pass the forward transform.
        Matrix.invertM(transformMatrix, 0, matrix, 0);
        setUniformMatrix4(transformLocation, transformMatrix);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Example: a 1080x1920 output gives hwRatio ≈ 1.778 and an ortho y range of ±1.778, so
        // transforms act in square units before y is mapped back to ±1.
        hwRatio = 1.0f * height / width;
        //重新设置正交投影矩阵
        Matrix.orthoM(orthoMatrix, 0, -1, 1, -hwRatio, hwRatio, -1, 1);
        setUniformMatrix4(orthoLocation, orthoMatrix);
        setUniformFloat(hwRatioLocation, hwRatio);
    }

    @Override
    public void onInit() {
        super.onInit();
        transformLocation = GLES20.glGetUniformLocation(getProgramHandle(), "transformMatrix");
        orthoLocation = GLES20.glGetUniformLocation(getProgramHandle(), "orthographicMatrix");
        hwRatioLocation = GLES20.glGetUniformLocation(getProgramHandle(), "hwRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored matrices and ratio, so values set before initialization reach the
        // newly built program.
        setUniformMatrix4(transformLocation, transformMatrix);
        setUniformMatrix4(orthoLocation, orthoMatrix);
        setUniformFloat(hwRatioLocation, hwRatio);
    }
}
