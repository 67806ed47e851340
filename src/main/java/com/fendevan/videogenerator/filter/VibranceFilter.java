/*
 * Vibrance pass for a GPU filter chain. The amount is stored at construction and sent once the
 * program exists. setVibrance then updates the field and the uniform together.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Saturates dull pixels more than vivid ones for a positive vibrance; 0 leaves the image.
 */
public class VibranceFilter extends CallbackFilter {
    /**
     * amount is (max - average) * -3v, so a grey pixel, where max equals the average, never
     * changes. Example: with v = 0.5, the colour (0.8, 0.5, 0.2) gives an amount of 0.3 * -1.5 =
     * -0.45. The mix then lowers green to 0.365 and blue to -0.07, while red, the maximum, stays
     * at 0.8.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float vibrance;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float average = (color.r + color.g + color.b) / 3.0;\n"
            + "    lowp float mx = max(color.r, max(color.g, color.b));\n"
            + "    lowp float amount = (mx - average) * (-vibrance * 3.0);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vec3(mx), amount), color.a);\n"
            + "}";

    private float vibrance;
    private int vibranceLocation = -1;

    public VibranceFilter(float vibrance) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.vibrance = vibrance;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The lookup follows super.onInitialized, which creates the program handle.
        vibranceLocation = GLES20.glGetUniformLocation(getProgramHandle(), "vibrance");
        setVibrance(vibrance);
    }

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
        setUniformFloat(vibranceLocation, vibrance);
    }
}
