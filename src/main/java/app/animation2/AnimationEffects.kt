/*
 * Provides a reusable shake effect for an Android View. One ObjectAnimator runs keyframed X and Y
 * scale tracks together with a rotation track, so the view pulses in size while wobbling side to
 * side, then ends at scale 1 and rotation 0.
 */
package app.animation2

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * 一些常用的动画，可以复用
 */
class AnimationEffects {

    /**
     * Effects are companion functions, so callers use them without creating an AnimationEffects
     * instance.
     */
    companion object {

        /**
         * 摇摆动画，缩放的同时左右摇摆。
         */
        fun playShakeAnimation(view: View?, scaleSmall: Float, scaleLarge: Float, shakeDegrees: Float, duration: Long) {
            // A null view returns without animating.
            view ?: return

            // Keyframe fractions are shares of duration. With 1000 ms, the view shrinks to
            // scaleSmall by 250 ms, grows to scaleLarge by 500 ms, holds it until 750 ms, and is
            // back at 1 by 1000 ms.
            val scaleXProperty = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.25f, scaleSmall),
                    Keyframe.ofFloat(0.5f, scaleLarge),
                    Keyframe.ofFloat(0.75f, scaleLarge),
                    Keyframe.ofFloat(1f, 1f))
            val scaleYProperty = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.25f, scaleSmall),
                    Keyframe.ofFloat(0.5f, scaleLarge),
                    Keyframe.ofFloat(0.75f, scaleLarge),
                    Keyframe.ofFloat(1f, 1f))
            // Rotation alternates every tenth of the duration across nine extremes, from
            // -shakeDegrees at 0.1 to -shakeDegrees at 0.9, and starts and ends at 0 degrees.
            val rotationProperty = PropertyValuesHolder.ofKeyframe(
                    View.ROTATION,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -shakeDegrees),
                    Keyframe.ofFloat(0.2f, shakeDegrees),
                    Keyframe.ofFloat(0.3f, -shakeDegrees),
                    Keyframe.ofFloat(0.4f, shakeDegrees),
                    Keyframe.ofFloat(0.5f, -shakeDegrees),
                    Keyframe.ofFloat(0.6f, shakeDegrees),
                    Keyframe.ofFloat(0.7f, -shakeDegrees),
                    Keyframe.ofFloat(0.8f, shakeDegrees),
                    Keyframe.ofFloat(0.9f, -shakeDegrees),
                    Keyframe.ofFloat(1f, 0f)
            )
            // A single animator drives all three tracks, so they share one start time and
            // duration.
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXProperty, scaleYProperty, rotationProperty)
            animator.duration = duration
            animator.start()
        }
    }

}
