package com.fendevan.ai.ui.santacall

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.ui.history.BaseHistoryFragment
import ui.binding.SantaCallBinding

@Router(path = "/ai/santa_call")
internal class SantaCallActivity :
    AIBaseMvRxActivityWithBinding<SantaCallBinding>() {

    /**
     * Scoped to the activity, so SantaCallFragment, which also uses activityViewModel(), shares
     * this state.
     */
    private val viewModel: SantaCallViewModel by activityViewModel()
    /**
     * Cached so later history opens reuse one fragment instead of creating a new one.
     */
    private var historyScreen: BaseHistoryFragment<AIHistory>? = null
    override val aiViewModel: AIBaseViewModel<out AIBaseState>
        get() = viewModel

    /**
     * The base class handles the item first, then the history screen is brought up to show it.
     */
    override fun showHistoryItem(aiHistory: AIHistory) {
        super.showHistoryItem(aiHistory)
        showHistoryScreen()
    }

    override val isStatusBarTransparent: Boolean
        get() = true

    override val isStatusBarLight: Boolean
        get() = false

    override fun bindView(binding: SantaCallBinding) = Unit

    override fun inflateBinding(inflater: LayoutInflater): SantaCallBinding =
        SantaCallBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the dispatcher so registered back callbacks run, rather than finishing the
        // activity directly.
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        initObservers()
        initViews()
    }

    override fun showGenerateScreen() {
        showFragment(SantaCallFragment.newInstance(), FragmentTag.GenerateConfig)
    }

    override fun showHistoryScreen() {
        // The history screen is created once and reused afterwards
        val screen = historyScreen
            ?: SantaCallHistoryFragment.newInstance(getHistoryType()).also { historyScreen = it }
        if (screen != null) {
            // The back arrow is revealed whenever history is on screen.
            binding.ivBack.isVisible = true
            showFragment(screen, FragmentTag.GenerateHistory)
        }
    }
}
