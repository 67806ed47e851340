/*
 * Animates an integer view property, named by string, to value over 300 ms, starting from its
 * current value.
 */
package com.fendevan.core.util

import android.animation.ObjectAnimator
import android.view.View

object PropertyAnimator {
    fun animateProperty(view: View, po: String, value: Int) {
        val animator =
            ObjectAnimator.ofInt(view, po, value)
        animator.duration = 300 // 设置动画的持续时间
        animator.start() // 启动动画
    }

    class ViewTarget(private val target: View)
}
