/*
 * Base for effects that are already CallbackFilters built from the given shaders, so asRenderer
 * returns this.
 */
package app.effect

import app.video.buffers.CallbackFilter

abstract class EffectRenderer(
    vertexShader: String,
    fragmentShader: String
) : CallbackFilter(vertexShader, fragmentShader), Effect2 {

    override fun asRenderer(): CallbackFilter {
        return this
    }
}
