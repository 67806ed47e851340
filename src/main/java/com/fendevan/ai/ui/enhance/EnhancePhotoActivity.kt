/*
 * Routed screen that hosts the photo enhance flow. It holds an activity-scoped
 * EnhancePhotoViewModel that its fragments share. The base class drives the flow: it first asks
 * for the config fragment, and after a successful generation this screen swaps in the success
 * fragment.
 */
package com.fendevan.ai.ui.enhance

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(path = "/ai/enhance_photo")
class EnhancePhotoActivity :
    AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    /**
     * Scoped to the activity, so EnhancePhotoFragment's activityViewModel gets this same instance.
     */
    private val viewModel: EnhancePhotoViewModel by activityViewModel()

    /**
     * Left empty because the fragments draw all state-driven UI.
     */
    override fun render(binding: AIGenerateBinding) {}

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding = AIGenerateBinding.inflate(inflater)

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        // The back arrow calls onBackPressed, so it acts the same as the system back button.
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Runs after the base views and the back listener are in place.
        initData()
    }

    override fun showGenerateConfigFragment() {
        showFragment(EnhancePhotoFragment(), FragmentTag.GenerateConfig)
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        // The base handling runs first, then the success fragment is shown under its own tag.
        super.onGenerateSuccess(aiHistory)
        showFragment(EnhancePhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = false
}
