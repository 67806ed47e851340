/*
 * Multiplies the input frame by the alpha of a second texture, so the result is zero wherever that
 * texture is transparent; setup and the sync flag are passed through to GlEffectFilter.
 */
package app.effect.filter

import app.video.buffers.PingPongFrameBuffers

/**
 * 遮罩滤镜
 */
class MaskFilter(isSync: Boolean, proxyFrameBuffers: PingPongFrameBuffers) : GlEffectFilter(
    isSync,
    proxyFrameBuffers,
    FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
 
void main()
{
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    gl_FragColor = base * overlay.a;
}"""
) {

    companion object

    override fun getShaderName() = "mask"
}
