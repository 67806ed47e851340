/*
 * GPU filter that shrinks the image toward the centre and fills the border with mirrored copies.
 * The fragment shader remaps each texture coordinate through getTileValue, driven by a scale
 * uniform. onInitialized looks up that uniform's location once the program exists, and setScale
 * pushes new values through setFloat.
 */
package app.filter2;

import android.opengl.GLES20;

import androidx.annotation.FloatRange;

import app.gpu.GroupFilter;

public class TileRepeatFilter extends GroupFilter{


    /**
     * Stays -1 until onInitialized reads the uniform location from the program.
     */
    private int scaleLocation = -1;


    public TileRepeatFilter() {
        super(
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
        "}\n"
        );
        // At 1.0 the shader samples unchanged, because it only remaps coordinates for scales
        // strictly between 0.001 and 0.999.
        setScale(1.0f);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // This must follow super.onInitialized so that getProgram returns the program that holds
        // the uniform.
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    /**
     * @param scale range：0.33333334f ~ 1.0f
     */
    public void setScale(@FloatRange(from = 0.33333334f,to = 1.0f)float scale){
        // At scale 0.5, left is 0.25 and right is 0.75. So x 0.5 samples (0.5-0.25)*2 = 0.5, x 0.1
        // samples (0.25-0.1)/0.5 = 0.3, and x 0.9 samples 1+(0.75-0.9)/0.5 = 0.7. At the lower
        // bound of 1/3, the centre copy spans a third of each axis.
        setFloat(scaleLocation,scale);
    }

}
