/*
 * Holder that builds its ViewBinding by reflection, looking up the model's bind method once, on
 * first bindView, through the shared cache.
 */
package com.fendevan.vlog.base.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method

class ViewBindingHolder(epoxyModelClass: Class<out Any>) :
    EpoxyHolder() {

    private val modelClass: Class<out Any> = epoxyModelClass
    private val bindMethodLazy = lazy { getBindMethod(modelClass) }

    /**
     * Set only in bindView; reading it earlier throws.
     */
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        val bindMethod: Method = bindMethodLazy.value
        // the generated bind(View) is static, so no receiver is passed
        viewBinding = bindMethod.invoke(null, itemView) as ViewBinding
    }
}
