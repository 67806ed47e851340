/*
 * Sharpening pass for a GPU filter chain. The shader reads the four direct neighbours, so it needs
 * the size of one pixel in texture units as well as the strength. The strength is sent on
 * initialisation and through setSharpness. The pixel size is sent on initialisation and again on
 * each output resize.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Sharpens with a cross-shaped kernel over the neighbouring pixels; 0 leaves the image, negative softens.
 */
public class SharpenFilter extends CallbackFilter {
    /**
     * The kernel is 1 + 4s at the centre and -s at each of the four neighbours. These weights
     * always sum to 1, so flat areas stay unchanged. Example: with s = 0.5, a centre of 0.6
     * surrounded by neighbours of 0.4 becomes 0.6 * 3 - 1.6 * 0.5 = 1.0.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 texelSize;\n"
            + "uniform mediump float sharpness;\n"
            + "void main() {\n"
            + "    mediump vec4 center = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump vec3 left = texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb;\n"
            + "    mediump vec3 right = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb;\n"
            + "    mediump vec3 top = texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb;\n"
            + "    mediump vec3 bottom = texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;\n"
            + "    mediump vec3 result = center.rgb * (1.0 + 4.0 * sharpness) - (left + right + top + bottom) * sharpness;\n"
            + "    gl_FragColor = vec4(result, center.a);\n"
            + "}";

    private float sharpness;
    private int sharpnessLocation = -1;
    private int texelSizeLocation = -1;

    public SharpenFilter(float sharpness) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.sharpness = sharpness;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgramHandle(), "sharpness");
        texelSizeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "texelSize");
        // Before the first resize the size can be 0. setTexelSize then skips the upload and waits
        // for onOutputSizeChanged.
        setTexelSize(getOutputWidth(), getOutputHeight());
        setSharpness(sharpness);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // The step must follow the output size, or the neighbour samples would fall between pixels
        // or skip over them.
        setTexelSize(width, height);
    }

    private void setTexelSize(int width, int height) {
        if (width > 0 && height > 0) {
            // Example: 1920x1080 gives a step of (about 0.000521, about 0.000926).
            setUniformVector2(texelSizeLocation, new float[]{1.0f / width, 1.0f / height});
        }
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        setUniformFloat(sharpnessLocation, sharpness);
    }
}
