/*
 * Turns the config presenter's view callbacks into two Compose states, titleState and editState,
 * that the kit page reads. Every callback replaces the whole state object with a copy, so readers
 * recompose with consistent values. SubscribeAIViewModelData links the holder to a new
 * AIAppConfigPresenter inside a LaunchedEffect. It seeds the button flags, runs present, and drops
 * the observer reference when present ends. rememberAIMenuStateHolder keeps one holder per title,
 * so a new title yields a fresh holder with empty edit state.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fendevan.ai.ui.base.AIBaseViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIAppConfigPresenter
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.ai.ui.widget.compose.findSettingValues
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle

/**
 * 基于 Compose [androidx.compose.runtime.State] 的 UI 状态持有者。
 * 实现 [AIAppConfigPresenter.AIAppConfigView] 接口，将 View 回调转换为 [mutableStateOf]，
 * 供 Compose UI 直接消费。
 *
 * @param defaultTitle 默认标题，当标题为空时使用。
 */
class AIAppUiStateHolder(
    private val defaultTitle: String,
) : AIAppConfigPresenter.AIAppConfigView {

    /** AIApp 标题、模型名称、箭头可见性和可点击状态 */
    var titleState by mutableStateOf(AIAppTitleState(title = defaultTitle))
        /**
         * Only the holder's own methods can replace this state, and each one does so through copy.
         */
        private set

    /** AIApp 编辑页状态（提示词、余额、设置按钮、语音配置、Key 使用限制） */
    var editState by mutableStateOf(AIMenuWithPromptState())
        private set

    /**
     * Set and cleared only around the presenter run in SubscribeAIViewModelData.
     */
    private var observer: AIAppConfigPresenter? = null

    override fun setAIKitEnabled(enabled: Boolean) {
        // Title text and model name are left as they are; only the three visibility and click
        // flags switch together.
        titleState = titleState.copy(
            showModelName = enabled,
            showArrow = enabled,
            clickable = enabled,
        )
    }

    override fun onSettingsCleared() {
    }

    override fun showModelTitle(title: String, modelName: String, showModelName: Boolean) {
        // Example: showModelTitle("", "m", true) shows defaultTitle with "m", the arrow, and a
        // clickable title; with false, the arrow and clicks go away too.
        titleState = titleState.copy(
            title = if (title.isEmpty()) defaultTitle else title,
            showModelName = showModelName,
            modelName = modelName,
            showArrow = showModelName,
            clickable = showModelName,
        )
    }

    override fun showPrompt(showPrompt: Boolean, prompt: String, promptHint: String) {
        // An empty hint keeps the previous hint, while prompt is always replaced, even by an empty
        // string.
        editState = editState.copy(
            showPrompt = showPrompt,
            promptHint = if (promptHint.isEmpty()) editState.promptHint else promptHint,
            prompt = prompt,
        )
    }

    override fun showBalance(balanceText: String, showBalance: Boolean) {
        editState = editState.copy(
            showBalance = showBalance,
            balanceText = balanceText,
        )
    }

    override fun setSettingsVisible(visible: Boolean) {
        editState = editState.copy(showSettingButton = visible)
    }

    override fun showVoiceSettings(
        voiceSetting: AIAppModelSetting?,
        voiceOptions: List<VoiceOption>,
        defaultValue: String,
    ) {
        // Clearing the config also forgets the stored selection, so the next non-empty call starts
        // again from defaultValue.
        if (voiceSetting == null || voiceOptions.isEmpty()) {
            editState = editState.copy(voiceSelectorConfig = null)
            return
        }
        val title = voiceSetting.title?.getShowTitle() ?: ""
        // A setting without its own topMargin falls back to 20.
        val topMargin = voiceSetting.topMargin ?: 20
        // 优先使用已有的选中值
        val initialSelectedValue =
            editState.voiceSelectorConfig?.initialSelectedValue ?: defaultValue
        val defaultSettingValues =
            voiceOptions.findSettingValues(initialSelectedValue)
        // 同样优先使用已有的 settingValues
        val initialSettingValues =
            editState.voiceSelectorConfig?.initialSettingValues ?: defaultSettingValues
        editState = editState.copy(
            voiceSelectorConfig = VoiceSelectorConfig(
                title = title,
                voiceOptions = voiceOptions,
                initialSelectedValue = initialSelectedValue,
                initialSettingValues = initialSettingValues,
                showNoneOption = false,
                selectionColor = null,
                topMargin = topMargin,
            )
        )
    }

    override fun showKeyLimit(showLimit: Boolean, limitText: String, textColor: Int) {
        editState = editState.copy(
            shareKeyUseLimitText = limitText,
            showShareKeyUseLimit = showLimit,
            shareKeyUseLimitTextColor = if (textColor != 0) textColor else null,
        )
    }

    override fun showAppConfig(argument: AIAppConfigArgument?) {
    }

    /** 设置观察者 */
    fun setObserver(observer: AIAppConfigPresenter) {
        this.observer = observer
    }

    /** 清除观察者引用 */
    fun clearObserver() {
        this.observer = null
    }

    /** 更新生成可用状态 */
    fun setCanGenerate(canGenerate: Boolean) {
        // A disabled generate action is dimmed to 0.3 alpha instead of being hidden.
        editState = editState.copy(
            generateEnabled = canGenerate,
            generateAlpha = if (canGenerate) 1f else 0.3f,
        )
    }

    /** 批量更新编辑状态 */
    fun updateEditState(update: AIMenuWithPromptState.() -> AIMenuWithPromptState) {
        // The lambda receives the current state as its receiver and must return the complete new
        // state, usually via copy.
        editState = editState.update()
    }
}

/** The state of a Compose kit page's title and menu, kept across recompositions. */
@Composable
fun rememberAIMenuStateHolder(title: String): AIAppUiStateHolder = remember(title) { AIAppUiStateHolder(title) }

/**
 * Shows [viewModel]'s kit configuration in [holder] while the page is composed; the menu's photo
 * and settings buttons show as the kit asks.
 */
@Composable
fun SubscribeAIViewModelData(
    viewModel: AIBaseViewModel<*>,
    holder: AIAppUiStateHolder,
    showSelectPhoto: Boolean,
    showSetting: Boolean,
) {
    val context = LocalContext.current
    // Keyed only on viewModel and holder, so a change to showSelectPhoto or showSetting alone does
    // not restart the effect or re-seed the flags.
    LaunchedEffect(viewModel, holder) {
        val presenter = AIAppConfigPresenter(holder)
        holder.setObserver(presenter)
        // Seeded before present runs, so a later setSettingsVisible callback from the presenter
        // can still override the settings button.
        holder.updateEditState { copy(showSelectPhotoButton = showSelectPhoto, showSettingButton = showSetting) }
        // finally clears the observer on any exit from present, including an exception or
        // cancellation of the effect's coroutine.
        try {
            presenter.present(viewModel, context)
        } finally {
            holder.clearObserver()
        }
    }
}
