/*
 * Pixelates the image into square blocks mosaicSize pixels wide, each filled with the color at its
 * center.
 */
package gpu.mosaic

/**
 * With mosaicSize 10, a pixel at x = 23 gives floor(2.3) = 2, then (2 + 0.5) × 10 = 25. So every
 * pixel from 20 to 29 samples column 25, and rows work the same way.
 */
class SquareMosaicFilter : MosaicShaderFilter(
    ("precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float mosaicSize;\n" +
            "uniform vec2 inputTextureSize;\n" +
            "\n" +
            "void main(){\n" +
            "    vec2 realInputCoord = vec2(textureCoordinate.x * inputTextureSize.x, textureCoordinate.y * inputTextureSize.y);\n" +
            "    vec2 realMosaicCoord = vec2((floor(realInputCoord.x / mosaicSize) + 0.5) * mosaicSize, (floor(realInputCoord.y / mosaicSize) + 0.5) * mosaicSize);\n" +
            "    vec2 textureMosaicCoord = vec2(realMosaicCoord.x/inputTextureSize.x, realMosaicCoord.y/inputTextureSize.y);\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureMosaicCoord);\n" +
            "}")
) {
    override fun getShaderName(): String {
        return "squareMosaic"
    }
}
