/*
 * Saturation pass for a GPU filter chain. The factor is stored at construction and sent once the
 * program is built. setSaturation then updates the field and the uniform together.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Mixes each pixel with its grey: 0 is grey, 1 leaves the image, above 1 saturates.
 */
public class SaturationFilter extends CallbackFilter {
    /**
     * The luminance weights sum to 1.0, so grey pixels stay as they are at any saturation.
     * Example: at a saturation of 0.5 each channel lands halfway between the pixel's grey and its
     * own value. At 2, it moves as far again past the original value, away from grey.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float saturation;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 grey = vec3(dot(color.rgb, luminanceWeighting));\n"
            + "    gl_FragColor = vec4(mix(grey, color.rgb, saturation), color.a);\n"
            + "}";

    private float saturation;
    private int saturationLocation = -1;

    public SaturationFilter(float saturation) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.saturation = saturation;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The location is found only after super.onInitialized has built the program.
        saturationLocation = GLES20.glGetUniformLocation(getProgramHandle(), "saturation");
        setSaturation(saturation);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        setUniformFloat(saturationLocation, saturation);
    }
}
