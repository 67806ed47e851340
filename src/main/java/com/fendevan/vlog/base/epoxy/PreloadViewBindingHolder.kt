package com.fendevan.vlog.base.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.preload.Preloadable
import java.lang.reflect.ParameterizedType

class PreloadViewBindingHolder : EpoxyHolder(),
    Preloadable {
    private lateinit var itemView: View

    /**
     * Preloads only the root item view, so bindView must have run first.
     */
    override val viewsToPreload: List<View>
        get() = listOf(itemView)

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    /**
     * Uses the first type argument of the superclass, or of its superclass when the first is not
     * parameterized.
     */
    val bindingClass get() =
        javaClass.genericSuperclass!!.let { genericSuperclass ->
            (genericSuperclass as? ParameterizedType
                ?: (genericSuperclass as Class<*>).genericSuperclass as ParameterizedType)
        }.actualTypeArguments[0] as Class<*>
}
