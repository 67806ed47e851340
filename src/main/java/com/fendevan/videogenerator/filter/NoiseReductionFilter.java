/*
 * Edge-preserving denoise pass for a GPU filter chain. The shader needs both the strength factor
 * and the size of one pixel in texture units. The strength is sent on initialisation and by
 * setNoiseReduction. The pixel size is sent on initialisation and again on every output resize, so
 * the offsets always step exactly one pixel.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Bilateral blur over a 5x5 neighbourhood: neighbours weigh less the further their colour is from the centre, scaled by the distance normalization factor, so a smaller factor smooths more and edges stay.
 */
public class NoiseReductionFilter extends CallbackFilter {
    /**
     * The loop takes 25 samples at offsets -2..2. The spatial weight is exp(-r²/4.5), which is 1
     * at the centre and about 0.169 at the corner (2,2). Closeness is one minus the colour
     * distance times the factor, clamped at 0. With a factor of 4, a neighbour at colour distance
     * 0.25 or more gets no weight. The centre sample always has weight 1, so weightSum never drops
     * to 0.
     */
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 texelSize;\n"
            + "uniform mediump float distanceNormalizationFactor;\n"
            + "void main() {\n"
            + "    lowp vec4 centralColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 sum = vec3(0.0);\n"
            + "    lowp float weightSum = 0.0;\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            highp vec2 offset = vec2(float(x), float(y));\n"
            + "            lowp vec3 sampleColor = texture2D(inputImageTexture, textureCoordinate + offset * texelSize).rgb;\n"
            + "            lowp float closeness = max(1.0 - distance(sampleColor, centralColor.rgb) * distanceNormalizationFactor, 0.0);\n"
            + "            lowp float weight = exp(-dot(offset, offset) / 4.5) * closeness;\n"
            + "            sum += sampleColor * weight;\n"
            + "            weightSum += weight;\n"
            + "        }\n"
            + "    }\n"
            + "    gl_FragColor = vec4(sum / weightSum, centralColor.a);\n"
            + "}";

    private float noiseReduction;
    private int noiseReductionLocation = -1;
    private int texelSizeLocation = -1;

    public NoiseReductionFilter(float noiseReduction) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.noiseReduction = noiseReduction;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        noiseReductionLocation = GLES20.glGetUniformLocation(getProgramHandle(), "distanceNormalizationFactor");
        texelSizeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "texelSize");
        // The output size may still be 0 here. In that case setTexelSize sends nothing, and
        // onOutputSizeChanged supplies the step later.
        setTexelSize(getOutputWidth(), getOutputHeight());
        setNoiseReduction(noiseReduction);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Without this, a resize would leave the old step in place and the samples would land off
        // whole pixels.
        setTexelSize(width, height);
    }

    private void setTexelSize(int width, int height) {
        if (width > 0 && height > 0) {
            // Example: 1280x720 gives a step of (0.00078125, about 0.0013889) in texture
            // coordinates.
            setUniformVector2(texelSizeLocation, new float[]{1.0f / width, 1.0f / height});
        }
    }

    public void setNoiseReduction(float noiseReduction) {
        this.noiseReduction = noiseReduction;
        setUniformFloat(noiseReductionLocation, noiseReduction);
    }
}
