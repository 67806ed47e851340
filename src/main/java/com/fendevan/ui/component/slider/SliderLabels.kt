/*
 * Defines the closed set of end-label styles for a slider: numbers formatted from the value range,
 * a start and end text, or titles with subtitles.
 */
package com.fendevan.ui.component.slider

import android.icu.text.DecimalFormat
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Immutable
import app.ui.common.CommonString

sealed interface SliderLabels {

    /**
     * Requires API 24 because the label format comes from android.icu's DecimalFormat. Each
     * instance built with the default gets a new DecimalFormat.
     */
    @Immutable
    @RequiresApi(24)
    data class ValueRange(
        val labelFormat: DecimalFormat = DecimalFormat()
    ) : SliderLabels

    @Immutable
    data class Custom(
        val start: CommonString,
        val end: CommonString
    ) : SliderLabels

    @Immutable
    data class CustomWithSubtitle(
        val startTitle: CommonString,
        val startSubtitle: CommonString,
        val endTitle: CommonString,
        val endSubtitle: CommonString
    ) : SliderLabels
}
