/*
 * Brightness pass for a GPU filter chain. The constructor only stores the offset. onInitialized
 * finds the shader uniform once the program exists and then sends the stored value. setBrightness
 * then keeps the field and the uniform in step.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Adds the brightness to each channel; 0 leaves the image.
 */
public class BrightnessFilter extends CallbackFilter {
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float brightness;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb + vec3(brightness), color.a);\n"
            + "}";

    private float brightness;
    private int brightnessLocation = -1;

    public BrightnessFilter(float brightness) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.brightness = brightness;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The lookup must follow super.onInitialized, which builds the program that this handle
        // belongs to.
        brightnessLocation = GLES20.glGetUniformLocation(getProgramHandle(), "brightness");
        setBrightness(brightness);
    }

    /**
     * Example: a brightness of 0.2 turns a red of 0.5 into 0.7, and a brightness of -0.5 turns it
     * into 0. Alpha is never changed.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
        setUniformFloat(brightnessLocation, brightness);
    }
}
