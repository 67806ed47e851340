/*
 * An abstract CallbackFilter that every subclass must give a second source texture and a mix
 * fraction.
 */
package app.filter

import app.video.buffers.CallbackFilter

abstract class ParameterizedFilter(
    vertexShader: String,
    fragmentShader: String
) : CallbackFilter(vertexShader, fragmentShader) {
    abstract fun setFilterSourceTexture2(filterSourceTexture2: Int)

    abstract fun setMixturePercent(mix: Float)

}
