/*
 * Draws the input texture shrunk by a scale factor in the centre of the output and fills the
 * border with mirrored strips of the image. The vertex shader passes coordinates through, and the
 * fragment shader remaps x and y separately with getTileValue. findUniforms looks up the scale
 * uniform, and setScale writes to that location.
 */
package app.render.filter;

import android.opengl.GLES20;

import androidx.annotation.FloatRange;

import app.video.buffers.GlFilter;

/**
 * 将原始图像缩小到对应scale倍数, 然后填充剩余部分.
 */
public class TileFilter extends GlFilter {
    /**
     * Stays -1 until findUniforms runs; -1 is also what glGetUniformLocation returns for a name
     * that is not an active uniform.
     */
    private int scaleLocation = -1;

    @Override
    public void findUniforms() {
        super.findUniforms();
        scaleLocation = GLES20.glGetUniformLocation(getProgramHandle(), "scale");
    }

    public TileFilter() {
        // At scale 0.5, left is 0.25 and right is 0.75. x 0.5 maps to (0.5-0.25)*2 = 0.5, x 0 maps
        // to 0.25/0.5 = 0.5, and x 1 maps to 1+1.5-2 = 0.5, so each border reflects the image
        // about its edge.
        super("precision mediump float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "precision highp float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform highp float scale;\n" +
                        " \n" +
                        "highp float getTileValue(float originalValue){ \n" +
                        "    highp float fillSize = 1.0 - scale;\n" +
                        "    highp float left = fillSize / 2.0;\n" +
                        "    highp float right = 1.0 - left;\n" +
                        "    highp float repeat = 1.0 / scale;" +
                        "    if(originalValue < left){\n" +
                        "        return left / scale - 1.0 / scale * originalValue;\n" +
                        "    } else if(originalValue >= left && originalValue < right){\n" +
                        "        return (originalValue - left) * repeat;\n" +
                        "    } else {\n" +
                        "        return  1.0 + right / scale - originalValue / scale;\n" +
                        "    }\n" +
                        "}\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    if(scale > 0.001 && scale < 0.999){\n" +
                        "        highp float x = getTileValue(textureCoordinate.x);\n" +
                        "        highp float y = getTileValue(textureCoordinate.y);\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, vec2(x, y));\n" +
                        "    } else{\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    }\n" +
                        "}\n");
        // 1.0 lies outside the shader's 0.001 to 0.999 window, so a new filter samples its input
        // unchanged.
        setScale(1.0f);
    }

    /**
     * At x 0 the shader samples (1-scale)/(2*scale), which reaches 1.0 exactly at scale 1/3, so
     * the lower bound keeps mirrored coordinates inside the texture.
     */
    public void setScale(@FloatRange(from = 0.3333333432674408, to = 1.0) float scale){
        setUniformFloat(scaleLocation, scale);
    }
}
