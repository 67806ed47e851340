package app.layerfilter;

/**
 * Lays the second texture (the foreground) over the input with its alpha ("normal" blending); a
 * foreground that is fully transparent passes the input through unchanged.
 */
public class PassThroughFilter extends TwoInputLayerFilter {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    float alpha = overlay.a + base.a * (1.0 - overlay.a);\n"
            + "    vec3 rgb = overlay.rgb * overlay.a + base.rgb * base.a * (1.0 - overlay.a);\n"
            + "    gl_FragColor = vec4(alpha > 0.0 ? rgb / alpha : vec3(0.0), alpha);\n"
            + "}";

    public PassThroughFilter() {
        super(FRAGMENT_SHADER);
    }
}
