/*
 * Hosts the mix-image screen behind its router path and swaps fragments inside a single binding.
 * The base activity drives the flow through the overrides below. It fetches the view model from
 * getBaseViewModel, calls showGenerateConfigFragment for the config step, and calls
 * onGenerateSuccess once a result exists. render is empty, so state changes redraw nothing at the
 * activity level and the fragments do that work.
 */
package com.fendevan.ai.ui.miximage

import android.os.Bundle
import android.view.LayoutInflater
import ui.binding.AIGenerateBinding
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel

@Router(path = "/ai/mix_image")
class MixImageActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {
    // Activity-scoped view model; every state change invalidates this view
    private val mixImageViewModel: MixImageViewModel by activityViewModel()

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        // The base handling runs first, then the success screen replaces the visible fragment
        // under the GenerateSuccess tag.
        showFragment(MixImageGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    override fun inflateBinding(inflater: LayoutInflater) = AIGenerateBinding.inflate(inflater)

    override fun render(binding: AIGenerateBinding) {}

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return mixImageViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Base setup comes before the back button is wired, and initData runs last, after the
        // listener is in place.
        initBaseView()

        binding.ivBack.setOnClickListener { onBackPressed() }
        initData()
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    override fun showGenerateConfigFragment() {
        showFragment(MixImageFragment(), FragmentTag.GenerateConfig)
    }
}
