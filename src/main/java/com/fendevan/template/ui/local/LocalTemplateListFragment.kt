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

    override fun injectDependencies() {
        // Base injection runs first, then the component fills controller.
        super.injectDependencies()
        ComponentFactory.injectFragment(this)
    }

    override fun getListController(): BaseLocalTemplateListController {
        return controller
    }

    override fun openPreview(templates: List<LocalTemplate>, index: Int, view: View) {
        // The preview screen reads its arguments from "mavericks:arg", the key Mavericks uses for
        // fragment arguments.
        Router.with("/template/preview")
            .putExtra("mavericks:arg", TemplatePreviewArguments(templates, index))
            .m(getFragmentThemeBundle(this))
            .start(requireActivity())
    }

    fun setSelectType(selectType: SelectType) {
        viewModel.setSelectType(selectType)
    }


    companion object {
        fun newInstance(
            sourceType: Int,
            creationTypes: List<Int>,
        ): LocalTemplateListFragment {
            return LocalTemplateListFragment().apply {
                // Stored under the Mavericks key so the state's Argument constructor receives it;
                // media infos start empty.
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
