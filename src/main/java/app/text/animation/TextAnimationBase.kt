/*
 * A timed text animation that can also draw; start and length place it within a sequence.
 */
package app.text.animation

import animation2.TimedAnimation

abstract class TextAnimationBase : TimedAnimation(), TextEffect {
    /**
     * 组合中的位置
     */
    var start = 0f
    var length = 0f
}
