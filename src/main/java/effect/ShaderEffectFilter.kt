/*
 * Base for single-pass shader effects that act as their own renderer for value animation.
 */
package effect

import app.gpu.GroupFilter

abstract class ShaderEffectFilter(
    vertexShader: String,
    fragmentShader: String,
) : GroupFilter(vertexShader, fragmentShader),
    ValueAnimatable {

    override fun asFilterRenderer(): GroupFilter {
        return this
    }
}
