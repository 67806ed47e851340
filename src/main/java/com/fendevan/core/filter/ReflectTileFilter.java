/*
 * Draws the input through AspectRatioTransformFilter's realPosition. Fragments within ±1 sample
 * the texture directly. Fragments outside sample a mirrored tiling of it when enableReflect is
 * nonzero, and become transparent black otherwise.
 */
package com.fendevan.core.filter;

import android.opengl.GLES20;

public class ReflectTileFilter extends AspectRatioTransformFilter {

    /**
     * Outside the ±1 square, a position p maps through (p/3 + 1)/2, so -3..3 covers 0..1.
     * getTileValue splits that span into thirds: the middle third maps straight to 0..1 and the
     * outer thirds map back mirrored. Example: p = 1.5 gives 0.75, which lies in the right third
     * and yields 3 - 3·0.75 = 0.75, the same coordinate as the point 0.5 inside the edge.
     */
    private final static String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec4 realPosition;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform int enableReflect;\n" +
            "const float scale = 0.33333333; \n" +
            "float getTileValue(float originalValue){ \n" +
            "   \n" +
            "    float fillSize = 1.0 - scale;\n" +
            "    float left = fillSize / 2.0;\n" +
            "    float right = 1.0 - left;\n" +
            "    float repeat = 1.0 / scale;\n" +
            "    if(originalValue < left){\n" +
            "        return left / scale - 1.0 / scale * originalValue;\n" +
            "    } else if(originalValue >= left && originalValue < right){\n" +
            "        return (originalValue - left) * repeat;\n" +
            "    } else {\n" +
            "        return  1.0 + right / scale - originalValue / scale;\n" +
            "    }\n" +
            "}\n" +
            " \n" +
            "void main(){\n" +
            "   if(realPosition.x > 1.0 || realPosition.x < -1.0 || realPosition.y > 1.0 || realPosition.y < -1.0){\n" +
            "       if(enableReflect != 0){\n" +
            "           float x = getTileValue((realPosition.x * scale + 1.0)/2.0);\n" +
            "           float y = getTileValue((realPosition.y * scale + 1.0)/2.0);\n" +
            "           vec4 color = texture2D(inputImageTexture,vec2(x,y));\n" +
            "           gl_FragColor = color;\n" +
            "       }else {\n" +
            "           gl_FragColor = vec4(0.0,0.0,0.0,0.0);\n" +
            "       }\n" +
            "    }else{\n" +
            "       gl_FragColor = texture2D(inputImageTexture, vec2((realPosition.x + 1.0)/2.0,(realPosition.y + 1.0)/2.0));\n" +
            "    } \n" +
            "}";

    private int reflectLocation;
    /**
     * Kept so onInitialized can send the flag again to a newly built program.
     */
    private boolean reflectEnabled = false;

    public ReflectTileFilter() {
        super(FRAGMENT_SHADER);
    }

    /**
     * Sets the inverse transform and the reflect flag in one call.
     */
    public void setTransformReflect(float[] matrix, boolean reflectEnabled) {
        setTransform(matrix);
        this.reflectEnabled = reflectEnabled;
        setUniformInt(reflectLocation, reflectEnabled ? 1 : 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        reflectLocation = GLES20.glGetUniformLocation(getProgramHandle(), "enableReflect");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setUniformInt(reflectLocation, reflectEnabled ? 1 : 0);
    }
}
