/*
 * Embeds an inflated view-based prompt menu in Compose and keeps it in step with an
 * AIMenuWithPromptState. The composable remembers one TextWatcher, and AndroidView calls
 * inflatePromptLayout once to inflate MenuBinding and wire its clicks, focus and text changes to
 * the callbacks. bindPromptState then runs on updates to copy the state into text, visibility,
 * colors and an embedded voice selector. Typed text leaves through onTextChange and comes back as
 * state.prompt, so the update step must avoid rewriting a prompt that already matches.
 */
package com.fendevan.ai.ui.base.compose

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.fendevan.ai.ui.widget.compose.FrvVoiceSelector
import com.fendevan.ai.ui.widget.compose.VoiceSelectorState
import ui.binding.MenuBinding

@Composable
fun AIMenuWithPromptLayout(
    modifier: Modifier = Modifier,
    state: AIMenuWithPromptState = AIMenuWithPromptState(),
    onTextChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onClearClick: () -> Unit = {},
    onTopClick: () -> Unit = {},
    onPhotoClick: () -> Unit = {},
    onSettingClick: () -> Unit = {},
    onBrushClick: () -> Unit = {},
    onExtraClick: () -> Unit = {},
    onPaletteClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onVoiceSelected: (VoiceSelectorState) -> Unit = {},
    onBinding: ((MenuBinding) -> Unit)? = null
) {
    // Created once; reports the trimmed prompt text after every edit.
    val textWatcher = remember {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, and surrounding spaces are dropped, so
                // "  cat " is reported as "cat".
                onTextChange(s?.toString()?.trim().orEmpty())
            }
        }
    }

    // factory builds the view once, and update runs after it and again when this composable
    // recomposes.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            inflatePromptLayout(
                textWatcher = textWatcher,
                onBinding = onBinding,
                onTopClick = onTopClick,
                onPhotoClick = onPhotoClick,
                onSettingClick = onSettingClick,
                onBrushClick = onBrushClick,
                onExtraClick = onExtraClick,
                onPaletteClick = onPaletteClick,
                onSendClick = onSendClick,
                onClearClick = onClearClick,
                onFocusChanged = onFocusChanged,
                context = context
            )
        },
        update = { view ->
            bindPromptState(
                state = state,
                onVoiceSelected = onVoiceSelected,
                view = view
            )
        }
    )
}

/**
 * Returns only the root, so later code must rebuild the binding from that root to reach the child
 * views.
 */
private fun inflatePromptLayout(
    textWatcher: TextWatcher,
    onBinding: ((MenuBinding) -> Unit)?,
    onTopClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onSettingClick: () -> Unit,
    onBrushClick: () -> Unit,
    onExtraClick: () -> Unit,
    onPaletteClick: () -> Unit,
    onSendClick: () -> Unit,
    onClearClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    context: Context
): ConstraintLayout = MenuBinding.inflate(LayoutInflater.from(context), null, false).also { binding ->
    binding.tvCostCredit.setOnClickListener { onTopClick() }
    binding.btnSelectPhoto.setOnClickListener { onPhotoClick() }
    binding.btnGenerateConfig.setOnClickListener { onSettingClick() }
    binding.flCustomBrush.setOnClickListener { onBrushClick() }
    binding.btnExtra.setOnClickListener { onExtraClick() }
    binding.clColorPalette.setOnClickListener { onPaletteClick() }
    binding.btnGenerate.setOnClickListener { onSendClick() }
    binding.ivClear.setOnClickListener {
        // Clearing through setText fires the text watcher first, so onTextChange("") reaches the
        // caller before onClearClick does.
        binding.promptEditText.setText("")
        onClearClick()
    }
    // Added before the visibility listener below, so the trimmed text is reported before the clear
    // icon is updated.
    binding.promptEditText.addTextChangedListener(textWatcher)
    binding.promptEditText.doAfterTextChanged { text ->
        binding.ivClear.isVisible = text.isNullOrEmpty().not() && binding.promptEditText.hasFocus()
    }
    // The clear icon is only shown while the focused prompt has text.
    binding.promptEditText.setOnFocusChangeListener { _, hasFocus ->
        binding.ivClear.isVisible = binding.promptEditText.text.isNullOrEmpty().not() && hasFocus
        // Called after the clear icon's visibility is set, so the view is already consistent when
        // the caller reacts.
        onFocusChanged(hasFocus)
    }

    // Runs last in the factory, so the caller receives a binding whose listeners are already
    // attached.
    onBinding?.invoke(binding)
}.root

/**
 * Applies every field of the state on each call, so the view mirrors the latest state and keeps
 * nothing from the previous one except where a field is skipped.
 */
private fun bindPromptState(
    state: AIMenuWithPromptState,
    onVoiceSelected: (VoiceSelectorState) -> Unit,
    view: ConstraintLayout
) {
    // Rebinds the root that inflatePromptLayout returned, since AndroidView hands back only the
    // view.
    val menu = MenuBinding.bind(view)
    menu.tvCostCredit.text = state.balanceText
    menu.tvCostCredit.isVisible = state.showBalance
    menu.tvShareKeyUseLimit.text = state.shareKeyUseLimitText
    menu.tvShareKeyUseLimit.isVisible = state.showShareKeyUseLimit
    // A null color leaves whatever text color the view already had.
    state.shareKeyUseLimitTextColor?.let { color ->
        menu.tvShareKeyUseLimit.setTextColor(color)
    }
    menu.clPrompt.isVisible = state.showPrompt
    // An empty hint keeps the current hint, so a hint cannot be cleared through the state.
    if (state.promptHint.isNotEmpty()) {
        menu.promptEditText.hint = state.promptHint
    }
    // setText fires the text watcher, so it only runs when the trimmed prompt differs from the
    // state prompt.
    if (menu.promptEditText.text?.toString()?.trim().orEmpty() != state.prompt) {
        // If the field holds "cat " and the state prompt is "cat", the trimmed text matches and
        // the trailing space and cursor stay as typed.
        menu.promptEditText.setText(state.prompt)
        // Moves the cursor to the end of the new text, or to 0 when the text is null.
        menu.promptEditText.setSelection(menu.promptEditText.text?.length ?: 0)
    }
    menu.clPrompt.setBackgroundResource(state.promptBackgroundRes)
    menu.tvCharLimit.text = state.charLimitText
    menu.tvCharLimit.isVisible = state.showCharLimit
    menu.tvLanguageLimit.text = state.languageLimitText
    menu.tvLanguageLimit.isVisible = state.showLanguageLimit
    menu.btnGenerateConfig.isVisible = state.showSettingButton
    menu.btnSelectPhoto.isVisible = state.showSelectPhotoButton
    menu.flCustomBrush.isVisible = state.showCustomBrushButton
    // The button row is shown when at least one of its buttons is.
    menu.llMenuButton.isVisible = state.showSettingButton ||
        state.showSelectPhotoButton ||
        state.showCustomBrushButton
    menu.clColorPalette.isVisible = state.showColorPalette
    // The button's alpha is set separately from isEnabled, so a disabled button looks dimmed only
    // if generateAlpha says so.
    menu.btnGenerate.isEnabled = state.generateEnabled
    menu.btnGenerate.alpha = state.generateAlpha

    val voiceConfig = state.voiceSelectorConfig
    // With no config the compose area is hidden, but its earlier content is not replaced.
    menu.llExtraComposeView.isVisible = voiceConfig != null
    // The content is set again on every update that has a config, so the selector picks up new
    // options and callbacks.
    voiceConfig?.let { config ->
        menu.llExtraComposeView.setContent {
            // Horizontal padding is fixed at 20dp, while the top padding comes from
            // config.topMargin in dp.
            FrvVoiceSelector(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = config.topMargin.dp,
                    end = 20.dp
                ),
                title = config.title,
                voiceOptions = config.voiceOptions,
                selectedValue = config.initialSelectedValue,
                settingValues = config.initialSettingValues,
                showNoneOption = config.showNoneOption,
                color = config.selectionColor,
                sliderColors = config.sliderPalette,
                playPreview = config.enablePreview,
                onEvent = onVoiceSelected
            )
        }
    }
}
