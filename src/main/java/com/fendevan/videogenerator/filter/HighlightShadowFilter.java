/*
 * Shadow and highlight pass for a GPU filter chain. Both amounts are stored at construction, and
 * both uniform locations are found once the program is built. Each setter then updates its own
 * uniform on its own. Note that the constructor takes highlights first and shadows second.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Lifts shadows (0 leaves them) and darkens highlights (1 leaves them), by luminance.
 */
public class HighlightShadowFilter extends CallbackFilter {
    /**
     * The luminance weights are all 0.3, so white gives 0.9. The shadow term is clamped to 0..1
     * and can only brighten, while the highlight term is clamped to -1..0 and can only darken.
     * With shadows 0 the shadow term reduces to -0.76 * l², which clamps to 0. With highlights 1
     * the highlight term reduces to 0.8 * (1 - l)², which also clamps to 0. The rgb channels are
     * scaled together by new over old luminance, which keeps their ratios. max(…, 0.0001) stops
     * black from dividing by zero.
     */
    private static final String FRAGMENT_SHADER = ""
            + "uniform sampler2D inputImageTexture;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform lowp float shadows;\n"
            + "uniform lowp float highlights;\n"
            + "const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n"
            + "void main() {\n"
            + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    mediump float luminance = dot(source.rgb, luminanceWeighting);\n"
            + "    mediump float shadow = clamp((pow(luminance, 1.0 / (shadows + 1.0))\n"
            + "        + (-0.76) * pow(luminance, 2.0 / (shadows + 1.0))) - luminance, 0.0, 1.0);\n"
            + "    mediump float highlight = clamp((1.0 - (pow(1.0 - luminance, 1.0 / (2.0 - highlights))\n"
            + "        + (-0.8) * pow(1.0 - luminance, 2.0 / (2.0 - highlights)))) - luminance, -1.0, 0.0);\n"
            + "    lowp vec3 result = source.rgb * ((luminance + shadow + highlight) / max(luminance, 0.0001));\n"
            + "    gl_FragColor = vec4(result, source.a);\n"
            + "}";

    private float highlights;
    private float shadows;
    private int highlightsLocation = -1;
    private int shadowsLocation = -1;

    public HighlightShadowFilter(float highlights, float shadows) {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.highlights = highlights;
        this.shadows = shadows;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Both locations are found before either setter runs, so each stored value reaches its own
        // uniform.
        highlightsLocation = GLES20.glGetUniformLocation(getProgramHandle(), "highlights");
        shadowsLocation = GLES20.glGetUniformLocation(getProgramHandle(), "shadows");
        setHighlight(highlights);
        setShadow(shadows);
    }

    public void setHighlight(float highlights) {
        this.highlights = highlights;
        setUniformFloat(highlightsLocation, highlights);
    }

    public void setShadow(float shadows) {
        this.shadows = shadows;
        setUniformFloat(shadowsLocation, shadows);
    }
}
