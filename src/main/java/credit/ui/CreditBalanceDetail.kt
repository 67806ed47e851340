/*
 * Shows one row with two credit amounts and an alert icon that opens a tip popup. Each layout pass
 * records the icon's window bounds into state. The popup's position provider reads that state, so
 * the tip lines up with the icon rather than with the popup's own anchor. Tapping the icon flips
 * the expanded flag. A back press or a tap outside clears it. UseCreditsTipContent supplies the
 * tip's drawing, and its arrow geometry must stay in step with the offsets computed here.
 */
package credit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import theme.FRTheme
import app.permission.DeviceUtils
import router.ServiceLocator
import com.fendevan.credit.R

/**
 * Both amounts are inserted through string templates, so they use Float's default text form, e.g.
 * 12f shows as "12.0".
 */
@Composable
fun CreditBalanceDetailView(value: Float, balance: Float, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Remembered per composition of this row, so the tip starts closed whenever the row
        // re-enters composition.
        var isExpanded by remember {
            mutableStateOf(false)
        }
        // Stays Rect.Zero until the first layout. The popup can only open after a tap, and by then
        // real bounds have been recorded.
        var imageBounds by remember {
            mutableStateOf(Rect.Zero)
        }
        // The alert icon is the only interactive element: it toggles the tip and reports where it
        // sits on screen.
        Image(
            painter = painterResource(R.drawable.credit_topup_alert),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .clickable {
                    isExpanded = !isExpanded
                }
                .onGloballyPositioned {
                    // Window-relative pixels, the same space the position provider returns its
                    // offset in, so no conversion is needed.
                    imageBounds = it.boundsInWindow()
                }
        )
        // The popup is composed only while expanded, so closing it removes it entirely instead of
        // hiding it.
        if (isExpanded) {
            // Focusable, so it takes back presses and outside taps, both of which route through
            // onDismissRequest to reset the flag.
            Popup(
                popupPositionProvider = object : PopupPositionProvider {
                    // Positions the tip below the icon, with its arrow under the icon's centre
                    override fun calculatePosition(
                        anchorBounds: IntRect,
                        windowSize: IntSize,
                        layoutDirection: LayoutDirection,
                        popupContentSize: IntSize
                    ): IntOffset {
                        // Centres the arrow under the icon and leaves a gap below it. Example: an
                        // icon spanning 100–140px gives a centre of 120, so x = 120 − 26dp. y =
                        // icon bottom + 2dp, where the arrow's apex (the top of the tip's bounds)
                        // sits, 2dp below the icon. Both values must follow the arrow geometry in
                        // UseCreditsTipContent.
                        return IntOffset(
                            ((imageBounds.left + imageBounds.right) / 2f - DeviceUtils.dpToPx(
                                ServiceLocator.getContext(),
                                26f
                            )).toInt(),
                            imageBounds.bottom.toInt() + DeviceUtils.dpToPx(
                                ServiceLocator.getContext(),
                                2f
                            )
                        )
                    }
                },
                onDismissRequest = {
                    isExpanded = false
                },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                ),
            ) {
                // Content is a fixed 187×44dp bubble plus 6dp headroom for its arrow.
                UseCreditsTipContent.content()
            }
        }

        // The product label is built from the app-name resource followed by " Pro: " and the
        // value.
        Text(
            text = stringResource(R.string.common_app_name) + " Pro: $value",
            modifier = Modifier.padding(start = 4.dp), color = FRTheme.colors.text.other,
            style = FRTheme.typography.body.small
        )
        Spacer(modifier = Modifier.width(4.dp))
        // A 12dp-tall, 1dp-wide separator with a 4dp spacer on each side.
        VerticalDivider(
            modifier = Modifier
                .background(FRTheme.colors.text.other)
                .height(12.dp)
                .width(1.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Top-up and promo: $balance",
            color = FRTheme.colors.text.other,
            style = FRTheme.typography.body.small
        )
    }
}
