/*
 * An effect filter whose shader ignores inputImageTexture and outputs only the color sampled from
 * inputImageTexture2 at textureCoordinate2; the pipeline work comes from GlEffectFilter.
 */
package app.effect.filter

import app.video.buffers.PingPongFrameBuffers

class ImageFilter(isSync: Boolean, proxyFrameBuffers: PingPongFrameBuffers) :
    GlEffectFilter(isSync, proxyFrameBuffers, FRAGMENT) {

    companion object {
        const val FRAGMENT = "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n \nvoid main()\n{\n    gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);;\n}"
    }

    override fun getShaderName(): String {
        return "image"
    }
}
