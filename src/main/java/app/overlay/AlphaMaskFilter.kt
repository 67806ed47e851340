/*
 * Composites two textures per fragment, keeping the RGB of the first sampled texture and taking
 * the output alpha from the red channel of the second, so a grayscale image acts as a transparency
 * mask.
 */
package app.overlay

import app.layerfilter.TwoInputLayerFilter

class AlphaMaskFilter : TwoInputLayerFilter(FRAGMENT_SHADER) {
    companion object {
        private const val FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
 
void main()
{
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    gl_FragColor = vec4(base.rgb, overlay.r);
}"""
    }
}
