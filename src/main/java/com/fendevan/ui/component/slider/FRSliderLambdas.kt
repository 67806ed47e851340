/*
 * Keeps ready-made composable lambdas that render FRSlider in fixed demo setups and an integer
 * indicator label. Each lambda is a val of the object, so it is created once, and it only forwards
 * to the Content function of a matching nested object. Every slider gets a literal value and an
 * onValueChange that does nothing, so user input never moves the value it is given. The setups
 * differ only in range, label variant and enabled flag.
 */
package com.fendevan.ui.component.slider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.CommonString

internal object FRSliderLambdas {

    /**
     * Takes an Int and hands it to IntLabelLambda.Content, which draws it as plain decimal text.
     */
    val intLabelLambda: @Composable (Int) -> Unit = {
        IntLabelLambda.Content(it)
    }

    val basicSliderLambda: @Composable () -> Unit = {
        BasicSliderLambda.Content()
    }

    val valueRangeSliderLambda: @Composable () -> Unit = {
        ValueRangeSliderLambda.Content()
    }

    val subtitleSliderLambda: @Composable () -> Unit = {
        SubtitleSliderLambda.Content()
    }

    val disabledSliderLambda: @Composable () -> Unit = {
        DisabledSliderLambda.Content()
    }

    object IntLabelLambda {
        @Composable
        fun Content(value: Int) {
            // The indicator receives text, not a number; for example, 42 becomes "42" with no
            // grouping or formatting.
            FRPlainSliderDefaults.Indicator(indicatorValue = value.toString())
        }
    }

    object BasicSliderLambda {
        @Composable
        fun Content() {
            // The smallest setup uses a 0F..3F range with no labels argument, and the starting
            // value 1F lies inside that range.
            FRSlider(
                modifier = Modifier.fillMaxWidth(),
                value = 1F,
                valueRange = 0F.rangeTo(3F),
                enabled = true,
                onValueChange = ::ignoreValueChange
            )
        }

        /**
         * Matches the (Float) -> Unit shape that onValueChange expects and ignores the value it
         * receives.
         */
        private fun ignoreValueChange(value: Float) {}
    }

    object ValueRangeSliderLambda {
        @Composable
        fun Content() {
            // Uses the default ValueRange, whose DecimalFormat needs API 24, over the same large
            // 1F..499915F range that the other two sliders use.
            FRSlider(
                modifier = Modifier.fillMaxWidth(),
                value = 1F,
                valueRange = 1F.rangeTo(499915F),
                labels = SliderLabels.ValueRange(),
                enabled = true,
                onValueChange = ::ignoreValueChange
            )
        }

        private fun ignoreValueChange(value: Float) {}
    }

    object SubtitleSliderLambda {
        @Composable
        fun Content() {
            // Gives the ends custom titles and subtitles instead of formatted numbers.
            FRSlider(
                modifier = Modifier.fillMaxWidth(),
                value = 1F,
                valueRange = 1F.rangeTo(499915F),
                labels = SliderLabels.CustomWithSubtitle(
                    startTitle = CommonString.TextString("Start"),
                    startSubtitle = CommonString.TextString("Start Subtitle"),
                    endTitle = CommonString.TextString("End"),
                    endSubtitle = CommonString.TextString("End Subtitle")
                ),
                enabled = true,
                onValueChange = ::ignoreValueChange
            )
        }

        private fun ignoreValueChange(value: Float) {}
    }

    object DisabledSliderLambda {
        @Composable
        fun Content() {
            // The only disabled slider; its value of 100000f sits inside 1F..499915F.
            FRSlider(
                modifier = Modifier.fillMaxWidth(),
                value = 100000f,
                valueRange = 1F.rangeTo(499915F),
                labels = SliderLabels.CustomWithSubtitle(
                    startTitle = CommonString.TextString("Start"),
                    startSubtitle = CommonString.TextString("Start Subtitle"),
                    endTitle = CommonString.TextString("End"),
                    endSubtitle = CommonString.TextString("End Subtitle")
                ),
                enabled = false,
                onValueChange = ::ignoreValueChange
            )
        }

        private fun ignoreValueChange(value: Float) {}
    }
}
