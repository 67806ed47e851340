package com.fendevan.ai.ui.base

import android.content.Context
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.data.bean.ai.AIAppModelSetting
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a kit's configuration on its page ([AIAppConfigView]): the vendor and model it runs on
 * and what a generation costs, as the kit's view model loads them.
 */
class AIAppConfigPresenter(private val view: AIAppConfigView) {

    /** A kit page as the presenter drives it. */
    interface AIAppConfigView {
        fun setAIKitEnabled(enabled: Boolean)
        fun onSettingsCleared()
        fun showModelTitle(title: String, modelName: String, showModelName: Boolean)
        fun showPrompt(showPrompt: Boolean, prompt: String, promptHint: String)
        fun showBalance(balanceText: String, showBalance: Boolean)
        fun setSettingsVisible(visible: Boolean)
        fun showVoiceSettings(voiceSetting: AIAppModelSetting?, voiceOptions: List<VoiceOption>, defaultValue: String)
        fun showKeyLimit(showLimit: Boolean, limitText: String, textColor: Int)
        fun showAppConfig(argument: AIAppConfigArgument?)
    }

    /** Follows [viewModel] until the caller's scope ends. */
    suspend fun present(viewModel: AIBaseViewModel<*>, context: Context) = coroutineScope {
        launch {
            viewModel.appConfigFlow.collect { config ->
                view.showAppConfig(config)
                if (config != null) view.showModelTitle("", config.buildVendorNameAndModelShowTitle(context), true)
            }
        }
        launch {
            viewModel.costCredit.collect { cost ->
                val known = cost != null && cost >= 0
                view.showBalance(if (known) formatCreditCost(cost!!.toFloat(), context, false) else "", known)
            }
        }
    }
}
