/*
 * Hosts the text-to-video screen reached through its router path, and hands its activity-scoped
 * view model to the shared base activity. onCreate sets up the base view and the back button
 * before loading data. showGenerateConfigFragment and onGenerateSuccess are overrides, so the base
 * class decides when each runs; the first shows the configuration fragment, and the second shows
 * the success fragment after the base handling.
 */
package com.fendevan.ai.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.TextToVideoBinding2

@Router(path = "/ai/text_to_video")
class TextToVideoActivity : AIKitImageMvRxActivityWithBinding<TextToVideoBinding2>() {

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = false

    private val viewModel: TextToVideoViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater) =
        TextToVideoBinding2.inflate(inflater)

    /**
     * Does nothing; this activity draws no state of its own.
     */
    override fun render(binding: TextToVideoBinding2) {
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        binding.ivBack.setOnClickListener { onBackPressed() }
        initData()
    }

    override fun showGenerateConfigFragment() {
        showFragment(TextToVideoFragment(), FragmentTag.GenerateConfig)
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        showFragment(TextToVideoGenerateSuccessFragment(),FragmentTag.GenerateSuccess)
    }
}
