/*
 * Wraps a backend in DelegatingBackend and overrides loopCount to return the count given at
 * construction.
 */
package app.media2

import app.animation.AnimationBackend
import app.animation.DelegatingBackend

class LoopedImage<T: AnimationBackend>(delegate: T, private val loopCount: Int) : DelegatingBackend<T>(delegate) {

    override fun loopCount(): Int {
        return loopCount
    }
}
