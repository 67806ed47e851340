/*
 * Hosts the Santa call feature behind its router path and swaps between the prompt fragment and a
 * history fragment. The view model is activity-scoped, so the base class and SantaCallFragment
 * share one instance and the same generation state. A successful generation moves the user
 * straight to the history screen.
 */
package com.fendevan.ai.ui.santacall

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.ui.history.BaseHistoryFragment
import ui.binding.AIGenerateBinding

@Router(path = "/ai/santa_call")
internal class SantaCallActivity :
    AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    private val viewModel: SantaCallViewModel by activityViewModel()
    /**
     * Stays null until showHistory first runs.
     */
    private var historyScreen: BaseHistoryFragment<AIHistory>? = null
    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    /**
     * The base handler runs first, then history is shown so the new result is visible.
     */
    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        showHistory()
    }

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = false

    /**
     * Nothing to render here, because the fragments draw the screen.
     */
    override fun render(binding: AIGenerateBinding) = Unit

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding =
        AIGenerateBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        initBaseView()
        initData()
    }

    override fun showGenerateConfigFragment() {
        showFragment(SantaCallFragment.newInstance(), FragmentTag.GenerateConfig)
    }

    override fun showHistory() {
        // The history screen is created once and reused afterwards
        val screen = historyScreen
            ?: SantaCallHistoryFragment.newInstance(taskId).also { historyScreen = it }
        if (screen != null) {
            // The back arrow is made visible whenever history is shown.
            binding.ivBack.isVisible = true
            showFragment(screen, FragmentTag.GenerateHistory)
        }
    }
}
