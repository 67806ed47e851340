/*
 * Shows premium materials in a two-column grid, built from the state of the export view model that
 * this screen shares with its activity. Each render rebuilds the material list from that state and
 * hands it to the controller. Tapping the close view asks the view model to show the export
 * options. Each time the screen becomes visible again, the list scrolls back to the top.
 */
package com.fendevan.template.ui.export.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.template.binding.TemplatePremiumMaterialBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity

class PremiumMaterialFragment : ViewBindingActivity<TemplatePremiumMaterialBinding>() {
    /**
     * activityViewModel scopes this view model to the host activity, so the state read here is the
     * same state other screens of that activity update.
     */
    private val viewModel: ImageTextTemplateExportViewModel by activityViewModel()
    private val controller by lazy { PremiumMaterialController() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplatePremiumMaterialBinding {
        return TemplatePremiumMaterialBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: TemplatePremiumMaterialBinding, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(::onPremiumClick)
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.setController(controller)
    }

    override fun renderBinding(viewBinding: TemplatePremiumMaterialBinding) {
        // withState reads the current state once, and the list below is rebuilt from scratch on
        // every render.
        withState(viewModel) {
            // Filter materials are removed from the full list, and then the filter-slot entries
            // are appended. For example, all [A, FilterB] plus filter slot [FilterC] gives [A,
            // FilterC].
            val list = mutableListOf<Any?>()
            list.addAll(
                it.allPremiumMaterials.filterNot { material ->
                    material is FilterPremiumMaterial//去除滤镜素材
                }
            )//所有素材
            list.addAll(it.filterShowPremiumMaterials)//滤镜位
            // The list holds Any?, so filterIsInstance drops any nulls or non-PremiumMaterial
            // entries before the list reaches the controller.
            controller.showPremiumMaterials = list.filterIsInstance<PremiumMaterial>()
        }
    }

    private fun onPremiumClick(view: View) {
        viewModel.showExportOptionsFragment()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Scrolling happens only when the screen is shown, not when it is hidden.
        if (hidden == false) getBinding()?.rvList?.scrollToPosition(0)
    }
}
