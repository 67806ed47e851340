/*
 * Contrast pass for a GPU filter chain. The constructor stores the factor, and onInitialized sends
 * it to the uniform once the program has been built. setContrast later changes both the field and
 * the uniform.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Scales each channel around 0.5: 1 leaves the image, below 1 flattens, above 1 deepens.
 */
public class ContrastFilter extends CallbackFilter {
    /**
     * Example: a contrast of 2 maps 0.6 to (0.6 - 0.5) * 2 + 0.5 = 0.7 and maps 0.4 to 0.3.
     * Mid-grey 0.5 stays fixed for every factor.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float contrast;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4((color.rgb - vec3(0.5)) * contrast + vec3(0.5), color.a);\n"
            + "}";

    private float contrast;
    private int contrastLocation = -1;

    public ContrastFilter(float contrast) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.contrast = contrast;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The location exists only after the program is built, so it is looked up here before the
        // stored value is pushed.
        contrastLocation = GLES20.glGetUniformLocation(getProgramHandle(), "contrast");
        setContrast(contrast);
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        setUniformFloat(contrastLocation, contrast);
    }
}
