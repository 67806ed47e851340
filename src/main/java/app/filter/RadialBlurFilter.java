/*
 * A GPU pass that blurs each pixel by averaging samples along the line from that pixel toward a
 * center point, used as one GroupFilter in a chain. The shaders go to the GroupFilter constructor.
 * onInitialized then looks up the three uniform locations in the built program, and setCenter,
 * setBlurSize and setParams write values to them through setFloat. Until onInitialized runs, the
 * location fields hold -1.
 */
package app.filter;

import android.opengl.GLES20;

import androidx.annotation.FloatRange;

import app.gpu.GroupFilter;

public class RadialBlurFilter extends GroupFilter {

    private static final String BLUR_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Takes 41 samples (t from 0 to 40) at texCoord + toCenter * percent * blurSize, where percent
     * = (t + offset) / 40. The offset is a per-pixel value in [0,1) from fract, so the sample
     * positions are jittered. The weight 4(p − p²) peaks at 1 for p = 0.5 and is 0.75 at p = 0.25,
     * and dividing by total normalises the sum. Example: a pixel at (1, 0.5) with center (0.5,
     * 0.5) and blurSize 0.5 samples x from 1 down to about 0.75.
     */
    private static final String BLUR_NEW_FRAGMENT_SHADER = "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float blurSize;\n" +
            "uniform float centerX;\n" +
            "uniform float centerY;\n" +
            "uniform int blurRedEqualAlpha;\n" +
            "\n" +
            "float rand(vec2 co) {\n" +
            "  return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
            "}\n" +
            "\n" +
            "vec4 crossFade(in vec2 uv) {\n" +
            "    return texture2D(inputImageTexture, uv);\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    vec2 texCoord = textureCoordinate;\n" +
            "    vec2 center = vec2(centerX, centerY);\n" +
            "\n" +
            "    vec4 color = vec4(0.0);\n" +
            "    float total = 0.0;\n" +
            "    vec2 toCenter = center - texCoord;\n" +
            "    if(abs(blurSize) < 0.001){\n" +
            "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        return;\n" +
            "    }\n" +
            "    float offset = rand(texCoord);\n" +
            "    for (float t = 0.0; t <= 40.0; t++) {\n" +
            "        float percent = (t + offset)/ 40.0;\n" +
            "        float weight = 4.0 * (percent - percent * percent);\n" +
            "        vec4 sample = crossFade(texCoord + toCenter * percent * blurSize);\n" +
            "        color += sample * weight;\n" +
            "        total += weight;\n" +
            "    }\n" +
            "\n" +
            "    vec4 oriColor = vec4(color / total);\n" +
            "    gl_FragColor = oriColor;\n" +
            "}";

    private int blurSizeLocation = -1;
    private int centerXLocation = -1;
    private int centerYLocation = -1;

    public RadialBlurFilter() {
        super(BLUR_VERTEX_SHADER, BLUR_NEW_FRAGMENT_SHADER);
    }

    public void setCenter(float centerX, float centerY) {
        setFloat(centerXLocation, centerX);
        setFloat(centerYLocation, centerY);
    }

    /**
     * Sets size and center in one call, with the same effect as setBlurSize followed by setCenter.
     */
    public void setParams(@FloatRange(from = -0.5, to = 0.5) float size, float centerX, float centerY) {
        setFloat(blurSizeLocation, size);
        setFloat(centerXLocation, centerX);
        setFloat(centerYLocation, centerY);
    }

    @Override
    public void onInitialized() {
        blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
        centerXLocation = GLES20.glGetUniformLocation(getProgram(), "centerX");
        centerYLocation = GLES20.glGetUniformLocation(getProgram(), "centerY");
    }

    /**
     * A negative size samples away from the center instead of toward it. A magnitude below 0.001
     * makes the shader pass the pixel through unchanged.
     */
    public void setBlurSize(@FloatRange(from = -0.5, to = 0.5) float size) {
        setFloat(blurSizeLocation, size);
    }
}
