/*
 * Base for Epoxy models whose holder exposes a ViewBinding. Subclasses write onBind, and
 * optionally onUnbind, as extensions on their binding type T. bind and unbind cast the holder's
 * binding to T, and they log rather than rethrow any exception from that cast or from the subclass
 * code.
 */
package com.fendevan.vlog.base.epoxy

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder
import logging.Logger

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    abstract fun T.onBind()

    open fun T.onUnbind() {
        // do nothing
    }

    override fun bind(holder: ViewBindingHolder) {
        try {
            @Suppress("UNCHECKED_CAST")
            (holder.viewBinding as T).onBind()
        } catch (e: Exception) {
            Logger.e(e, "error while bing holder")
        }
    }

    override fun unbind(holder: ViewBindingHolder) {
        try {
            @Suppress("UNCHECKED_CAST")
            (holder.viewBinding as T).onUnbind()
        } catch (e: Exception) {
            Logger.e(e, "error while unbind holder")
        }
    }

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        return ViewBindingHolder(javaClass)
    }
}
