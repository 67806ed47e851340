/*
 * A horizontal voice picker with three parts: an optional title, a scrolling row of voice
 * thumbnails (optionally led by a "none" entry), and sliders for the selected voice's settings.
 * The selection and the slider values live in local Compose state, seeded from the caller's
 * parameters, and each change is reported through onEvent as a VoiceSelectorState. A preview
 * player remembered for the composition plays a voice's sample when it is picked, follows the
 * speed slider, and is released when the picker leaves composition. Helper extensions convert
 * AIAppModelVoiceOption data into VoiceOption and build default slider values.
 */
package com.fendevan.ai.ui.widget.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevan.ai.R
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.tts.VoicePreviewPlayer
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.AIAppModelVoiceOption
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.ui.component.slider.FRSlider
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.ui.theme.ThemeColors.SliderPalette
import theme.FRTheme

/** 语音选择器 */
@Composable
fun FrvVoiceSelector(
    modifier: Modifier = Modifier,
    title: String = "",
    voiceOptions: List<VoiceOption>,
    selectedValue: String = "",
    settingValues: VoiceSettingValues = VoiceSettingValues(),
    showNoneOption: Boolean = false,
    color: Color? = null,
    sliderColors: SliderPalette? = null,
    playPreview: Boolean = true,
    onEvent: (VoiceSelectorState) -> Unit = { },
) {
    // The context is read here because VoicePreviewPlayer is constructed with it.
    val context = LocalContext.current
    val themeColors = FRTheme.colors
    val typography = FRTheme.typography
    // Falls back to the theme's blue slider palette when the caller passes none.
    val sliderPalette = sliderColors ?: themeColors.slider.blue

    // Keying remember on the incoming value resets local state whenever the caller passes a
    // different selectedValue or settingValues; between such changes, taps only update this local
    // state.
    val selectedValueState = remember(selectedValue) { mutableStateOf(selectedValue) }
    val settingValuesState = remember(settingValues) { mutableStateOf(settingValues) }

    // Remembered without keys, so one player serves the whole lifetime of this composition rather
    // than one per recomposition.
    val voicePreviewPlayer = remember { VoicePreviewPlayer(context) }

    // Lifecycle management
    DisposableEffect(Unit) {
        // DisposableEffect(Unit) runs once, so release happens exactly when the selector leaves
        // composition.
        onDispose {
            voicePreviewPlayer.release()
        }
    }

    // 当前选中的 voice option
    val currentSelectedVoice = voiceOptions.firstOrNull { it.value == selectedValueState.readSelectedValue() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题
        if (!title.isEmpty()) {
            Text(
                text = title,
                color = themeColors.text.secondary,
                style = typography.body.medium
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // 语音列表
        LazyRow(
            contentPadding = PaddingValues(0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // 无音色选项
            if (showNoneOption) {
                item {
                    // Keying the lambda keeps its identity stable across recompositions, so the
                    // item is not recomposed merely because a new lambda was allocated.
                    val onSelect = remember(voicePreviewPlayer, selectedValueState, settingValuesState, onEvent) {
                        {
                            // Stops any running preview, since the "none" choice has no audio of
                            // its own.
                            voicePreviewPlayer.stopPlayback()
                            // An empty VoiceSettingValues holds no parameters, and with an empty
                            // selection no slider row is drawn unless some voice has an empty
                            // value.
                            val no = VoiceSettingValues()
                            selectedValueState writeSelectedValue ""
                            settingValuesState writeSettingValues no
                            // Listeners receive an empty selection and a null voice for the "none"
                            // choice.
                            onEvent.emitVoiceEvent("", null, no)
                        }
                    }
                    // Counts as selected whenever the selection is empty, including the initial
                    // state when selectedValue keeps its default.
                    VoiceOptionNoneItem(
                        selected = selectedValueState.readSelectedValue().isEmpty(),
                        color = color,
                        onSelect = onSelect,
                    )
                }
            }

            // 语音
            items(voiceOptions.size, key = null) { index ->
                val voice = voiceOptions[index]
                // Selection is matched by value, so two options sharing a value would both be
                // highlighted.
                val isSelected = voice.value == selectedValueState.readSelectedValue()

                // The keys include every captured object, so the click handler is rebuilt only
                // when the voice, the preview flag, the player or the callback changes.
                val onSelect = remember(voice, playPreview, voicePreviewPlayer, selectedValueState, settingValuesState, onEvent) {
                    {
                        // Settings are rebuilt from slider defaults, so any earlier slider
                        // adjustments are discarded, even when the already selected voice is
                        // tapped again.
                        val newSettings = voice.buildSettingValues()
                        selectedValueState writeSelectedValue voice.value
                        settingValuesState writeSettingValues newSettings
                        // The event fires before the preview starts, so listeners see the new
                        // selection whether or not a preview URL exists.
                        onEvent.emitVoiceEvent(voice.value, voice, newSettings)
                        // Play voice preview
                        if (playPreview && !voice.voicePreviewUrl.isEmpty()) {
                            // Uses the freshly built defaults, so a preview starts at the voice's
                            // default speed, or 1.0 when it has no speed setting.
                            val speed = voice.settings.getSpeedValue(newSettings)
                            voicePreviewPlayer.play(voice.voicePreviewUrl, speed)
                        }
                    }
                }
                VoiceOptionItem(
                    voice = voice,
                    selected = isSelected,
                    color = color,
                    onSelect = onSelect,
                )
            }
        }

        // Settings sliders for the selected voice
        currentSelectedVoice?.settings?.forEach { setting ->
            val settingValues = settingValuesState.readSettingValues()
            // The handler reads settingValuesState at call time instead of the captured
            // settingValues, so rapid slider drags build on the latest map rather than on a
            // snapshot taken at composition.
            val onChange = remember(currentSelectedVoice, setting, settingValuesState, selectedValueState, voicePreviewPlayer, onEvent) {
                { paramName: String, value: Any ->
                    val newValues = settingValuesState.readSettingValues().withParam(paramName, value)
                    // The state is written before the event is emitted, so the next recomposition
                    // and the listener see the same values.
                    settingValuesState writeSettingValues newValues
                    onEvent.emitVoiceEvent(selectedValueState.readSelectedValue(), currentSelectedVoice, newValues)
                    // Preview speed change
                    if (setting.id == "speed" && value is Float) {
                        // Only a setting with id "speed" and a Float value retunes the player;
                        // other parameters are reported but not previewed live.
                        voicePreviewPlayer.setSpeed(value)
                    }
                }
            }
            // Each setting is drawn from the current values snapshot; non-slider widgets render
            // nothing.
            RenderVoiceSetting(setting, settingValues, sliderPalette, onChange)
        }
    }
}

/** 无效果选项 */
@Composable
fun VoiceOptionNoneItem(
    selected: Boolean,
    color: Color? = null,
    onSelect: () -> Unit,
) {
    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // The caller's accent color wins; otherwise the theme's normal blue is used for the border.
    val c = color ?: colors.base.blue.normal
    // The fixed 56 dp width matches VoiceOptionItem, so the "none" entry lines up with the voice
    // thumbnails in the row.
    Column(
        modifier = Modifier
            .width(56.dp)
            .clickable(onClick = onSelect),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A selected tile gets an accent border, while an unselected one is filled with the
        // surface color so the icon has a visible backdrop.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(if (selected) {
                    Modifier.border(2.dp, c, RoundedCornerShape(8.dp))
                } else {
                    Modifier.background(colors.surface._1, RoundedCornerShape(8.dp))
                }),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_zoom_none),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Unselected labels are drawn at half opacity to set the selected tile apart.
        Text(
            text = stringResource(R.string.ai_voice_none),
            modifier = Modifier.padding(horizontal = 2.dp),
            color = colors.text.primary.copy(alpha = if (selected) 1.0f else 0.5f),
            style = typography.body.small.copy(fontSize = 10.sp),
            maxLines = 1,
        )
    }
}

/** 单个语音选项 */
@Composable
fun VoiceOptionItem(
    voice: VoiceOption,
    selected: Boolean,
    color: Color? = null,
    onSelect: () -> Unit,
) {
    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // Same accent fallback as the "none" item, used for both the border and the selection tint.
    val c = color ?: colors.base.blue.normal

    Column(
        modifier = Modifier
            .width(56.dp)
            .clickable(onClick = onSelect),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the "none" tile, an unselected tile has no background because the thumbnail fills
        // it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(if (selected) Modifier.border(2.dp, c, RoundedCornerShape(8.dp)) else Modifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // Thumbnail
            GlideImage(
                imageModel = { voice.thumbnailUrl },
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            )

            // Overlay highlight when selected
            if (selected) {
                // Adds an 8% tint of the accent color over the thumbnail while selected.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(c.copy(alpha = 0.08f))
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Only the selected label scrolls as a marquee; other labels are cut with an ellipsis on
        // one line.
        Text(
            text = voice.name,
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .then(if (selected) Modifier.basicMarquee() else Modifier),
            color = colors.text.primary.copy(alpha = if (selected) 1.0f else 0.5f),
            style = typography.body.small.copy(fontSize = 10.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/** 通用语音设置滑块控件 */
@Composable
fun VoiceSliderControl(
    modifier: Modifier = Modifier,
    title: String,
    value: Float,
    range: ClosedFloatingPointRange<Float> = 0.0f..1.0f,
    onValueChange: (Float) -> Unit,
    enabled: Boolean = true,
    colors: SliderPalette? = null,
) {
    val themeColor = FRTheme.colors
    val typography = FRTheme.typography
    // Falls back to the theme's blue slider palette when no colors are given.
    val p = colors ?: themeColor.slider.blue
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 60 dp title width keeps the sliders of consecutive rows aligned.
        Text(
            text = title,
            modifier = Modifier.width(60.dp).alpha(if (enabled) 1f else 0.5f),
            color = themeColor.text.secondary,
            style = typography.body.small,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 lets the slider take all width left between the fixed-width title and value
        // label.
        FRSlider(
            modifier = Modifier.weight(1f).alpha(if (enabled) 1f else 0.5f),
            value = value,
            valueRange = range,
            onValueChange = onValueChange,
            enabled = enabled,
            palette = p,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Always shows one decimal with an "x" suffix, for example 1.5f becomes "1.5x". The
        // decimal separator follows the default locale.
        Text(
            text = "%.1fx".format(value),
            modifier = Modifier.width(36.dp).alpha(if (enabled) 1f else 0.5f),
            color = themeColor.text.primary,
            style = typography.body.small,
        )
    }
}

/**
 * Turns one AIAppModelSetting into a control, reporting changes as (paramName, value) pairs.
 */
@Composable
private fun RenderVoiceSetting(
    setting: AIAppModelSetting,
    settingValues: VoiceSettingValues,
    sliderColors: SliderPalette,
    onChange: (String, Any) -> Unit,
) {
    // Only the slider widget type is rendered; any other uxWidget produces no output.
    when (setting.uxWidget) {
        UXWidget.Slider.widget -> {
            // Bounds and default are parsed from strings with fallbacks. For example, min "0.5",
            // max "2" and no default give the range 0.5..2.0 with a starting value of 1.0.
            val min = setting.min?.toFloatOrNull() ?: 0.0f
            val max = setting.max?.toFloatOrNull() ?: 1.0f
            val default = setting.defaultValue?.toFloatOrNull() ?: 1.0f
            // The stored value for paramName wins over the parsed default.
            val settingValue = settingValues.getParamFloat(setting.paramName, default)
            val titleStr = setting.title?.let { it.getShowTitle() } ?: ""
            // The spacing above each slider defaults to 20 dp when the setting gives none.
            val topMargin = setting.topMargin ?: 20

            Spacer(modifier = Modifier.height(topMargin.dp))

            val range = min..max
            // Binds paramName so the slider's Float callback fits the (String, Any) signature of
            // onChange.
            val onChangeWrapper = remember(setting, onChange) {
                { newVal: Float -> onChange(setting.paramName, newVal) }
            }
            VoiceSliderControl(
                title = titleStr,
                value = settingValue,
                range = range,
                onValueChange = onChangeWrapper,
                colors = sliderColors,
            )
        }
        else -> {
        }
    }
}

// ---- helpers ----

private fun MutableState<String>.readSelectedValue(): String = value
/**
 * These infix wrappers only read or assign the state's value; writing it triggers recomposition of
 * its readers.
 */
private infix fun MutableState<String>.writeSelectedValue(value: String) { this.value = value }
private fun MutableState<VoiceSettingValues>.readSettingValues(): VoiceSettingValues = value
private infix fun MutableState<VoiceSettingValues>.writeSettingValues(value: VoiceSettingValues) { this.value = value }

/**
 * Packs the three arguments into a VoiceSelectorState and invokes the callback with it.
 */
private fun ((VoiceSelectorState) -> Unit).emitVoiceEvent(
    selectedVoice: String,
    voice: VoiceOption?,
    settingValues: VoiceSettingValues,
) {
    invoke(VoiceSelectorState(selectedVoice, voice, settingValues))
}

/** Extension on AIAppModelVoiceOption to convert to the picker's VoiceOption model */
fun AIAppModelVoiceOption.toVoiceOption(context: Context, voiceSetting: AIAppModelSetting): VoiceOption {
    // Both id and value come from the option's value, while key is the voiceSetting's paramName,
    // so every converted option shares one key.
    return VoiceOption(
        id = value,
        name = title.getName(context),
        key = voiceSetting.paramName,
        value = value,
        thumbnailUrl = thumbnailUrl,
        voicePreviewUrl = voicePreview.default,
        settings = settings,
    )
}

/**
 * Converts each option in order, keeping list positions.
 */
fun List<AIAppModelVoiceOption>.toVoiceOptions(context: Context, voiceSetting: AIAppModelSetting): List<VoiceOption> {
    return map { it.toVoiceOption(context, voiceSetting) }
}

/** Build a settings value map for a VoiceOption */
fun VoiceOption.buildSettingValues(): VoiceSettingValues {
    // Only slider settings get an entry, keyed by paramName. For example, a slider default "1.2"
    // and a slider without a default yield {paramName1: 1.2, paramName2: 1.0}.
    val map = mutableMapOf<String, Any>()
    settings.forEach { setting ->
        if (setting.uxWidget == UXWidget.Slider.widget) {
            map[setting.paramName] = setting.defaultValue?.toFloatOrNull() ?: 1.0f
        }
    }
    return VoiceSettingValues(map)
}

/**
 * Looks for the first setting with id "speed" and returns its current value by paramName, else its
 * parsed default; without a speed setting the result is 1.0.
 */
private fun List<AIAppModelSetting>.getSpeedValue(settingValues: VoiceSettingValues): Float {
    return this.firstOrNull { it.id == "speed" }?.let { s ->
        val default = s.defaultValue?.toFloatOrNull() ?: 1.0f
        settingValues.getParamFloat(s.paramName, default)
    } ?: 1.0f
}

/** Returns settings values for the voice option matching the selected value */
fun List<VoiceOption>.findSettingValues(selectedValue: String): VoiceSettingValues {
    // Gives defaults for the first option whose value matches, so a caller can seed settingValues
    // consistently with selectedValue; an unmatched value gives empty settings.
    val match = firstOrNull { it.value == selectedValue }
    if (match != null) {
        return match.buildSettingValues()
    }
    return VoiceSettingValues()
}
