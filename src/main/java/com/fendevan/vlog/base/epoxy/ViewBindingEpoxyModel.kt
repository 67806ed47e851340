package com.fendevan.vlog.base.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/**
 * T is read by reflection as the first type argument to find its bind method.
 */
abstract class ViewBindingEpoxyModel<T : ViewBinding> : EpoxyModel<View>()
