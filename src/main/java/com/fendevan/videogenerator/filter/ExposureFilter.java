/*
 * Exposure pass for a GPU filter chain. The stop count is stored at construction and sent to the
 * shader during onInitialized. After that, setExposure updates the stored value and the uniform
 * together.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Multiplies the colour by 2 to the power of the exposure in stops; 0 leaves the image.
 */
public class ExposureFilter extends CallbackFilter {
    /**
     * Example: an exposure of 1 doubles a channel, 0.3 to 0.6. An exposure of -1 halves it to
     * 0.15. Alpha is left as it is.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float exposure;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb * pow(2.0, exposure), color.a);\n"
            + "}";

    private float exposure;
    private int exposureLocation = -1;

    public ExposureFilter(float exposure) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.exposure = exposure;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The lookup must follow super.onInitialized, because only then does the program handle
        // exist.
        exposureLocation = GLES20.glGetUniformLocation(getProgramHandle(), "exposure");
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setUniformFloat(exposureLocation, exposure);
    }
}
