/*
 * Vignette pass for a GPU filter chain. The centre and the end distance are sent once, during
 * onInitialized, and cannot be changed afterwards. The colour and the start distance are stored
 * and re-sent through setColor and setRadius.
 */
package com.fendevan.videogenerator.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Fades the image toward a colour with distance from the centre: untouched inside start, full
 * colour beyond end. With start at or past end nothing closer than end changes.
 */
public class VignetteFilter extends CallbackFilter {
    /**
     * The distance is measured in texture coordinates, where both axes run 0..1. On a non-square
     * output the faded edge is therefore a circle in texture space, not in pixels. Example: with
     * start 0.3 and end 0.75, a distance of 0.525 sits midway, and smoothstep gives 0.5, half
     * colour.
     */
    private static final String FRAGMENT_SHADER = ""
            + "uniform sampler2D inputImageTexture;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform lowp vec2 vignetteCenter;\n"
            + "uniform lowp vec3 vignetteColor;\n"
            + "uniform highp float vignetteStart;\n"
            + "uniform highp float vignetteEnd;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float d = distance(textureCoordinate, vec2(vignetteCenter.x, vignetteCenter.y));\n"
            + "    lowp float percent = vignetteStart < vignetteEnd\n"
            + "        ? smoothstep(vignetteStart, vignetteEnd, d) : step(vignetteEnd, d);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vignetteColor, percent), color.a);\n"
            + "}";

    private final PointF center;
    private float[] color;
    private float start;
    private final float end;
    private int colorLocation = -1;
    private int startLocation = -1;

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The centre and end uniforms are set here only. Their locations are not kept, so later
        // changes to these fields would never reach the shader.
        setUniformPoint(GLES20.glGetUniformLocation(getProgramHandle(), "vignetteCenter"), center);
        setUniformFloat(GLES20.glGetUniformLocation(getProgramHandle(), "vignetteEnd"), end);
        colorLocation = GLES20.glGetUniformLocation(getProgramHandle(), "vignetteColor");
        startLocation = GLES20.glGetUniformLocation(getProgramHandle(), "vignetteStart");
        setColor(color);
        setRadius(start);
    }

    public void setColor(float[] color) {
        this.color = color;
        setUniformVector3(colorLocation, color);
    }

    /**
     * The distance from the centre where the fade begins; smaller darkens more of the image.
     */
    public void setRadius(float radius) {
        // A value at or past end switches the shader to a hard step at end.
        start = radius;
        setUniformFloat(startLocation, radius);
    }
}
