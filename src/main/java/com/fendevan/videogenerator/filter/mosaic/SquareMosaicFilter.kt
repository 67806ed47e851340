/*
 * Pixelates the input into square cells, each filled with the color sampled at its cell center.
 */
package com.fendevan.videogenerator.filter.mosaic

/**
 * 正方形马赛克特效
 */
class SquareMosaicFilter : MosaicBaseFilter(fragmentShader) {
    companion object {
        /**
         * Converts to pixels, snaps to the cell center with (floor(p/size)+0.5)·size, then
         * converts back to 0..1 coordinates. For example, size 10 and x 37 give 35.
         */
        private const val fragmentShader = """precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float mosaicSize;
uniform vec2 inputTextureSize;

void main(){
    vec2 realInputCoord = vec2(textureCoordinate.x * inputTextureSize.x, textureCoordinate.y * inputTextureSize.y);
    vec2 realMosaicCoord = vec2((floor(realInputCoord.x / mosaicSize) + 0.5) * mosaicSize, (floor(realInputCoord.y / mosaicSize) + 0.5) * mosaicSize);
    vec2 textureMosaicCoord = vec2(realMosaicCoord.x/inputTextureSize.x, realMosaicCoord.y/inputTextureSize.y);
    gl_FragColor = texture2D(inputImageTexture, textureMosaicCoord);
}"""
    }
}
