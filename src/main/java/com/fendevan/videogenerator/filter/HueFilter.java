/*
 * Hue rotation pass for a GPU filter chain. The angle is kept in degrees in the field and
 * converted to radians only when it is sent to the shader. onInitialized finds the uniform once
 * the program exists and pushes the stored angle through setHue.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Rotates each pixel's hue by the given degrees in YIQ space; 0 leaves the image.
 */
public class HueFilter extends CallbackFilter {
    /**
     * The shader converts each pixel to YIQ. It treats (i, q) as a vector, taking its angle as the
     * hue and its length as the chroma. It rotates the angle by the negated adjustment and
     * converts back. Luma y and chroma are kept, so only the hue moves. Alpha comes from the
     * source pixel.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float hueAdjust;\n"
            + "const highp vec4 kRGBToYPrime = vec4(0.299, 0.587, 0.114, 0.0);\n"
            + "const highp vec4 kRGBToI = vec4(0.595716, -0.274453, -0.321263, 0.0);\n"
            + "const highp vec4 kRGBToQ = vec4(0.211456, -0.522591, 0.31135, 0.0);\n"
            + "const highp vec4 kYIQToR = vec4(1.0, 0.9563, 0.6210, 0.0);\n"
            + "const highp vec4 kYIQToG = vec4(1.0, -0.2721, -0.6474, 0.0);\n"
            + "const highp vec4 kYIQToB = vec4(1.0, -1.1070, 1.7046, 0.0);\n"
            + "void main() {\n"
            + "    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float y = dot(color, kRGBToYPrime);\n"
            + "    highp float i = dot(color, kRGBToI);\n"
            + "    highp float q = dot(color, kRGBToQ);\n"
            + "    highp float hue = atan(q, i);\n"
            + "    highp float chroma = sqrt(i * i + q * q);\n"
            + "    hue += -hueAdjust;\n"
            + "    q = chroma * sin(hue);\n"
            + "    i = chroma * cos(hue);\n"
            + "    highp vec4 yiq = vec4(y, i, q, 0.0);\n"
            + "    gl_FragColor = vec4(dot(yiq, kYIQToR), dot(yiq, kYIQToG), dot(yiq, kYIQToB), color.a);\n"
            + "}";

    private float hue;
    private int hueLocation = -1;

    public HueFilter(float hue) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.hue = hue;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        hueLocation = GLES20.glGetUniformLocation(getProgramHandle(), "hueAdjust");
        setHue(hue);
    }

    /**
     * Takes degrees; the shader gets radians.
     */
    public void setHue(float hue) {
        this.hue = hue;
        // Java's float % keeps the sign of the dividend. So 450 becomes 90 and then about 1.5708
        // radians, while -90 becomes about -1.5708. A full turn, 360, becomes 0.
        setUniformFloat(hueLocation, (float) Math.toRadians(hue % 360.0f));
    }
}
