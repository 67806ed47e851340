/*
 * Inline button composables. Three color variants feed one shared path. `blueButtonInline` and
 * `secondaryButtonInline` take their colors from the theme and pass them to `buttonInline`.
 * `buttonInline` turns the corner radius into a fixed `ButtonDimens`, and `buttonInlineWithDimens`
 * adds a centered `body14` text style before handing everything to `FRButton`. `proButtonInline`
 * skips that path: it builds a Material `Button` directly so a gradient brush can fill it.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.TintedIcon
import theme.FRTheme

/**
 * Blue variant; the optional icon is passed through unchanged.
 */
@Composable
fun blueButtonInline(
    modifier: Modifier = Modifier,
    text: String?,
    icon: TintedIcon? = null,
    cornerRadius: Int = 8,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val themeColors = FRTheme.colors
    // Keyed on the theme colors object, so the lookup reruns only when `FRTheme.colors` yields a
    // different instance.
    val colors = remember(
        key1 = themeColors,
        calculation = {
            themeColors.button.blue
        },
    )

    buttonInline(
        modifier = modifier,
        icon = icon,
        text = text,
        colors = colors,
        enabled = enabled,
        cornerRadius = cornerRadius,
        onClick = onClick,
    )
}

/**
 * Takes no icon parameter, so this outline-colored variant always shows text only.
 */
@Composable
fun secondaryButtonInline(
    modifier: Modifier = Modifier,
    text: String?,
    enabled: Boolean = true,
    cornerRadius: Int = 8,
    onClick: () -> Unit,
) {
    val themeColors = FRTheme.colors
    val colors = remember(
        key1 = themeColors,
        calculation = {
            themeColors.button.outline
        },
    )

    buttonInline(
        modifier = modifier,
        text = text,
        colors = colors,
        enabled = enabled,
        cornerRadius = cornerRadius,
        onClick = onClick,
    )
}

/**
 * `cornerRadius` is an `Int` read as dp, so the default 8 becomes 8.dp.
 */
@Composable
fun buttonInline(
    modifier: Modifier = Modifier,
    icon: TintedIcon? = null,
    text: String?,
    colors: ButtonColors2,
    enabled: Boolean = true,
    cornerRadius: Int = 8,
    onClick: () -> Unit,
) {
    // Keyed only on `cornerRadius`, since every other size here is constant. An unspecified
    // minimum width lets the width follow the content, while the height never drops below 32dp.
    val dimens = remember(cornerRadius) {
        ButtonDimens(
            widthMin = Dp.Unspecified,
            heightMin = 32.dp,
            cornerRadius = cornerRadius.dp,
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 4.dp,
            ),
            contentPaddingIconOnly = PaddingValues(6.dp),
            iconSize = 20.dp,
            contentSpacing = 10.dp,
        )
    }
    buttonInlineWithDimens(
        modifier = modifier,
        colors = colors,
        dimens = dimens,
        icon = icon,
        text = text,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Entry point for callers that bring their own `ButtonDimens`; only the text style is added here.
 */
@Composable
fun buttonInlineWithDimens(
    modifier: Modifier = Modifier,
    colors: ButtonColors2,
    dimens: ButtonDimens,
    icon: TintedIcon? = null,
    text: String?,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val typography = FRTheme.typography
    // The style is rebuilt only when the theme typography object changes.
    val textStyle = remember(
        key1 = typography,
        calculation = {
            typography.body14
                .copy(
                    textAlign = TextAlign.Center,
                )
        },
    )
    FRButton(
        modifier = modifier,
        icon = icon,
        text = text,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        dimens = dimens,
        textStyle = textStyle,
    )
}

/**
 * `text` is non-null here, unlike the other variants.
 */
@Composable
fun proButtonInline(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    cornerRadius: Int = 8,
    onClick: () -> Unit,
) {
    val themeColors = FRTheme.colors
    val proColors = remember(
        key1 = themeColors,
        calculation = {
            themeColors.button.pro
        },
    )
    // A transparent container and zero content padding let the inner `Box` paint the gradient
    // right up to the rounded shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(),
    ) {
        // The gradient is drawn by the inner box, not by the button container.
        val brush = proColors.brush!!
        // Padding comes after `background`, so the gradient covers the whole box while the text
        // sits 12dp in from the sides and 4dp from the top and bottom.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(brush)
                .then(modifier)
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp,
                ),
        ) {
            // The text color comes from the pro colors instead of the Material defaults.
            Text(
                text = text,
                color = proColors.contentColor,
            )
        }
    }
}
