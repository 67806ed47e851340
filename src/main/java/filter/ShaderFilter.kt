package filter

import app.gpu.GroupFilter

/**
 * A transition shader pass: it takes a second input texture and a progress (0..1).
 */
abstract class ShaderFilter(vertexShader: String, fragmentShader: String) :
    GroupFilter(vertexShader, fragmentShader) {

    abstract fun setTextureId(textureId: Int)

    abstract fun setProgress(progress: Float)
}
