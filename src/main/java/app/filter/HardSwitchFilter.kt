/*
 * A transition shader between two textures with a hard edge, where each pixel shows
 * inputImageTexture or inputImageTexture2 unshifted. The dividing line sits on y for directionType
 * 0 and 2 and on x for 1 and 3. With 2 or 1, the second texture covers coordinates at or below
 * mixturePercent; with 0 or 3, it covers coordinates at or above 1 - mixturePercent. Any other
 * value blends the two whole images linearly by mixturePercent. For example, with type 0 and
 * mixturePercent 0.25, the second texture shows where y ≥ 0.75.
 */
package app.filter

class HardSwitchFilter(directionType: Int): DirectionalFilter("""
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
                        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);
                    }
                } else if (directionType == 1){
                    if (textureCoordinate.x > mixturePercent){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor =  texture2D(inputImageTexture2, textureCoordinate);
                    }
                } else if (directionType == 0){
                    if (textureCoordinate.y < (1.0 - mixturePercent)){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);
                    }
                } else if (directionType == 3){
                    if (textureCoordinate.x < (1.0 - mixturePercent)){
                        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
                    } else {
                        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);
                    }
                } else {
                   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
                   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
                   gl_FragColor = mix(textureColor, textureColor2, mixturePercent);
                }
            }
        """.trimIndent(), 0f) {
        init {
            // The constructor argument is copied into the inherited directionType after the
            // superclass constructor has run.
            this.directionType = directionType
        }

        companion object
    }
