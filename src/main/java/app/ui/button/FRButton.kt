/*
 * Draws a button on a Material 3 Surface whose content is an optional icon, optional text, or both
 * in one row, sized and colored from ButtonDimens and ButtonColors2. Background, content and icon
 * colors switch to their disabled variants when enabled is false. With no indication, the Surface
 * takes clicks and reports them to the passed interactionSource. With an indication, the Surface
 * is disabled and the inner row becomes clickable, drawing that indication instead.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.common.TintedIcon
import com.fendevan.ui.util.Icon

@Composable
fun FRButton(
    modifier: Modifier = Modifier,
    icon: TintedIcon? = null,
    text: String? = null,
    enabled: Boolean = true,
    colors: ButtonColors2,
    dimens: ButtonDimens,
    textStyle: TextStyle,
    border: BorderStroke? = null,
    indication: Indication? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Each color is recomputed only when enabled or the colors object changes; the disabled icon
    // tint reuses disabledContentColor.
    val backgroundColor = remember(enabled, colors) {
        if (enabled) colors.backgroundColor else colors.disabledBackgroundColor
    }
    val contentColor = remember(enabled, colors) {
        if (enabled) colors.contentColor else colors.disabledContentColor
    }
    val iconTint = remember(enabled, colors) {
        if (enabled) colors.iconTint else colors.disabledContentColor
    }

    // Keyed on whether icon and text are present, not on their values, so editing the text alone
    // keeps the padding. Icon only gives contentPaddingIconOnly, while text only or icon plus text
    // gives contentPadding.
    val contentPadding = remember(icon != null, text != null, dimens) {
        if (icon != null && text == null) dimens.contentPaddingIconOnly else dimens.contentPadding
    }
    val shape = RoundedCornerShape(dimens.cornerRadius)

    // With a custom indication the surface itself is not clickable; the content row handles clicks instead.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = indication == null && enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        interactionSource = interactionSource,
    ) {
        ProvideTextStyle(value = MaterialTheme.typography.labelLarge) {
            val contentModifier =
                if (indication != null) {
                    // This local shadows the parameter, so in this branch row presses go to a
                    // source remembered here, not the one the caller passed.
                    val interactionSource = remember { MutableInteractionSource() }
                    // clickable comes after padding, so the click area and the indication cover
                    // the padded-in content, not the padding band.
                    Modifier
                        .defaultMinSize(
                            minWidth = dimens.widthMin,
                            minHeight = dimens.heightMin
                        )
                        .padding(contentPadding)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = enabled,
                            onClick = onClick
                        )
                } else {
                    // The same minimum size and padding without a click handler, since the Surface
                    // handles clicks in this case.
                    Modifier
                        .defaultMinSize(
                            minWidth = dimens.widthMin,
                            minHeight = dimens.heightMin
                        )
                        .padding(contentPadding)
                }
            Row(
                modifier = contentModifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    icon.Icon(
                        modifier = Modifier.size(dimens.iconSize),
                        color = iconTint
                    )
                }
                // The spacer is added only when both an icon and text are shown, so a single item
                // stays centered with no extra gap.
                if (icon != null && text != null) {
                    Spacer(Modifier.width(dimens.contentSpacing))
                }
                if (text != null) {
                    // The explicit textStyle is used as the style here.
                    Text(
                        text = text,
                        style = textStyle
                    )
                }
            }
        }
    }
}
