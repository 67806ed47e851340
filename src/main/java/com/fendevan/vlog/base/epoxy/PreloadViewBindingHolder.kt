package com.fendevan.vlog.base.epoxy

import android.view.View
import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.preload.Preloadable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

class PreloadViewBindingHolder(parent: ViewParent, private val modelClass: Class<*>) : EpoxyHolder(),
    Preloadable {
    private lateinit var itemView: View

    /** Requests of this holder's images, tied to the list's context. */
    val requestManager: RequestManager = Glide.with((parent as View).context)

    private val bindMethod: Method by lazy(PreloadViewBindingHolderBindingMethod(this))

    /** Set in bindView from the model's binding type; reading it before that throws. */
    lateinit var viewBinding: ViewBinding

    private var preloadViews: List<View> = emptyList()

    /**
     * The views that the model named in updateViews; until it names any, only the root item view,
     * so bindView must have run first.
     */
    override val viewsToPreload: List<View>
        get() = preloadViews.ifEmpty { listOf(itemView) }

    fun updateViews(views: List<View>) {
        preloadViews = views
    }

    override fun bindView(itemView: View) {
        this.itemView = itemView
        // the generated bind(View) is static, so no receiver is passed
        viewBinding = bindMethod.invoke(null, itemView) as ViewBinding
    }

    /**
     * Uses the first type argument of the model class's superclass, or of its superclass when the
     * first is not parameterized.
     */
    val bindingClass get() =
        modelClass.genericSuperclass!!.let { genericSuperclass ->
            (genericSuperclass as? ParameterizedType
                ?: (genericSuperclass as Class<*>).genericSuperclass as ParameterizedType)
        }.actualTypeArguments[0] as Class<*>
}
