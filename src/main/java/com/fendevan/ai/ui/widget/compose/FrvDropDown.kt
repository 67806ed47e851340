/*
 * Renders a labelled, tappable field that shows the title of the option matching the current
 * value, or a faded placeholder when nothing matches. The composable never opens a menu: a tap
 * only calls onClick, so the caller keeps the open state and any option list. Only the lookup
 * result decides what the field shows; the label and arrow look the same whatever is selected.
 */
package com.fendevan.ai.ui.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fendevan.ai.R
import theme.FRTheme

@Composable
fun FrvDropDown(
    modifier: Modifier = Modifier,
    title: String,
    required: Boolean = true,
    placeholder: String = "",
    value: String? = null,
    options: List<DropDownOption> = emptyList(),
    onClick: () -> Unit = {},
) {

    val colors = FRTheme.colors
    val typography = FRTheme.typography
    // The first option whose value equals value wins, so duplicate values show the earliest title;
    // with no match, or no options, text stays null and the placeholder is used.
    val text = run {
        val option = options.firstOrNull {
            it.value == value
        }
        option?.title
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the suffix gets the secondary colour; the title keeps the primary colour set on
            // the Text below.
            val annotatedText = buildAnnotatedString {
                append(title)
                if (!required) {
                    withStyle(style = SpanStyle(color = colors.text.secondary)) {
                        append(" (Optional)")
                    }
                }
            }

            Text(
                text = annotatedText,
                color = colors.text.primary,
                style = typography.body.small
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Modifier order matters here: clip comes before background so the fill has rounded
        // corners, and clickable comes before padding so the whole 48dp box, padding included,
        // takes taps and its ripple stays inside the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color = Color(0xFF26282D))
                .border(
                    width = 1.dp,
                    color = Color(0xFF313339),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(
                    onClick = onClick
                )
                .padding(
                    horizontal = 16.dp
                ),
            contentAlignment = Alignment.CenterStart,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null text falls back to the placeholder in primary colour at 15% alpha; with
                // the default empty placeholder, the field shows only the arrow.
                Text(
                    text = text ?: placeholder,
                    color = if (text != null) colors.text.primary else colors.text.primary.copy(alpha = 0.15f),
                    style = typography.body.regular,
                )
                // The arrow icon is drawn with the same size and tint whether or not a value is
                // selected.
                Icon(
                    painter = painterResource(R.drawable.ai_ic_down_arrow),
                    contentDescription = "Expand",
                    modifier = Modifier
                        .size(20.dp),
                    tint = colors.text.secondary
                )
            }
        }

    }
}
