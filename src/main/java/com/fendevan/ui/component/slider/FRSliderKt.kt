package com.fendevan.ui.component.slider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import app.ui.common.CommonString
import app.ui.scale.LocalScale
import theme.FRTheme
import com.fendevan.ui.util.string

/**
 * FRSlider is a control that allows to select a value from a continuous range of values.
 *
 * Users drag the thumb along the track to select a value within [valueRange]. The optional [labels] can be
 * given to indicate the range of the value below the slider.
 *
 * @param modifier Modifier to be applied to the slider
 * @param value Current value of the slider.
 * @param valueRange range of values that this slider can take.
 * @param labels optional state to indicate more information about slider's range
 * @param enabled controls the enabled state of this slider. When false, the slider and its labels are rendered
 * with disabled colors
 * @param onValueChange callback in which value should be updated
 * @param onValueChangeFinished callback when the value is done changing
 * @param steps specifies the number of discrete steps of the slider
 * @param palette optional seek bar color palette to customize thumb and track color
 */
@Composable
fun FRSlider(
    modifier: Modifier = Modifier,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0.0f..1.0f,
    labels: SliderLabels? = null,
    enabled: Boolean = true,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    steps: Int = 0,
    palette: ThemeColors.SliderPalette = FRTheme.colors.slider.blue,
) {
    val sliderColors = rememberUiSliderColors(palette)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Colors are chosen here from enabled rather than inside the slider. The tick slot is
        // empty, so nothing is drawn for ticks even when steps is above zero.
        FRPlainSlider(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            valueRange = valueRange,
            steps = steps,
            enabled = enabled,
            thumbContent = {
                FRPlainSliderDefaults.Thumb(
                    color = if (enabled) sliderColors.thumbColor else sliderColors.disabledThumbColor
                )
            },
            trackContent = { sliderState ->
                FRPlainSliderDefaults.Track(
                    sliderState = sliderState,
                    activeTrackColor = if (enabled) sliderColors.activeTrackColor else sliderColors.disabledActiveTrackColor,
                    inactiveTrackColor = if (enabled) {
                        sliderColors.inactiveTrackColor
                    } else {
                        sliderColors.disabledInactiveTrackColor
                    }
                )
            },
            indicatorContent = {})
        // Without labels, only the slider is composed and no bottom padding is added.
        if (labels != null) {
            // SpaceBetween pushes the start and end label columns to opposite edges. The 8dp side
            // padding insets them from the track ends.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val titleColor =
                    if (enabled) FRTheme.colors.text.content65 else FRTheme.colors.text.content65.copy(alpha = LocalScale.current)
                val subTitleColor =
                    if (enabled) FRTheme.colors.text.content65 else FRTheme.colors.text.content65.copy(alpha = LocalScale.current)
                // Keyed on valueRange as well as labels because FormattedLabel text is built from
                // the range ends. Changing the range re-formats the start and end titles without a
                // new labels object.
                val startTitle = remember(labels, valueRange) {
                    // The when is used as a value with no else branch, so it only compiles while
                    // it covers every SliderLabels subtype. A new subtype needs a branch here
                    // and in the three blocks below.
                    when (labels) {
                        is SliderLabels.Custom -> labels.start
                        is SliderLabels.ValueRange -> CommonString.TextString(
                            labels.labelFormat.format(
                                valueRange.start
                            )
                        )
                        is SliderLabels.CustomWithSubtitle -> labels.startTitle
                    }
                }
                // Keyed on labels only, since subtitles never depend on valueRange. StaticLabel
                // and FormattedLabel give null, which leaves out the subtitle line.
                val startSubtitle = remember(labels) {
                    when (labels) {
                        is SliderLabels.Custom -> null
                        is SliderLabels.ValueRange -> null
                        is SliderLabels.CustomWithSubtitle -> labels.startSubtitle
                    }
                }
                val endTitle = remember(labels, valueRange) {
                    when (labels) {
                        is SliderLabels.Custom -> labels.end
                        is SliderLabels.ValueRange -> CommonString.TextString(
                            labels.labelFormat.format(
                                valueRange.endInclusive
                            )
                        )
                        is SliderLabels.CustomWithSubtitle -> labels.endTitle
                    }
                }
                val endSubTitle = remember(labels) {
                    when (labels) {
                        is SliderLabels.Custom -> null
                        is SliderLabels.ValueRange -> null
                        is SliderLabels.CustomWithSubtitle -> labels.endSubtitle
                    }
                }
                // Titles and subtitles are limited to one line with an ellipsis, so long labels
                // cut off instead of wrapping and changing the row height.
                Column {
                    Text(
                        text = startTitle.string(),
                        color = titleColor,
                        style = FRTheme.typography.label12,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (startSubtitle != null) {
                        Text(
                            text = startSubtitle.string(),
                            color = subTitleColor,
                            style = FRTheme.typography.label10,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // End alignment keeps the end title and subtitle flush with the right edge when
                // their widths differ.
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = endTitle.string(),
                        color = titleColor,
                        style = FRTheme.typography.label12,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (endSubTitle != null) {
                        Text(
                            text = endSubTitle.string(),
                            color = subTitleColor,
                            style = FRTheme.typography.label10,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tick colors reuse the matching track colors, so any ticks drawn with these colors blend into the
 * track.
 */
fun toSliderColors(sliderPalette: ThemeColors.SliderPalette): SliderColors {
    return SliderColors(
        thumbColor = sliderPalette.thumbColor,
        activeTrackColor = sliderPalette.activeTrackColor,
        activeTickColor = sliderPalette.activeTrackColor,
        inactiveTrackColor = sliderPalette.inactiveTrackColor,
        inactiveTickColor = sliderPalette.inactiveTrackColor,
        disabledThumbColor = sliderPalette.thumbColor,
        disabledActiveTrackColor = sliderPalette.disabledActiveTrackColor,
        disabledActiveTickColor = sliderPalette.disabledActiveTrackColor,
        disabledInactiveTrackColor = sliderPalette.disabledInactiveTrackColor,
        disabledInactiveTickColor = sliderPalette.disabledInactiveTrackColor
    )
}

/**
 * Remembered per palette, so the SliderColors is rebuilt only when the palette compares unequal to
 * the previous one, not on every recomposition.
 */
@Composable
fun rememberUiSliderColors(sliderPalette: ThemeColors.SliderPalette): SliderColors = remember(sliderPalette) {
    toSliderColors(sliderPalette)
}
