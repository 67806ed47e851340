/*
 * Replaces the first input with the second behind a straight hard edge that sweeps across the
 * frame from one of four sides, chosen by the direction type; any other value gives a cross-fade.
 * Neither texture is moved: each fragment samples one input at its own coordinate. The direction
 * reaches the shader through DirectionalFilter and progress through TwoInputFilter, starting from
 * a mix of 0.
 */
package filter

class WipeFilter(directionType: Int) :
    DirectionalFilter(fragmentShader, 0f) {

    companion object {
        /**
         * Direction 2: rows with y <= p show the second input, so at p = 0.3 the band from y = 0
         * to 0.3 has switched. Direction 1 does the same along x. Directions 0 and 3 sweep from
         * the far edge: coordinates at or past 1 - p switch, so at p = 0.3 the band from 0.7 to 1
         * shows the second input. At p = 1, all four directions show only the second input.
         */
        private const val fragmentShader = "" +
                "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform lowp float mixturePercent;\n" +
                "uniform lowp int directionType;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    if (directionType == 2){\n" +
                "        if (textureCoordinate.y > mixturePercent){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "        }\n" +
                "    } else if (directionType == 1){\n" +
                "        if (textureCoordinate.x > mixturePercent){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor =  texture2D(inputImageTexture2, textureCoordinate);\n" +
                "        }\n" +
                "    } else if (directionType == 0){\n" +
                "        if (textureCoordinate.y < (1.0 - mixturePercent)){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "        }\n" +
                "    } else if (directionType == 3){\n" +
                "        if (textureCoordinate.x < (1.0 - mixturePercent)){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "        }\n" +
                "    } else {\n" +
                "       lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "       lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "       gl_FragColor = mix(textureColor, textureColor2, mixturePercent);\n" +
                "    }\n" +
                "}"
    }

    /**
     * Stores the direction; DirectionalFilter.onInitialized sends it again once the uniform
     * location is known.
     */
    init {
        setDirectionType(directionType)
    }
}
