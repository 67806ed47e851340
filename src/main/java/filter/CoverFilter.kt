/*
 * Moves the second input in over a stationary first input from one of four edges, chosen by the
 * direction type; any other value gives a cross-fade. The constructor passes 0 as the starting mix
 * and hands the direction to DirectionalFilter, which stores it and sends it as the directionType
 * uniform. Progress arrives as mixturePercent through TwoInputFilter.
 */
package filter

class CoverFilter(directionType: Int) :
    DirectionalFilter(fragmentShader, 0f) {

    companion object {
        /**
         * Direction 2: rows with y <= p show the second input sampled at y + 1 - p, so its y≈1
         * edge enters at y = 0. With p = 0.25, rows 0 to 0.25 show the second input's rows 0.75 to
         * 1. Direction 1 does the same along x. Directions 0 and 3 mirror this from the far edge:
         * with percent = 1 - p, coordinates at or past percent show the second input at coordinate
         * minus percent. The first input is never offset.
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
                "            gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y + (1.0 - mixturePercent)));\n" +
                "        }\n" +
                "    } else if (directionType == 1){\n" +
                "        if (textureCoordinate.x > mixturePercent){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x + (1.0 - mixturePercent), textureCoordinate.y));\n" +
                "        }\n" +
                "    } else if (directionType == 0){\n" +
                "        float percent = 1.0 - mixturePercent;\n" +
                "        if (textureCoordinate.y < percent){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y - percent));\n" +
                "        }\n" +
                "    } else if (directionType == 3){\n" +
                "        float percent = 1.0 - mixturePercent;\n" +
                "        if (textureCoordinate.x < percent){\n" +
                "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        } else {\n" +
                "            gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x - percent, textureCoordinate.y));\n" +
                "        }\n" +
                "    } else {\n" +
                "       lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "       lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "       gl_FragColor = mix(textureColor, textureColor2, mixturePercent);\n" +
                "    }\n" +
                "}"
    }

    /**
     * Stores the direction; DirectionalFilter.onInitialized sends it again later.
     */
    init {
        setDirectionType(directionType)
    }
}
