/*
 * Renders a tip card with a centred title, a good-example section, a bad-example section and a
 * full-width confirm button. GoodBadTip builds the card and calls GoodBadBody twice, once with the
 * good content and once with the bad, each with its own drawable icon. GoodBadBody stacks an
 * icon-and-title row, a message, and a horizontally scrolling row of Glide-loaded images. Neither
 * function holds state; the only outward action is the button, which calls onGotIt.
 */
package tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.imageloader.transform.CenterCropRoundCornerTransform
import app.ui.button.blueButtonInline
import app.ui.common.PlainIcon
import com.bumptech.glide.request.RequestOptions
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBody
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBodyContent
import com.fendevan.ui.util.Image
import com.skydoves.landscapist.glide.GlideImage
import theme.FRTheme

/**
 * Draws one section of the tip; the caller's modifier sets its spacing, and the images come
 * straight from body.images in list order.
 */
@Composable
internal fun GoodBadBody(
    modifier: Modifier = Modifier,
    icon: PlainIcon,
    body: AIVendorAppUIGoodBadBodyContent
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon.Image()
            Text(
                modifier = Modifier.padding(start = 8.dp, top = 5.dp),
                text = body.title,
                color = FRTheme.colors.text.primary,
                style = FRTheme.typography.heading.small
            )
        }

        Text(
            text = body.message,
            color = FRTheme.colors.text.secondary,
            style = FRTheme.typography.body.regular,
        )

        LazyRow(
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // Each image is fixed at 110dp tall, and its width follows from its own
            // width-to-height ratio because matchHeightConstraintsFirst lets the height constraint
            // set the size first; for example, a 400 by 200 image gives ratio 2.0 and a 220dp-wide
            // slot.
            itemsIndexed(body.images) { index, image ->
                GlideImage(
                    imageModel = {
                        image.url
                    },
                    modifier = Modifier
                        .height(110.dp)
                        .aspectRatio(
                            image.width * 1.0f / image.height,
                            matchHeightConstraintsFirst = true
                        )
                        .padding(
                            start = when (index) {
                                // The first image has no start gap, so the row lines up with the
                                // text above it. Later images get 12dp. Because the padding comes
                                // after aspectRatio, it is taken from inside the slot: a 220dp
                                // slot leaves 208dp for the picture.
                                0 -> 0.dp
                                else -> 12.dp
                            }
                        ),
                    requestOptions = {
                        RequestOptions.bitmapTransform(
                            CenterCropRoundCornerTransform(
                                LocalContext.current,
                                8
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Public entry point: shows the whole tip from one AIVendorAppUIGoodBadBody and reports the
 * confirm tap through onGotIt.
 */
@Composable
fun GoodBadTip(
    uiTip: AIVendorAppUIGoodBadBody,
    onGotIt: () -> Unit = { }
) {
    // The navigationBarsPadding insets keep the card's content clear of the system navigation bar.
    Card(
        modifier = Modifier
            .navigationBarsPadding(),
        colors = CardDefaults.cardColors(containerColor = FRTheme.colors.background.block)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // align overrides the Column's Start alignment for this child only, so the title is
            // centred while both sections stay left-aligned.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 14.dp),
                text = uiTip.title,
                color = FRTheme.colors.text.primary,
                style = FRTheme.typography.heading.large,
            )

            // good
            GoodBadBody(
                modifier = Modifier.padding(top = 20.dp),
                icon = PlainIcon.PlainResIcon(com.fendevan.ai.R.drawable.ai_ic_tip_good),
                body = uiTip.good
            )

            // bad
            GoodBadBody(
                modifier = Modifier.padding(top = 20.dp),
                icon = PlainIcon.PlainResIcon(com.fendevan.ai.R.drawable.ai_ic_tip_bad),
                body = uiTip.bad
            )

            // The button is always enabled and calls onGotIt. Its default is an empty lambda, so a
            // caller that passes nothing gets a button that does nothing.
            blueButtonInline(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                text = stringResource(id = com.fendevan.credit.R.string.common_got_it),
                enabled = true,
                onClick = {
                    onGotIt()
                }
            )
        }
    }
}
