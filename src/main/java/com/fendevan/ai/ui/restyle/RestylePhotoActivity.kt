/*
 * Hosts the restyle photo flow at router path "/ai/restyle" on top of
 * AIKitImageMvRxActivityWithBinding, handing the base class RestylePhotoViewModel as its view
 * model. It does no rendering itself and instead swaps fragments: RestylePhotoFragment when the
 * base asks for the generate-config screen, and RestylePhotoGenerateSuccessFragment once a
 * generation succeeds.
 */
package com.fendevan.ai.ui.restyle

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

@Router(path = "/ai/restyle")
class RestylePhotoActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    /**
     * Scoped to this activity, so fragments that request an activity view model can reach this
     * state.
     */
    private val viewModel: RestylePhotoViewModel by activityViewModel()

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    /**
     * No-op because the visible screens are drawn by the hosted fragments.
     */
    override fun render(binding: AIGenerateBinding) = Unit

    override fun inflateBinding(inflater: LayoutInflater) = AIGenerateBinding.inflate(inflater)

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBaseView()

        binding.ivBack.setOnClickListener { onBackPressed() }

        // Data loading starts only after the base views are set up and the back button is wired.
        initData()
    }

    override fun showGenerateConfigFragment() {
        showFragment(RestylePhotoFragment(), FragmentTag.GenerateConfig)
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        // The base success handling runs first, then the success fragment is shown under the
        // GenerateSuccess tag.
        super.onGenerateSuccess(aiHistory)
        showFragment(RestylePhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }
}
