/*
 * Runs a one-shot scale-and-wobble animation on a view. Two keyframed scale holders and one
 * keyframed rotation holder are combined into a single ObjectAnimator, so all three properties
 * share one duration and one timeline. Nothing is kept between calls, and each call creates and
 * starts a new animator.
 */
package app.animation3

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

class ViewAnimations {
    companion object {
        fun playShakeAnimation(
                view: View?,
                shakeScale: Float,
                finalScale: Float,
                shakeRotation: Float,
                duration: Long
        ) {
            // A null view makes the whole call a no-op.
            if (view == null) return

            // Scale goes from 1 to shakeScale in the first quarter, moves to finalScale by the
            // half, holds until three quarters, then returns to 1; with a duration of 400 ms,
            // shakeScale is reached at 100 ms and 1 again at 400 ms.
            val skX = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.25f, shakeScale),
                    Keyframe.ofFloat(.50f, finalScale),
                    Keyframe.ofFloat(.75f, finalScale),
                    Keyframe.ofFloat(1f, 1f)
            )

            val skY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.25f, shakeScale),
                    Keyframe.ofFloat(.50f, finalScale),
                    Keyframe.ofFloat(.75f, finalScale),
                    Keyframe.ofFloat(1f, 1f)
            )

            // Rotation flips sign every tenth of the timeline, swinging nine times between
            // -shakeRotation and +shakeRotation, and starts and ends at 0 so the view is left
            // unrotated.
            val rFrames = arrayOf(
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -shakeRotation),
                    Keyframe.ofFloat(0.2f, shakeRotation),
                    Keyframe.ofFloat(0.3f, -shakeRotation),
                    Keyframe.ofFloat(0.4f, shakeRotation),
                    Keyframe.ofFloat(0.5f, -shakeRotation),
                    Keyframe.ofFloat(0.6f, shakeRotation),
                    Keyframe.ofFloat(0.7f, -shakeRotation),
                    Keyframe.ofFloat(0.8f, shakeRotation),
                    Keyframe.ofFloat(0.9f, -shakeRotation),
                    Keyframe.ofFloat(1f, 0f)
            )

            val r = PropertyValuesHolder.ofKeyframe(View.ROTATION, *rFrames)

            // One animator drives all three holders, so scale and rotation stay in step.
            val animation = ObjectAnimator.ofPropertyValuesHolder(view, skX, skY, r)
            animation.duration = duration
            animation.start()
        }
    }
}
