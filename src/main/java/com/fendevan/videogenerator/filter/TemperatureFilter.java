/*
 * White-balance pass for a GPU filter chain. The tint is fixed at construction and sent only once,
 * during onInitialized. The temperature stays settable, and setTemperature maps kelvin to the
 * shader's mix factor before sending it.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * White balance: a temperature in kelvin (5000 leaves the image; lower is cooler, higher warmer)
 * and a tint (0 leaves the image; -200 is green, 200 magenta).
 */
public class TemperatureFilter extends CallbackFilter {
    /**
     * The shader shifts the Q component by the tint and clamps it to ±0.5226. It then
     * overlay-blends the result with a fixed warm colour and mixes toward that blend by the
     * temperature factor. A negative factor pushes the colour away from the warm blend, which
     * cools it.
     */
    private static final String FRAGMENT_SHADER = ""
            + "uniform sampler2D inputImageTexture;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform lowp float temperature;\n"
            + "uniform lowp float tint;\n"
            + "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n"
            + "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n"
            + "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n"
            + "void main() {\n"
            + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump vec3 yiq = RGBtoYIQ * source.rgb;\n"
            + "    yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n"
            + "    lowp vec3 rgb = YIQtoRGB * yiq;\n"
            + "    lowp vec3 processed = vec3(\n"
            + "        (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))),\n"
            + "        (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n"
            + "        (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n"
            + "    gl_FragColor = vec4(mix(rgb, processed, temperature), source.a);\n"
            + "}";

    private float temperature;
    private final float tint;
    private int temperatureLocation = -1;

    public TemperatureFilter(float temperature, float tint) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        temperatureLocation = GLES20.glGetUniformLocation(getProgramHandle(), "temperature");
        // The tint is sent divided by 100. Example: 200 becomes 2, and the shader adds 2 * 0.5226
        // * 0.1 = 0.10452 to Q.
        setUniformFloat(GLES20.glGetUniformLocation(getProgramHandle(), "tint"), tint / 100.0f);
        setTemperature(temperature);
    }

    /**
     * Kelvin; the shader gets the warm-filter mix, negative below 5000.
     */
    public void setTemperature(float temperature) {
        this.temperature = temperature;
        // The scale is steeper below 5000 than above it. Example: 4000 gives 0.0004 * -1000 =
        // -0.4, and 7000 gives 0.00006 * 2000 = 0.12. Exactly 5000 gives 0.
        float mix = temperature < 5000 ? 0.0004f * (temperature - 5000.0f) : 0.00006f * (temperature - 5000.0f);
        setUniformFloat(temperatureLocation, mix);
    }
}
