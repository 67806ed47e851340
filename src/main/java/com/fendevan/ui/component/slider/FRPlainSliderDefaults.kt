/*
 * Supplies the parts of a Material 3 slider styled with FRTheme: a plain track, a range track, a
 * round thumb and a text indicator. Each track composable stretches a Canvas across the full width
 * and paints a rounded background in the active color. Its onDraw then hands the SliderState or
 * RangeSliderState to a private helper, which overlays one rounded rectangle in the inactive
 * color. The helpers turn the state into fractions and scale them by the canvas width on every
 * draw, so the overlay follows the state. The corner radius is derived from the track height and
 * passed to the helper, so the overlay's corners match the background's.
 */
package com.fendevan.ui.component.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.FRTheme

object FRPlainSliderDefaults {

    /**
     * The default shape is built from trackHeight, which is declared before it, so the corners are
     * half the height and the track is pill-shaped unless a shape is passed.
     */
    @Composable
    fun Track(
        sliderState: SliderState,
        modifier: Modifier = Modifier,
        activeTrackColor: Color = FRTheme.colors.slider.blue.activeTrackColor,
        inactiveTrackColor: Color = FRTheme.colors.slider.blue.inactiveTrackColor,
        trackHeight: Dp = getTinyPadding(),
        shape: Shape = RoundedCornerShape(size = trackHeight / 2),
    ) {
        val density = LocalDensity.current
        // Converts half the track height to pixels so the overlay's corners match the default
        // background shape; for example, 4.dp at density 2 gives 8px and a 4px radius. It is
        // recomputed only when trackHeight changes.
        val cornerRadius =
            remember(trackHeight) {
                with(density) { CornerRadius(x = trackHeight.toPx() / 2, y = trackHeight.toPx() / 2) }
            }
        // The background modifier paints the whole track in activeTrackColor, and the rectangle
        // drawn in onDraw by drawTrack lies on top of it.
        Canvas(
            modifier
                .fillMaxWidth()
                .height(trackHeight)
                .background(color = activeTrackColor, shape = shape),
            onDraw = { drawTrack(sliderState, inactiveTrackColor, cornerRadius, this) }
        )
    }

    /**
     * Same layout as Track, but the overlay is placed using both ends of a RangeSliderState.
     */
    @Composable
    fun RangeTrack(
        sliderState: RangeSliderState,
        modifier: Modifier = Modifier,
        activeTrackColor: Color = FRTheme.colors.slider.blue.activeTrackColor,
        inactiveTrackColor: Color = FRTheme.colors.slider.blue.inactiveTrackColor,
        trackHeight: Dp = getTinyPadding(),
        shape: Shape = RoundedCornerShape(size = trackHeight / 2),
    ) {
        val density = LocalDensity.current
        val cornerRadius =
            remember(trackHeight) {
                with(density) { CornerRadius(x = trackHeight.toPx() / 2, y = trackHeight.toPx() / 2) }
            }
        Canvas(
            modifier
                .fillMaxWidth()
                .height(trackHeight)
                .background(color = activeTrackColor, shape = shape),
            onDraw = { drawRangeTrack(sliderState, inactiveTrackColor, cornerRadius, this) }
        )
    }

    /**
     * Draws the thumb as an empty Surface, so it gets its shape, fill color and a 2.dp shadow
     * without any content; callers position it through modifier.
     */
    @Composable
    fun Thumb(
        modifier: Modifier = Modifier,
        color: Color = defaultThumbColor(),
        thumbSize: Dp = getLargePadding(),
        shape: Shape = CircleShape,
    ) {
        Surface(
            modifier = modifier.size(size = thumbSize),
            shape = shape,
            color = color,
            shadowElevation = 2.dp,
            content = {}
        )
    }

    @Composable
    fun defaultThumbColor(): Color {
        return if (FRTheme.isDarkTheme) FRTheme.colors.slider.blue.thumbColor
        else FRTheme.colors.slider.blue.thumbColor
    }

    /**
     * Places the text at the top start of a Box; TextAlign.Center only centers lines within the
     * Text's own width, so the modifier decides where the label sits.
     */
    @Composable
    fun Indicator(
        indicatorValue: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal),
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Text(text = indicatorValue, style = style, textAlign = TextAlign.Center)
        }
    }

    // Draws the part of the track from the start up to the current value.
    private fun drawTrack(
        sliderState: SliderState,
        inactiveTrackColor: Color,
        cornerRadius: CornerRadius,
        scope: DrawScope,
    ) {
        // The fraction scales the canvas width, so a fraction of 0.25 on a 200px track gives a
        // 50px rectangle from the left edge, always as tall as the canvas.
        val sliderFraction = getSliderFraction(sliderState)

        val sliderValueSize =
            Size(
                width = scope.size.width * sliderFraction,
                height = scope.size.height
            )

        scope.drawRoundRect(
            color = inactiveTrackColor,
            size = sliderValueSize,
            cornerRadius = cornerRadius
        )
    }

    // Draws the part of the track between the range's start and end.
    private fun drawRangeTrack(
        rangeSliderState: RangeSliderState,
        inactiveTrackColor: Color,
        cornerRadius: CornerRadius,
        scope: DrawScope,
    ) {
        // The overlay's left edge is the start fraction times the width; y is 0, so it spans the
        // full height.
        val start = Offset(
            x = scope.size.width * getRangeStartFraction(rangeSliderState),
            y = 0f
        )

        // The width is what remains after subtracting both fractions; on a 200px track with start
        // 0.2 and end 0.3, the rectangle starts at 40px and is 100px wide, ending at 140px.
        val end = Size(
            width = scope.size.width * (1 - getRangeEndFraction(rangeSliderState) - getRangeStartFraction(rangeSliderState)),
            height = scope.size.height
        )

        // Only this rectangle uses inactiveTrackColor; the track to its left and right keeps the
        // activeTrackColor background.
        scope.drawRoundRect(
            color = inactiveTrackColor,
            topLeft = start,
            size = end,
            cornerRadius = cornerRadius
        )
    }
}
