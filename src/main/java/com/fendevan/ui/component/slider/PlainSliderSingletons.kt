/*
 * Holds composable lambdas as object properties so slider call sites can pass one shared instance
 * instead of building a new lambda on each composition. Thumb lambdas ignore their Int, indicator
 * lambdas render it as text, and track lambdas pass their SliderState or RangeSliderState to the
 * matching default track.
 */
package com.fendevan.ui.component.slider

import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable singleton lambdas not to create extra lambda objects for composable functions.
 */
object PlainSliderSingletons {
  // FRPlainSliderDefaults.Thumb()
  val sliderDefault: @Composable (Int) -> Unit = { _: Int ->
    FRPlainSliderDefaults.Thumb()
  }

  // FRPlainSliderDefaults.Track(sliderState = it)
  val stateSlider: @Composable (SliderState) -> Unit = { sliderState: SliderState ->
    FRPlainSliderDefaults.Track(sliderState)
  }

  // FRPlainSliderDefaults.Indicator(it.toString())
  val numberLabel: @Composable (Int) -> Unit = { value: Int ->
    FRPlainSliderDefaults.Indicator(value.toString())
  }

  // FRPlainSliderDefaults.Thumb()
  val sliderSecondDefault: @Composable (Int) -> Unit = { _: Int ->
    FRPlainSliderDefaults.Thumb()
  }

  // FRPlainSliderDefaults.RangeTrack(sliderState = it)
  val rangeSliderState: @Composable (RangeSliderState) -> Unit = { sliderState: RangeSliderState ->
    FRPlainSliderDefaults.RangeTrack(sliderState)
  }

  // FRPlainSliderDefaults.Indicator(it.toString())
  val numberLabelAlt: @Composable (Int) -> Unit = { value: Int ->
    FRPlainSliderDefaults.Indicator(value.toString())
  }

  /**
   * A no-op slot value for places that must be given a composable but should draw nothing.
   */
  val emptyContent: @Composable () -> Unit = {}

  /**
   * Draws a slider held at 0.3; onValueChange discards every update, so the thumb stays put.
   */
  private val fractionSlider: @Composable () -> Unit = {
    FRPlainSlider(
      modifier = Modifier,
      value = 0.3f,
      onValueChange = {}
    )
  }

  /**
   * Both ends stay at 0.3 and 0.7 because changes are ignored.
   */
  private val rangeFractionSlider: @Composable () -> Unit = {
    val range: ClosedFloatingPointRange<Float> = 0.3f..0.7f
    UiPlainRangeSlider(
      modifier = Modifier,
      value = range,
      onValueChange = {},
    )
  }
}
