/*
 * Wraps the Material3 Slider and RangeSlider in a custom Layout that can draw a row of integer
 * labels under the track. Each composable emits children tagged by layoutId, and a MeasurePolicy
 * finds them by tag. The policy is built from the rounded width of the value range. It reads the
 * thumb box's width, measures the slider and labels, and stacks the labels below the slider,
 * spaced evenly between the thumb's two extreme centres. The public fraction helpers turn a slider
 * state into a 0..1 position along the track for custom track drawing.
 */
package com.fendevan.ui.component.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Default valueRange for both sliders. With it sectionCount rounds to 1, so an indicator row shows
 * only labels 0 and 1, one at each end.
 */
private val zeroToOneRange: ClosedFloatingPointRange<Float> = 0f..1f

/**
 * Not read inside this file. Callers reach it through getTinyPadding.
 */
private val tinyPadding: Dp = 4.dp

private val largePadding: Dp = 20.dp

/**
 * Thumb and label lambdas receive whole numbers, so a value of 2.6 reaches thumbContent as 3. The
 * thumb slot ignores the SliderState it is handed and redraws from the current value.
 */
@Composable
fun FRPlainSlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = zeroToOneRange,
    steps: Int = 0,
    interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    },
    showIndicator: Boolean = false,
    enabled: Boolean = true,
    thumbContent: @Composable (value: Int) -> Unit = PlainSliderSingletons.sliderDefault,
    trackContent: @Composable (state: SliderState) -> Unit = PlainSliderSingletons.stateSlider,
    indicatorContent: @Composable (Int) -> Unit = PlainSliderSingletons.numberLabel
) {
    // Number of gaps between labels. For example, valueRange 0..10 gives 10 gaps and 11 labels. It
    // is separate from steps, which only goes to Slider.
    val sectionCount = (valueRange.endInclusive - valueRange.start).roundToInt()

    Box(modifier = modifier) {
        // The thumb and the slider are looked up by layoutId. Indicators share one tag, so they
        // are placed in the order they are emitted.
        Layout(
            content = {
                Box(modifier = Modifier.layoutId(CustomSliderComponents.THUMB)) {
                    // Measured only to read its width for the label inset. The measure policy
                    // never places it, so it is not drawn.
                    thumbContent(value.roundToInt())
                }
                Slider(
                    value = value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .layoutId(CustomSliderComponents.SLIDER),
                    enabled = enabled,
                    onValueChangeFinished = onValueChangeFinished,
                    interactionSource = interactionSource,
                    steps = steps,
                    thumb = { thumbContent(value.roundToInt()) },
                    track = { trackContent(it) },
                    valueRange = valueRange,
                )
                if (showIndicator) {
                    // Placed after the slider, so indicator measurables keep ascending label
                    // order.
                    Indicator(
                        modifier = Modifier.layoutId(CustomSliderComponents.INDICATOR),
                        valueRange = valueRange,
                        content = indicatorContent
                    )
                }
            },
            measurePolicy = createSliderMeasurePolicy(sectionCount)
        )
    }
}


/**
 * Emits one Box per integer from round(start) to round(end) inclusive, each carrying the same
 * INDICATOR layoutId from the shared modifier.
 */
@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float>,
    content: @Composable (Int) -> Unit
) {
    for (index in valueRange.start.roundToInt()..valueRange.endInclusive.roundToInt())
        Box(modifier = modifier) {
            content(index)
        }
}

/**
 * Same layout as FRPlainSlider, but with two thumbs. Both thumb slots render thumbContent from the
 * rounded ends of value, so 1.4..7.5 shows 1 and 8.
 */
@Composable
fun UiPlainRangeSlider(
    modifier: Modifier = Modifier,
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = zeroToOneRange,
    steps: Int = 0,
    startInteractionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    },
    endInteractionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    },
    showIndicator: Boolean = false,
    enabled: Boolean = true,
    thumbContent: @Composable (value: Int) -> Unit = PlainSliderSingletons.sliderSecondDefault,
    trackContent: @Composable (state: RangeSliderState) -> Unit = PlainSliderSingletons.rangeSliderState,
    indicatorContent: @Composable (Int) -> Unit = PlainSliderSingletons.numberLabelAlt
) {
    // Same gap count as the single slider. For example, 0..10 spreads 11 labels over 10 gaps.
    val sectionCount = (valueRange.endInclusive - valueRange.start).roundToInt()

    Box(modifier = modifier) {
        Layout(
            content = {
                Box(modifier = Modifier.layoutId(CustomSliderComponents.THUMB)) {
                    thumbContent(value.start.roundToInt())
                }
                Box(modifier = Modifier.layoutId(CustomSliderComponents.THUMB_END)) {
                    // Tagged THUMB_END, but the range policy looks up only THUMB, so this box is
                    // neither measured nor placed.
                    thumbContent(value.endInclusive.roundToInt())
                }
                RangeSlider(
                    value = value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .layoutId(CustomSliderComponents.SLIDER),
                    enabled = enabled,
                    valueRange = valueRange,
                    onValueChangeFinished = onValueChangeFinished,
                    startInteractionSource = startInteractionSource,
                    endInteractionSource = endInteractionSource,
                    startThumb = { thumbContent(value.start.roundToInt()) },
                    endThumb = { thumbContent(value.endInclusive.roundToInt()) },
                    track = { trackContent(it) },
                    steps = steps
                )
                if (showIndicator) {
                    Indicator(
                        modifier = Modifier.layoutId(CustomSliderComponents.INDICATOR),
                        valueRange = valueRange,
                        content = indicatorContent
                    )
                }
            },
            measurePolicy = createRangeSliderMeasurePolicy(sectionCount)
        )
    }
}

/**
 * Exposes the private 20.dp constant to other files. getTinyPadding does the same for 4.dp.
 */
fun getLargePadding() = largePadding

fun getTinyPadding() = tinyPadding

/**
 * Public entry points to the private fraction formulas at the end of the file, meant for use from
 * custom track content.
 */
fun getSliderFraction(state: SliderState) = fractionOfSlider(state)


fun getRangeEndFraction(state: RangeSliderState) = fractionOfRangeEnd(state)

fun getRangeStartFraction(state: RangeSliderState) = fractionOfRangeStart(state)

/**
 * steps receives sectionCount from UiPlainRangeSlider. It is the divisor for label spacing, not
 * the RangeSlider's steps.
 */
private fun createRangeSliderMeasurePolicy(steps: Int) =
    object : MeasurePolicy {

        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Indicators start half a thumb width in from the slider's edge
            val thumb = measurables.first { it.layoutId == CustomSliderComponents.THUMB }

            // Integer halving happens before the conversion, so a 25 px thumb gives 12f.
            val thumbHalfOffset = (thumb.measure(constraints).width / 2).toFloat()

            val indicators =
                measurables.filter { it.layoutId == CustomSliderComponents.INDICATOR }
                    .map { indicator -> indicator.measure(constraints) }

            // The tallest label sets the extra height. With showIndicator off the list is empty,
            // this is 0, and the layout is just the slider.
            val maxHeight = indicators.maxByOrNull { it.height }?.height ?: 0

            val slider = measurables.first { it.layoutId == CustomSliderComponents.SLIDER }
            val sliderPlaceable = slider.measure(constraints)
            val sliderHeight = sliderPlaceable.height
            // The layout takes its width from the slider, which fills the max width.
            val selfWidth = sliderPlaceable.width

            // Horizontal distance between consecutive indicators
            val section = (selfWidth - 2 * thumbHalfOffset) / steps

            // Worked example: width 300, thumb 20 and steps 10 give a half-thumb of 10 and a
            // section of 28. Label centres then fall at 10, 38, … 290.
            return layout(selfWidth, sliderHeight + maxHeight) {
                placeThumbs(
                    thumbOffsetStart = thumbHalfOffset,
                    sliderPlaceable = sliderPlaceable,
                    indicatorPlaceables = indicators,
                    sliderHeight = sliderHeight,
                    offset = section
                )
            }
        }

        private fun Placeable.PlacementScope.placeThumbs(
            thumbOffsetStart: Float,
            sliderPlaceable: Placeable,
            indicatorPlaceables: List<Placeable>,
            sliderHeight: Int,
            offset: Float
        ) {
            // placeRelative mirrors x in right-to-left layouts, so the slider and labels flip
            // together.
            sliderPlaceable.placeRelative(
                x = 0,
                y = 0
            )
            // Starts at the thumb centre for the lowest value and advances one section per label.
            var xPosition = thumbOffsetStart
            for (indicator in indicatorPlaceables) {
                // Subtracting half the label width centres it on xPosition. A 16 px label at 38
                // lands at x 30, directly under the slider.
                indicator.placeRelative(
                    x = (xPosition - indicator.width / 2).roundToInt(),
                    y = sliderHeight
                )
                xPosition += offset
            }
        }
    }

/**
 * Same measuring and placing as the range policy. Here steps is FRPlainSlider's sectionCount.
 */
private fun createSliderMeasurePolicy(steps: Int) =
    object : MeasurePolicy {

        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Indicators start half a thumb width in from the slider's edge
            val thumb = measurables.first { it.layoutId == CustomSliderComponents.THUMB }

            // The thumb width sets both insets, so the first and last labels sit under the thumb's
            // extreme positions.
            val thumbHalfOffset = (thumb.measure(constraints).width / 2).toFloat()

            val indicators =
                measurables.filter { it.layoutId == CustomSliderComponents.INDICATOR }
                    .map { indicator -> indicator.measure(constraints) }

            val maxHeight = indicators.maxByOrNull { it.height }?.height ?: 0

            val slider = measurables.first { it.layoutId == CustomSliderComponents.SLIDER }
            val sliderPlaceable = slider.measure(constraints)
            val sliderHeight = sliderPlaceable.height
            val selfWidth = sliderPlaceable.width

            // Horizontal distance between consecutive indicators
            val section = (selfWidth - 2 * thumbHalfOffset) / steps

            return layout(selfWidth, sliderHeight + maxHeight) {
                placeThumbs(
                    thumbOffsetStart = thumbHalfOffset,
                    sliderPlaceable = sliderPlaceable,
                    indicatorPlaceables = indicators,
                    sliderHeight = sliderHeight,
                    offset = section
                )
            }
        }

        private fun Placeable.PlacementScope.placeThumbs(
            thumbOffsetStart: Float,
            sliderPlaceable: Placeable,
            indicatorPlaceables: List<Placeable>,
            sliderHeight: Int,
            offset: Float
        ) {
            sliderPlaceable.placeRelative(
                x = 0,
                y = 0
            )
            var xPosition = thumbOffsetStart
            // One label per section point. Labels keep the order they were emitted in, lowest
            // index first.
            for (indicator in indicatorPlaceables) {
                indicator.placeRelative(
                    x = (xPosition - indicator.width / 2).roundToInt(),
                    y = sliderHeight
                )
                xPosition += offset
            }
        }
    }

/**
 * Position of the thumb along the range. For example, value 3 in 0..10 gives 0.3.
 */
private fun fractionOfSlider(state: SliderState) =
    (state.value - state.valueRange.start) /
            (state.valueRange.endInclusive - state.valueRange.start)

/**
 * Measured back from the end of the range. activeRangeEnd 8 in 0..10 gives 0.2, the share of the
 * track beyond the end thumb.
 */
private fun fractionOfRangeEnd(state: RangeSliderState) =
    (state.valueRange.endInclusive - state.activeRangeEnd) /
            (state.valueRange.endInclusive - state.valueRange.start)

/**
 * Measured from the start of the range. activeRangeStart 2 in 0..10 gives 0.2, the share of the
 * track before the start thumb.
 */
private fun fractionOfRangeStart(state: RangeSliderState) =
    (state.activeRangeStart - state.valueRange.start) /
            (state.valueRange.endInclusive - state.valueRange.start)
