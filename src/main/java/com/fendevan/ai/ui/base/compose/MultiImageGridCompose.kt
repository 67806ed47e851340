/*
 * Draws a reference-image picker: a counter label above either one large add area, shown when
 * nothing is picked, or a two-column grid of square tiles. The grid always lays out maxCount
 * slots. It fills them in order with picked images, then one add tile, then transparent
 * placeholders. The caller owns the list, and taps are only reported back through onAddClick and
 * onItemClick. A separate layout shows a single picture with corners rounded by Glide.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fendevan.ai.R
import com.fendevan.ui.util.Image
import com.skydoves.landscapist.glide.GlideImage
import app.ext.dpToPixelsInt
import app.ui.common.PlainIcon
import theme.FRTheme

/**
 * selectedImages is read by index, so its order sets the tile order; maxCount sets both the
 * counter's denominator and the number of grid slots.
 */
@Composable
fun MultiImageGridCompose(
    modifier: Modifier = Modifier,
    selectedImages: List<String>,
    maxCount: Int = 4,
    onAddClick: () -> Unit = {},
    onItemClick: (Int) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Counter label
        Text(
            text = "Reference image ${selectedImages.size}/$maxCount",
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = FRTheme.typography.body.regular,
            color = FRTheme.colors.text.primary
        )

        // An empty list skips the grid and shows one square add area as wide as the column.
        if (selectedImages.isEmpty()) {
            // Scenario 1: 0 images - Empty state area
            EmptyStateArea(onAddClick = onAddClick, modifier = Modifier)
        } else {
            // Scenario 2: >=1 images - Grid layout
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    items(count = maxCount) { itemIndex ->
                        if (itemIndex < selectedImages.size) {
                            // Example with maxCount 4 and 2 images: slots 0 and 1 show images,
                            // slot 2 is the add tile and slot 3 is blank. With 4 images every slot
                            // is an image and no add tile appears. Only the first maxCount entries
                            // are ever shown.
                            val url = selectedImages[itemIndex]
                            // Only the delete icon inside the tile passes this index to
                            // onItemClick; tapping the rest of the image does nothing.
                            ImageGridItem(
                                url = url,
                                onDelete = { onItemClick(itemIndex) }
                            )
                        } else if (itemIndex == selectedImages.size && selectedImages.size < maxCount) {
                            // Appears right after the last image, and only while a slot is left.
                            AddImageGridItem(onAdd = onAddClick)
                        } else {
                            EmptyGridItem()
                        }
                    }
                }
            )
        }
    }
}

// 单图选择时的布局
@Composable
fun SingleImageSelectLayout(modifier: Modifier = Modifier, imageUrl: String?) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The radius is converted from dp to pixels because Glide's RoundedCorners transform works
        // on the bitmap in pixels.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.align(Alignment.Center),
            requestOptions = {
                RequestOptions.bitmapTransform(RoundedCorners(8.dpToPixelsInt()))
            }
        )
    }
}

// 点击添加按钮的磁贴
@Composable
private fun AddImageGridItem(
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes the tile a square as wide as its grid column. Clipping before the
    // background keeps the fill inside the rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(FRTheme.colors.background._2)
            .border(1.dp, Color(0x14FFFFFF), RoundedCornerShape(8.dp))
            .clickable { onAdd() },
        contentAlignment = Alignment.Center
    ) {
        PlainIcon.PlainResIcon(R.drawable.ai_ic_add_photo).Image(Modifier.align(Alignment.Center))
    }
}

// 空占位的磁贴
@Composable
private fun EmptyGridItem(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(Color.Transparent)
    )
}

// 展示图片的磁贴
@Composable
private fun ImageGridItem(
    url: String,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The inner 3dp padding leaves an 18dp icon, and an 18dp touch area, inside this slot.
    val CLIP_SIZE = 24.dp
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(shape = RoundedCornerShape(8.dp))
            .border(1.dp, Color(0x14FFFFFF), RoundedCornerShape(8.dp))
            .background(FRTheme.colors.background._2),
        contentAlignment = Alignment.TopStart
    ) {
        // fitCenter scales the whole picture to fit the square, so odd shapes show the tile
        // background around them instead of being cropped.
        GlideImage(
            imageModel = { url },
            modifier = Modifier.align(Alignment.Center),
            requestOptions = { RequestOptions.fitCenterTransform() }
        )
        // Modifier order matters here: the 5dp outer padding insets the slot from the top-right
        // corner, and the 0.7 alpha dims the icon over the image.
        PlainIcon.PlainResIcon(R.drawable.ic_background_image_delete).Image(
            Modifier
                .align(Alignment.TopEnd)
                .padding(5.dp)
                .size(CLIP_SIZE)
                .padding(3.dp)
                .alpha(0.7f)
                .clickable {
                    onDelete()
                }
        )
    }
}

/**
 * Same square and icon as the grid's add tile, but it spans the full width, has no border and is
 * clickable everywhere.
 */
@Composable
private fun EmptyStateArea(
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(FRTheme.colors.background._2)
            .aspectRatio(1f)
            .clickable {
                onAddClick()
            },
        contentAlignment = Alignment.Center
    ) {
        PlainIcon.PlainResIcon(R.drawable.ai_ic_add_photo).Image(Modifier.align(Alignment.Center))
    }
}
