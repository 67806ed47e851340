/*
 * Watches the soft keyboard on API 30 and above through one callback that is both a window-insets
 * animation callback and a global layout listener bound to the decor view. From onPrepare to
 * onEnd, the flag makes global layout passes skip their IME visibility check. During an insets
 * animation, per-frame insets reach onProgress instead.
 */
package com.fendevan.vlog.base.utils.keyboardheight

import android.graphics.Insets
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
internal open class ImplR : DetectorApi23() {
    @Keep
    private inner class Callback(
        val decorView: View
    ) : WindowInsetsAnimation.Callback(
        WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
    ),
        ViewTreeObserver.OnGlobalLayoutListener {
        var suppressOnGlobalLayout = false

        override fun onPrepare(animation: WindowInsetsAnimation) {
            suppressOnGlobalLayout = true
        }

        override fun onEnd(animation: WindowInsetsAnimation) {
            suppressOnGlobalLayout = false
        }

        override fun onProgress(
            insets: WindowInsets,
            animations: List<WindowInsetsAnimation>
        ): WindowInsets {
            // Reads the navigation bar and IME insets for the current animation frame.
            val navigationBarInsets: Insets = insets.getInsets(WindowInsets.Type.navigationBars())
            val imeInsets: Insets = insets.getInsets(WindowInsets.Type.ime())
            throw NullPointerException()
        }

        override fun onGlobalLayout() {
            if (!suppressOnGlobalLayout) {
                decorView.rootWindowInsets.isVisible(WindowInsets.Type.ime())
                throw NullPointerException()
            }
        }
    }
}
