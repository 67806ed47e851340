/*
 * Shows a dismissible warning banner built on ConstraintLayout, whose binding is inflated into
 * this view while it is constructed. The click listeners are wired in onFinishInflate: the hide
 * button makes the binding root invisible, and tapping the root opens the app settings screen
 * through PermissionHelper. Opening settings works only after setActivity has stored an activity.
 */
package com.fendevan.mediaselector.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.anim.PermissionHelper
import app.mediaselector.ui.SelectedMediaLimitWarnBinding

class SelectMediaLimitWarnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Stays null until setActivity runs, and while it is null, taps on the banner do nothing.
     */
    private var activity: Activity? = null

    // Inflates the binding reflectively and attaches it to this view
    private var binding: SelectedMediaLimitWarnBinding = SelectedMediaLimitWarnBinding::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, LayoutInflater.from(context), this, true) as SelectedMediaLimitWarnBinding

    /**
     * Android calls this only after inflating the view from XML, so an instance created in code
     * gets no listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.hideWarnButton.setOnClickListener {
            binding.root.isVisible = false
        }
        binding.root.setOnClickListener {
            activity?.also { PermissionHelper.openAppSettings(it) }
        }
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}
