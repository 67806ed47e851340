/*
 * Chains two BlurPass filters, built with 1 and 2, and keeps them in step: each setter forwards
 * the same value to both. The init block applies defaults of distance 2, radius 10 and scale 0.5.
 */
package app.filter

import app.gpu.FilterChain

class BlurGroup : FilterChain() {

    private val passOne = BlurPass(1)
    private val passTwo = BlurPass(2)

    init {
        addFilter(passOne)
        addFilter(passTwo)

        setDistance(2f)
        setRadius(10)
        setBlurScale(0.5f)
    }

    fun setRadius(radius: Int) {
        passOne.setRadius(radius)
        passTwo.setRadius(radius)
    }

    fun setBlurScale(blurScale: Float) {
        passOne.setBlurScale(blurScale)
        passTwo.setBlurScale(blurScale)
    }

    fun setDistance(distance: Float) {
        passOne.setDistance(distance)
        passTwo.setDistance(distance)
    }
}
