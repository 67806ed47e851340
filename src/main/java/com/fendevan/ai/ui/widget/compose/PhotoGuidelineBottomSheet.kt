/*
 * Renders a photo guideline sheet with a centered title, a sideways-scrolling row of guideline
 * cards and a full-width confirm button that calls onConfirm. PhotoGuidelineContent passes each
 * PhotoGuidelineItem, with its one-based position, to PhotoGuidelineItemView. That view shows a
 * square cropped image, a title and a bulleted list of tips drawn by PhotoGuidelineTipItem. Each
 * composable reads typography and colors from FRTheme on its own. No state is held here, so the
 * caller owns the item list and decides what confirming does.
 */
package com.fendevan.ai.ui.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.ext.dpToPixelsInt
import app.ui.button.blueButtonInline
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import theme.FRTheme

/**
 * Stacks the sheet in a column with the popup background color, and navigationBarsPadding keeps
 * the button clear of the system navigation bar.
 */
@Composable
internal fun PhotoGuidelineContent(
    guidelines: List<PhotoGuidelineItem>,
    onConfirm: () -> Unit,
) {
    val typo = FRTheme.typography
    val colors = FRTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background.popup)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = com.fendevan.core.R.string.template_ai_asset_guideline_title),
                color = colors.text.primary,
                fontWeight = FontWeight.Bold,
                style = typo.heading.large,
            )
        }
        // The 20dp content padding insets the first and last cards to line up with the button's
        // side padding, with 12dp gaps between cards, and an empty list leaves the row blank.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // itemsIndexed counts from zero, so adding one makes the first card number 1 in any
            // fallback title.
            itemsIndexed(guidelines) { index, item ->
                PhotoGuidelineItemView(
                    index = index + 1,
                    item = item,
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Horizontal padding is applied after fillMaxWidth, so the button ends up 40dp narrower
        // than the sheet.
        blueButtonInline(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 20.dp),
            text = stringResource(id = com.fendevan.core.R.string.template_ai_asset_guideline_get_it),
            onClick = onConfirm,
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Each card is fixed at 360dp wide to match its square image, so long titles and tips wrap within
 * that width.
 */
@Composable
private fun PhotoGuidelineItemView(
    index: Int,
    item: PhotoGuidelineItem,
) {
    val typo = FRTheme.typography
    val colors = FRTheme.colors
    Column(
        modifier = Modifier.width(360.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Corners are rounded twice: Glide bakes an 8dp radius, converted to pixels, into the
        // bitmap, and clip also rounds the composable's bounds. ContentScale.Crop fills the square
        // without stretching the image.
        GlideImage(
            imageModel = { item.imageUrl },
            modifier = Modifier
                .size(360.dp)
                .clip(RoundedCornerShape(8.dp)),
            requestOptions = {
                RequestOptions.bitmapTransform(RoundedCorners(8.dpToPixelsInt()))
            },
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Falls back to a numbered title when the item has none
        val guideTitle = if (item.guideTitle.isNullOrEmpty()) {
            // The index is passed as the format argument of the string resource.
            stringResource(id = com.fendevan.core.R.string.template_ai_asset_guideline_photo_title, index)
        } else {
            item.guideTitle
        }
        Text(
            text = guideTitle,
            color = colors.text.primary,
            style = typo.heading.small,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tips are drawn eagerly in list order in a plain Column, and an empty list shows
            // nothing under the title.
            item.tips.forEach { tip ->
                PhotoGuidelineTipItem(tip)
            }
        }
    }
}

/**
 * Prefixes a bullet to the tip and indents it 4dp in the secondary text color.
 */
@Composable
private fun PhotoGuidelineTipItem(
    tip: String,
) {
    val typo = FRTheme.typography
    val colors = FRTheme.colors
    Text(
        text = "• $tip",
        modifier = Modifier.padding(start = 4.dp),
        color = colors.text.secondary,
        style = typo.body.regular,
    )
}
