/*
 * Adds an integer directionType uniform to TwoInputFilter for the edge-based transitions. The
 * value is kept in a field, and its uniform location is looked up in onInit. onInitialized then
 * sends the stored value again using that location.
 */
package filter

import android.opengl.GLES20

abstract class DirectionalFilter(fragmentShader: String, mix: Float) :
    TwoInputFilter(fragmentShader, mix) {

    companion object

    private var direction = 0

    private var directionTypeLocation = 0

    fun setDirectionType(directionType: Int) {
        this.direction = directionType
        setInteger(directionTypeLocation, directionType)
    }

    override fun onInit() {
        super.onInit()
        directionTypeLocation = GLES20.glGetUniformLocation(program, "directionType")
    }

    override fun onInitialized() {
        super.onInitialized()
        setDirectionType(direction)
    }
}
