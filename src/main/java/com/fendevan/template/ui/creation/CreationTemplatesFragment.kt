/*
 * Shows creation templates in a wrapping row layout on top of the shared base fragment.
 * newInstance stores an Argument under the Mavericks argument key, from which the view state reads
 * the creation type. After the base binding setup, a flexbox divider and padding are added to the
 * list. The base class gets its layout manager and controller from the two factory overrides, and
 * dependencies are injected once the fragment attaches.
 */
package com.fendevan.template.ui.creation

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.template.binding.TemplateListBinding2
import com.fendevan.template.R
import com.fendevan.template.ui.base.BaseTemplateListController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import app.di3.ComponentFactory

class CreationTemplatesFragment : BaseCreationTemplatesFragment() {
    companion object {
        fun newInstance(creationType: Int): CreationTemplatesFragment {
            val fragment = CreationTemplatesFragment()
            // Mavericks looks up this key to build the initial view state from the Argument.
            val args = bundleOf("mavericks:arg" to Argument(creationType))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) = with(binding) {
        super.onBindingCreated(binding, savedInstanceState)

        val divider = FlexboxItemDecoration(requireContext()).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.template_category_list_divider))
        }
        recyclerView.addItemDecoration(divider)

        // Top padding is zero so the first row starts at the list's top edge, while the sides and
        // bottom get 20dp.
        recyclerView.updatePadding(
            left = 20.dpToPxInt(),
            top = 0,
            bottom = 20.dpToPxInt(),
            right = 20.dpToPxInt()
        )
    }

    override fun onAttached() {
        super.onAttached()
        // Injection runs only after the base class has handled the attach.
        ComponentFactory.injectFragment(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = SafeFlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        return layoutManager
    }

    override fun createController(): BaseTemplateListController = MyCreateTemplatesController()
}
