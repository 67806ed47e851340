/*
 * Draws the credit tip as a fixed-size, translucent dark bubble with centred text and a small
 * upward arrow. The bubble and arrow are painted behind the content as one path. The 6dp top
 * padding sits before the size modifiers, so the drawn area starts below that padding and the
 * arrow reaches up into it.
 */
package credit.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.FRTheme
import com.fendevan.credit.R

internal object UseCreditsTipContent {

    @Composable
    fun content() {
        // The Box bounds include 6dp of top padding above the bubble body, so its arrow, drawn
        // 6dp above the body's top edge, stays inside these bounds.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .width(187.dp)
                .height(44.dp)
                .drawBehind { drawTipBackground(this) },
            contentAlignment = Alignment.TopStart,
        ) {
            // Centred inside the bubble, with 16dp side padding keeping the text off the rounded
            // corners.
            Text(
                text = stringResource(R.string.credit_use_credits_tip),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 16.dp, end = 16.dp),
                color = FRTheme.colors.base.white.normal,
                style = FRTheme.typography.body.medium,
            )
        }
    }

    // Rounded bubble with a small arrow on its top edge pointing at the anchor
    private fun drawTipBackground(drawScope: DrawScope) {
        with(drawScope) {
            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = size.width,
                        bottom = size.height,
                        cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                    ),
                )
                // The arrow is a triangle with a 12dp base from 20dp to 32dp along the top edge
                // and its apex 6dp up at 26dp. That 26dp matches the x offset subtracted in
                // CreditBalanceDetailView, so the apex lands under the icon's centre.
                moveTo(20.dp.toPx(), 0f)
                lineTo(26.dp.toPx(), -6.dp.toPx())
                lineTo(32.dp.toPx(), 0f)
                close()
            }
            // An ARGB literal: black with alpha 0xa6 (166/255, about 65% opaque), filling both the
            // body and the arrow.
            drawPath(path, Color(0xa6000000))
        }
    }
}
