/*
 * A transition shader in which the second texture slides in over a first texture that does not
 * move: the first is sampled unshifted, and the second is sampled offset so its edge tracks
 * mixturePercent. Types 0 and 2 split on y and types 1 and 3 on x; any other value blends the two
 * images by mix. For example, with type 1 and mixturePercent 0.3, pixels with x ≤ 0.3 sample the
 * second texture at x + 0.7, which shows its last 0.3. With type 0 and 0.3, percent is 0.7, so
 * pixels with y ≥ 0.7 sample it at y - 0.7, which shows its first 0.3.
 */
package app.filter

class SlideMoveFilter(directionType: Int): DirectionalFilter("""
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
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y + (1.0 - mixturePercent)));
                    }
                } else if (directionType == 1){
                    if (textureCoordinate.x > mixturePercent){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x + (1.0 - mixturePercent), textureCoordinate.y));
                    }
                } else if (directionType == 0){
                    float percent = 1.0 - mixturePercent;
                    if (textureCoordinate.y < percent){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, textureCoordinate.y - percent));
                    }
                } else if (directionType == 3){
                    float percent = 1.0 - mixturePercent;
                    if (textureCoordinate.x < percent){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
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
            // The constructor argument is stored in the inherited directionType after the
            // superclass constructor has run.
            this.directionType = directionType
        }

        companion object
    }
