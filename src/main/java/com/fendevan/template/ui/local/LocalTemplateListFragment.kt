/*
 * Shows the locally stored templates through the base list fragment, supplying an injected
 * controller and sending a tapped template to the preview screen. newInstance packs the source
 * type and creation types into an Argument under the Mavericks argument key, from which
 * LocalTemplateListState is built, and setSelectType later pushes the media filter to the view
 * model.
 */
package com.fendevan.template.ui.local

import android.view.View

import androidx.core.os.bundleOf

import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle

import app.di3.ComponentFactory
import javax.inject.Inject
import router.Router

class LocalTemplateListFragment : BaseLocalTemplateListFragment() {

    @Inject
    lateinit var controller: LocalTemplateListController

    override fun onAttached() {
        super.onAttached()
        // The controller must be injected before createController runs, or reading the lateinit
        // field throws UninitializedPropertyAccessException.
        ComponentFactory.injectFragment(this)
    }

    override fun createController(): BaseLocalTemplateListController {
        return controller
    }

    override fun onTemplateSelected(templates: List<LocalTemplate>, index: Int, view: View) {
        // Passes the whole list plus the tapped index, not a single template, along with the
        // current theme extras.
        Router.build("/template/preview")
            .putExtra("mavericks:arg", TemplatePreviewArguments(templates, index))
            .putExtras(getFragmentThemeBundle())
            .start(requireActivity())
    }

    fun setSelectType(selectType: SelectType) {
        viewModel.updateSelectType(selectType)
    }


    companion object {
        fun newInstance(
            sourceType: Int,
            creationTypes: List<Int>,
        ): LocalTemplateListFragment {
            return LocalTemplateListFragment().apply {
                arguments = bundleOf(
                    "mavericks:arg" to Argument(
                        sourceType,
                        creationTypes,
                        ArrayList(),
                    )
                )
            }
        }
    }
}
