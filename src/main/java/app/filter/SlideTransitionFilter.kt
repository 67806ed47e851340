/*
 * A transition shader in which both textures shift together, so the first is pushed out as the
 * second comes in; any directionType other than 0 to 3 blends them by mix. With type 2 and
 * mixturePercent 0.4, pixels with y > 0.4 sample the first texture at y - 0.4, which covers its
 * coordinates 0 to 0.6, and the rest sample the second at y + 0.6. With type 3 and 0.4, percent is
 * 0.6, so pixels with x < 0.6 sample the first at x + 0.4, and the others sample the second at x -
 * 0.6. Types 0 and 1 mirror these on y and x.
 */
package app.filter

class SlideTransitionFilter(directionType: Int): DirectionalFilter("""
            precision mediump float;
            varying highp vec2 textureCoordinate;

            uniform sampler2D inputImageTexture;
            uniform sampler2D inputImageTexture2;
            uniform lowp float mixturePercent;
            uniform lowp int directionType;

            void main()
            {
                if (directionType == 2){
                    if (textureCoordinate.y > mixturePercent){
                        gl_FragColor = texture2D(inputImageTexture, vec2(textureCoordinate.x, textureCoordinate.y - mixturePercent));
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y + (1.0 - mixturePercent)));
                    }
                } else if (directionType == 1){
                    if (textureCoordinate.x > mixturePercent){
                        gl_FragColor = texture2D(inputImageTexture, vec2(textureCoordinate.x - mixturePercent, textureCoordinate.y));
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x + (1.0 - mixturePercent), textureCoordinate.y));
                    }
                } else if (directionType == 0){
                    float percent = 1.0 - mixturePercent;
                    if (textureCoordinate.y < percent){
                        gl_FragColor = texture2D(inputImageTexture, vec2(textureCoordinate.x, textureCoordinate.y + (1.0 - percent)));
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y - percent));
                    }
                } else if (directionType == 3){
                    float percent = 1.0 - mixturePercent;
                    if (textureCoordinate.x < percent){
                        gl_FragColor = texture2D(inputImageTexture, vec2(textureCoordinate.x  + (1.0 - percent), textureCoordinate.y));
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x - percent, textureCoordinate.y));
                    }
                } else {
                   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
                   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
                   gl_FragColor = mix(textureColor, textureColor2, mixturePercent);
                }
            }
        """.trimIndent(), 0f) {
        init {
            // The constructor argument is stored in the inherited directionType once the
            // superclass constructor has finished.
            this.directionType = directionType
        }

        companion object
    }
