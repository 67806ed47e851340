package app.media2

import android.animation.ObjectAnimator
import android.view.View

object AnimatorHelper {
    /**
     * ObjectAnimator looks up the setter for po by name on the TargetView, not on the view; the
     * animation runs for 300 ms.
     */
    fun animateIntProperty(view: View, po: String, value: Int) {
        ObjectAnimator.ofInt(TargetView(view), po, value)
            .setDuration(300)
            .start()
    }

    // Wrapper object passed to ObjectAnimator as the animation target; its "height" is the view's
    // layout height.
    class TargetView(private val target: View) {
        fun getHeight() = target.layoutParams.height

        fun setHeight(height: Int) {
            target.layoutParams.height = height
            target.requestLayout()
        }
    }
}
