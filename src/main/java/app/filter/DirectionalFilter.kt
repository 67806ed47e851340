/*
 * Adds an integer directionType uniform to the two-input base: its location is found in onInit and
 * the stored value is sent again in onInitialized, so a type chosen earlier still reaches the
 * shader.
 */
package app.filter

import android.opengl.GLES20

abstract class DirectionalFilter(
    fragmentShader: String,
    mix: Float,
) : BaseMixFilter(fragmentShader, mix) {

    private var directionType: Int = 0

    private var directionTypeLocation: Int = 0

    override fun onInitialized() {
        super.onInitialized()
        setDirectionType(directionType)
    }

    override fun onInit() {
        super.onInit()
        directionTypeLocation = GLES20.glGetUniformLocation(programHandle, "directionType")
    }

    fun setDirectionType(type: Int) {
        this.directionType = type
        setUniformInt(directionTypeLocation, type)
    }

}
