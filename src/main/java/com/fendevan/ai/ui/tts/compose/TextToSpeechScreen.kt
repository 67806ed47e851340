/*
 * Builds the text-to-speech screen from two Mavericks view models. The passed-in TTS view model
 * supplies the text, hint, length limit and cost, and a locally obtained option view model
 * supplies the voices, selected voice and speed. textToSpeechScreen turns both states into plain
 * values and callbacks for textToSpeechContent, which stacks a toolbar, the text field, the voice
 * selector and a bottom bar. Typing goes out through TextChangeWatcher to updateText, and the
 * updated state comes back into the platform EditText through syncEditText on recomposition.
 * Generating copies the current voice options into the TTS view model before calling generate.
 */
package com.fendevan.ai.ui.tts.compose

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.fendevan.ai.R
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.base.formatCreditCost
import com.fendevan.ai.ui.tts.TTSOptionViewModel
import com.fendevan.ai.ui.tts.TextToSpeechViewModel
import com.fendevan.ai.ui.widget.compose.FrvVoiceSelector
import com.fendevan.ai.ui.widget.compose.VoiceOption
import com.fendevan.ai.ui.widget.compose.VoiceSelectorState
import com.fendevan.ai.ui.widget.compose.VoiceSettingValues
import app.ui.button.blueButtonInline
import app.toolbar.FRToolbar
import app.toolbar.ToolbarNavigationIcon
import theme.FRTheme

@Composable
fun textToSpeechScreen(ttsViewModel: TextToSpeechViewModel, onBackPressed: () -> Unit = {}) {
    // ttsViewModel is the activity's own, so the input text and generation state are shared with
    // anything else in the activity.
    val ttsActionState by ttsViewModel.collectAsState()

    // Obtained from the composition instead of being passed in; its state feeds the voice
    // selector, and its selectVoice and updateSpeed are called from the selector's events.
    val optionViewModel: TTSOptionViewModel = mavericksViewModel()

    val optionActionState by optionViewModel.collectAsState()

    val state = ttsActionState
    val optionState = optionActionState

    // enabled needs text that is non-empty and no longer than the limit: with maxTextLength 500,
    // lengths 0 and 501 disable Generate and 500 enables it. The lambdas read optionActionState
    // through its delegate when they run, so they see the latest option state rather than the
    // optionState snapshot from this composition. A voice event with no selected voice still
    // updates the speed, and getSpeed is handed the current speed.
    textToSpeechContent(
        inputText = state.inputText,
        hint = state.hintText,
        maxTextLength = state.maxTextLength,
        voiceOptions = optionState.voiceOptions,
        initialSelectedVoiceId = optionState.selectedVoiceId.orEmpty(),
        speed = optionState.speed,
        enabled = (state.inputText.isNotEmpty() && state.inputText.length <= state.maxTextLength),
        onInputTextChange = ttsViewModel::updateText,
        onVoiceStateChange = { voiceState ->
            voiceState.selectedVoice?.let { optionViewModel.selectVoice(it.id) }
            optionViewModel.updateSpeed(voiceState.settingValues.getSpeed(optionActionState.speed))
        },
        onGenerateClick = {
            ttsViewModel.setVoiceOption(optionActionState)
            ttsViewModel.generate()
        },
        onBackPressed = onBackPressed,
        cost = state.cost,
        balance = state.balance,
    )
}

/**
 * Takes only plain values and callbacks, with no view model, so it can be composed with fixed
 * data.
 */
@Composable
fun textToSpeechContent(
    inputText: String,
    hint: String,
    maxTextLength: Int,
    voiceOptions: List<VoiceOption>,
    initialSelectedVoiceId: String,
    speed: Float,
    enabled: Boolean,
    onInputTextChange: (String) -> Unit,
    onVoiceStateChange: (VoiceSelectorState) -> Unit,
    onGenerateClick: () -> Unit,
    onBackPressed: () -> Unit,
    cost: Float,
    balance: Float,
) {
    val colors = FRTheme.colors

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background._1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        FRToolbar(
            title = stringResource(R.string.ai_kit_text_to_speech),
            navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
            onNavigationClick = onBackPressed
        )

        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = colors.divider._1)

        // The weight makes this box take all height left between the divider and the bottom bar,
        // keeping the bar at the bottom of the screen.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weighted children are measured after unweighted ones, so the field gets whatever
                // height the voice section below it leaves.
                ttsTextInputField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(20.dp),
                    text = inputText,
                    hint = hint,
                    maxTextLength = maxTextLength,
                    onTextChange = onInputTextChange
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ttsVoicesSection(
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        voiceOptions = voiceOptions,
                        initialSelectedVoiceId = initialSelectedVoiceId,
                        speed = speed,
                        onVoiceStateChange = onVoiceStateChange,
                    )
                }
            }
        }

        // Placed outside the weighted box, so it stays visible however tall the content above is.
        ttsBottomBar(enabled,onGenerateClick,cost,balance)
    }
}

@Composable
fun ttsVoicesSection(
    modifier: Modifier = Modifier,
    voiceOptions: List<VoiceOption>,
    initialSelectedVoiceId: String,
    speed: Float = 1f,
    onVoiceStateChange: (VoiceSelectorState) -> Unit = {}
) {
    // The speed value is keyed by the selected voice's slider setting, falling back to "speed"
    val selectedVoice = voiceOptions.firstOrNull { it.id == initialSelectedVoiceId }
    // If the selected voice has a Slider setting whose paramName is "rate", the values map becomes
    // {"rate" to speed}; if no option matches the id, or the voice has no slider, the "speed" key
    // is used.
    val speedParamName = selectedVoice?.settings
        ?.firstOrNull { it.uxWidget == UXWidget.Slider.widget }
        ?.paramName ?: "speed"

    FrvVoiceSelector(
        modifier = modifier,
        title = stringResource(R.string.editor_bottom_menu_voice),
        voiceOptions = voiceOptions,
        selectedValue = initialSelectedVoiceId,
        settingValues = VoiceSettingValues(values = mapOf(speedParamName to speed)),
        onEvent = onVoiceStateChange
    )
}

@Composable
fun ttsTextInputField(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    maxTextLength: Int,
    onTextChange: (String) -> Unit
) {
    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // The limit itself is allowed: with maxTextLength 300, 300 characters keep the normal border
    // and 301 turn it red.
    val isOverLimit = text.length > maxTextLength

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colors.background.input)
            .border(
                width = 1.dp,
                color = if (isOverLimit) ComposeColor(0xFFB9292C) else colors.background.input,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // factory runs once, when the view is created, so the hint and the watcher with
                // its onTextChange are fixed from then on; update runs after creation and on each
                // recomposition, so new text from state reaches the field only through
                // syncEditText.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        createInputEditText(hint, text, onTextChange, context)
                    },
                    update = { editText ->
                        syncEditText(text, editText)
                    }
                )
            }

            // The counter is hidden while the field is empty and shows e.g. "12/500" once text
            // exists.
            val showCharacterCount = isOverLimit || text.isNotEmpty()
            if (showCharacterCount) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    val counterTextColor = when {
                        isOverLimit -> colors.text.error
                        else -> colors.text.secondary
                    }

                    Text(
                        text = "${text.length}/$maxTextLength",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .background(colors.background.block, RoundedCornerShape(90.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = counterTextColor,
                        style = typography.body.small.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    if (text.isNotEmpty()) {
                        // Clearing goes through the same callback as typing, so the field only
                        // empties once the new empty text comes back from state and syncEditText
                        // applies it.
                        IconButton(
                            onClick = { onTextChange("") },
                            modifier = Modifier.align(Alignment.CenterEnd).size(40.dp),
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.frv_ic_buttons_clear),
                                contentDescription = stringResource(R.string.content_button_clear)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * No text is set here; the first update call fills the field, and because the watcher is seeded
 * with that same text, that fill is not reported back.
 */
private fun createInputEditText(
    hint: String,
    text: String,
    onTextChange: (String) -> Unit,
    context: Context,
): EditText {
    return EditText(context).apply {
        this@apply.hint = hint
        setHintTextColor(Color.parseColor("#26FFFFFF"))
        setTextColor(Color.WHITE)
        textSize = 14f
        background = null
        gravity = Gravity.TOP
        isVerticalScrollBarEnabled = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        movementMethod = ScrollingMovementMethod.getInstance()
        isScrollbarFadingEnabled = false

        // Custom scrollbar thumb and track drawables need API 29; older devices keep the default
        // scrollbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            verticalScrollbarThumbDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#4DFFFFFF"))
                cornerRadius = 4f
            }
            verticalScrollbarTrackDrawable = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
            }
        }

        addTextChangedListener(TextChangeWatcher(text, onTextChange))
    }
}

private fun syncEditText(
    text: String,
    editText: EditText,
) {
    // Without this check every recomposition would call setText, moving the cursor and firing the
    // watcher while the user types. When it does run, setText fires the watcher, which reports the
    // new text back unless it equals the last text it saw.
    if (editText.text.toString() != text) {
        // The cursor position is kept where it can be: a cursor at 10 with new text of length 4
        // ends up at 4.
        val selection = editText.selectionStart.coerceAtMost(text.length)
        editText.setText(text)
        // Clamped again against the text the EditText actually holds after setText, so
        // setSelection gets a position inside it.
        editText.setSelection(selection.coerceAtMost(editText.text.length))
    }
}

/**
 * Only cost is shown; enabled is decided by the caller and is not recomputed here.
 */
@Composable
fun ttsBottomBar(
    enabled: Boolean,
    onGenerateClick: () -> Unit,
    cost: Float,
    balance: Float
) {
    val colors = FRTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background._1)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // What the generation costs (the balance is checked when it starts).
        Text(
            text = formatCreditCost(cost, LocalContext.current, false),
            modifier = Modifier.fillMaxWidth(),
            color = colors.text.secondary
        )

        Spacer(modifier = Modifier.height(12.dp))

        // With enabled false the button cannot be pressed, so onGenerateClick never fires for
        // empty or over-limit text.
        blueButtonInline(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            text = "Generate",
            enabled = enabled,
            onClick =
            onGenerateClick
        )
    }
}
