/*
 * Base epoxy model for a ViewBinding of type T: bind casts the holder's viewBinding to T, gives
 * the holder this binding's preload views, then calls the subclass's bindViewBinding with the
 * holder's request manager, while unbind only passes the binding to unbindViewBinding.
 */
package com.fendevan.vlog.base.epoxy

import android.view.View
import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.RequestManager
import log.Logger

abstract class PreloadViewBindingEpoxyModel<T : ViewBinding> : EpoxyModelWithHolder<PreloadViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent): PreloadViewBindingHolder =
        PreloadViewBindingHolder(parent, javaClass)

    /** views of this binding to preload  */
    abstract fun getPreloadViews(binding: T): List<View>

    /** bind this model to the binding  */
    abstract fun bindViewBinding(binding: T, requestManager: RequestManager)

    /**
     * Empty by default, so subclasses override it only when unbinding needs work.
     */
    open fun unbindViewBinding(binding: T) {
    }

    override fun bind(holder: PreloadViewBindingHolder) {
        try {
            @Suppress("UNCHECKED_CAST")
            val binding = holder.viewBinding as T
            // Preload views reach the holder before the subclass binds.
            holder.updateViews(getPreloadViews(binding))
            bindViewBinding(binding, holder.requestManager)
        } catch (e: Exception) {
            Logger.e(e, "error while bing holder")
        }
    }

    override fun unbind(holder: PreloadViewBindingHolder) {
        try {
            @Suppress("UNCHECKED_CAST")
            val binding = holder.viewBinding as T
            unbindViewBinding(binding)
        } catch (e: Exception) {
            Logger.e(e, "error while unbind holder")
        }
    }
}
