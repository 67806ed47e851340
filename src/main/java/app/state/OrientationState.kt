/*
 * Immutable portrait flag, exposed read-only through isPortrait.
 */
package app.state

class OrientationState(private val portrait: Boolean) {
    val isPortrait: Boolean
        get() = portrait
}
