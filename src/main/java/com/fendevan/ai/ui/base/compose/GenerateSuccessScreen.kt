/*
 * Renders the screen shown after image generation, driven entirely by a GenerateSuccessUiState
 * snapshot and reporting every user action through GenerateSuccessCallbacks. The layout is a fixed
 * top bar, a weighted middle area and a fixed bottom bar. The middle area switches on the photo
 * count: exactly one photo gets a scrollable column with a large image, action buttons and
 * details, while any other count, including zero, gets a two-column lazy grid. PhotoItem,
 * PromptSection and GenerationDetailsCard are shared by both layouts. The only local state is the
 * compare-press flag in PhotoItem and the expand flag in PromptSection.
 */
package com.fendevan.ai.ui.base.compose

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import button.blueButtonInline
import app.glide.drawable.DrawableCacheKey
import com.bumptech.glide.request.RequestOptions
import com.fendevan.ai.R
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.ui.component.layout.FRColumnWithDividers
import com.skydoves.landscapist.glide.GlideImage
import divider.Divider
import theme.FRTheme

/**
 * generate success 页面
 */
@Composable
fun GenerateSuccessScreen(
    uiState: GenerateSuccessUiState,
    callbacks: GenerateSuccessCallbacks,
    modifier: Modifier = Modifier,
) {
    // The Box fills the screen and paints the theme background behind everything, so children
    // never need their own background for the page.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(FRTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The column order gives the top bar and bottom bar their natural heights, and the middle
        // column below takes the remaining height through weight(1f).
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部工具栏
            TopBar(callbacks.onMoreClick)

            // 照片内容区域
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 比例标签
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The ratio tag is drawn only for a non-null, non-empty string. Otherwise the
                    // Row is empty and takes no height, so the photos move up.
                    if (!uiState.ratio.isNullOrEmpty()) {
                        val borderShape = RoundedCornerShape(4.dp)
                        // The modifier order is clip, then border, then padding, so the border
                        // hugs the rounded outline and the 8dp/2dp padding stays inside it.
                        Text(
                            text = uiState.ratio,
                            modifier = Modifier
                                .clip(borderShape)
                                .border(1.dp, FRTheme.colors.primary, borderShape)
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 2.dp
                                ),
                            color = FRTheme.colors.textPrimary,
                            style = FRTheme.typography.caption
                        )
                    }
                }
                
                // 根据照片数量显示不同布局
                if (uiState.photoList.size == 1) {
                    // 单张照片：显示大图片 + 按钮行 + 详情
                    SinglePhotoContent(uiState, callbacks)
                } else {
                    // 多张照片：使用网格布局
                    GridPhotoContent(uiState, callbacks)
                }
            }

            // 底部操作栏
            BottomBar(callbacks.onAddToEditorClick, callbacks.onShareClick)
        }
    }
}

/**
 * 渲染顶部工具栏
 */
@Composable
private fun TopBar(onMoreClick: () -> Unit) {
    // Arrangement.End pushes the single menu icon to the trailing edge, and the 5dp end padding
    // moves it slightly away from the screen edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 5.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The 15dp padding is applied before clickable, so it spaces the icon but is not part of
        // the tap area. Only the drawable's own bounds react to taps.
        Image(
            painter = painterResource(id = R.drawable.common_menu_more),
            contentDescription = stringResource(R.string.ai_generate_success_more),
            modifier = Modifier
                .padding(15.dp)
                .clickable { onMoreClick() }
        )
    }
}

/**
 * 渲染底部操作栏
 */
@Composable
private fun BottomBar(
    onAddToEditorClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The bottom bar holds a weighted primary button, a short vertical divider and a fixed 54dp
    // share square. The button's 54dp height matches the square so both line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the add-to-editor button all width left over after the two 12dp
        // spacers, the divider and the 54dp share box.
        blueButtonInline(
            modifier = Modifier.weight(1f).height(54.dp),
            text = stringResource(R.string.ai_text_to_photo_add_to_editor),
            cornerRadius = 8,
            onClick = onAddToEditorClick
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The 20dp divider sits between equal 12dp spacers and is tinted with textPrimary at 15%
        // alpha, the same tint used for the details-card dividers.
        Divider(
            modifier = Modifier.height(20.dp),
            color = FRTheme.colors.textPrimary.copy(alpha = 0.15f)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The clip comes before background and clickable, so both the surface fill and the ripple
        // follow the 8dp rounded corners.
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .background(FRTheme.colors.surface)
                .clickable { onShareClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ai_ic_share),
                contentDescription = stringResource(
                    R.string.ai_generate_success_share
                )
            )
        }
    }
}

/**
 * 渲染网格照片内容
 */
@Composable
private fun GridPhotoContent(
    uiState: GenerateSuccessUiState,
    callbacks: GenerateSuccessCallbacks,
) {
    // GridCells.Fixed(2) places photos two per row. Items that must span the full width, such as
    // the prompt, details and bottom gap, use GridItemSpan(2).
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // 照片列表（一行两张）
        itemsIndexed(
            items = uiState.photoList,
            contentType = { index, _ -> index },
        ) { index, item ->
            val photoUrl = item.localSavePath
            // The aspect ratio is width divided by height. For example, 1024x768 gives about 1.33.
            // A zero height falls back to 1f so the division can never run on zero.
            val imageSize = item.imageSize
            
            // Each photo reports its own index to onPreviewClick, so the callback can tell which
            // grid cell was tapped.
            PhotoItem(
                photoUrl = photoUrl,
                ratio = if (imageSize.height > 0) imageSize.width.toFloat() / imageSize.height else 1f,
                showCompare = uiState.supportCompare,
                originalUrl = uiState.originalPhotoUrl,
                onPreviewClick = { callbacks.onPreviewClick(index) }
            )
        }
        // The prompt section is added after every photo and spans both columns, so it starts on
        // its own row even after an odd number of photos.
        item(span = { GridItemSpan(2) }) {
            PromptSection(
                promptText = uiState.promptText,
                showPromptCopy = uiState.showPromptCopy,
                onCopyClick = callbacks.onCopyClick
            )
        }

        // The details card is added only when showGenerateConfigDetail is true. When promptText is
        // non-empty, the card also contains its own PromptSection, next to the one added above.
        if (uiState.showGenerateConfigDetail) {
            item(span = { GridItemSpan(2) }) {
                GenerationDetailsCard(
                    isVNFlowKit = uiState.isVNFlowKit,
                    modelName = uiState.modelName,
                    promptText = uiState.promptText,
                    showPromptCopy = uiState.showPromptCopy,
                    showStyle = uiState.showStyle,
                    styleName = uiState.styleName,
                    styleImageUrl = uiState.styleImageUrl,
                    isAutoStyle = uiState.isAutoStyle,
                    showColorPalette = uiState.showColorPalette,
                    isAutoColorPalette = uiState.isAutoColorPalette,
                    colorPaletteList = uiState.colorPaletteList,
                    onCopyClick = callbacks.onCopyClick
                )
            }
        }

        // A Spacer with 20dp vertical padding measures 40dp tall. Spanning both columns, it leaves
        // a gap after the last grid item.
        item(span = { GridItemSpan(2) }) {
            Spacer(
                modifier = Modifier
                    .padding(vertical = 20.dp)
            )
        }
    }
}

/**
 * 渲染单张照片内容
 */
@Composable
private fun SinglePhotoContent(
    uiState: GenerateSuccessUiState,
    callbacks: GenerateSuccessCallbacks,
) {
    // The weighted parent column limits the height, so this scroll state lets the large photo,
    // buttons and details scroll together when they exceed it.
    val scrollState = rememberScrollState()
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // 照片预览区域
        if (uiState.photoList.isNotEmpty()) {
            // Only the first photo is shown here. Its index is hard-coded as 0 in onPreviewClick
            // below, which matches because this layout is used only when exactly one photo exists.
            val photo = uiState.photoList.first()
            val imageSize = photo.imageSize
            
            // The same width/height ratio rule as the grid applies, but fillMaxWidth lets the
            // image span the column. PhotoItem then derives the height from the clamped ratio.
            PhotoItem(
                photoUrl = photo.localSavePath,
                ratio = if (imageSize.height > 0) imageSize.width.toFloat() / imageSize.height else 1f,
                showCompare = uiState.supportCompare,
                originalUrl = uiState.originalPhotoUrl,
                onPreviewClick = { callbacks.onPreviewClick(0) },
                modifier = Modifier.fillMaxWidth()
            )
        }
        
        // 操作按钮行
        ActionButtonsRow(
            supportModify = uiState.supportModify,
            supportRegenerate = uiState.supportRegenerate,
            supportAIInpaint = uiState.supportAIInpaint,
            canRegenerate = uiState.canRegenerate,
            onModifyClick = callbacks.onModifyClick,
            onRegenerateClick = callbacks.onRegenerateClick,
            onAIInpaintClick = callbacks.onAIInpaintClick
        )

        if (uiState.showGenerateConfigDetail) {
            // 生成详情配置卡片
            GenerationDetailsCard(
                isVNFlowKit = uiState.isVNFlowKit,
                modelName = uiState.modelName,
                promptText = uiState.promptText,
                showPromptCopy = uiState.showPromptCopy,
                showStyle = uiState.showStyle,
                styleName = uiState.styleName,
                styleImageUrl = uiState.styleImageUrl,
                isAutoStyle = uiState.isAutoStyle,
                showColorPalette = uiState.showColorPalette,
                isAutoColorPalette = uiState.isAutoColorPalette,
                colorPaletteList = uiState.colorPaletteList,
                onCopyClick = callbacks.onCopyClick
            )
        }

        // This 20dp spacer keeps the last element from sitting flush against the bottom bar when
        // scrolled to the end.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * 图片卡片项
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun PhotoItem(
    photoUrl: String,
    originalUrl: String?,
    ratio: Float,
    showCompare: Boolean,
    onPreviewClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // isTouching is true only while the compare button is held down. It decides whether the
    // original image is drawn over the generated one.
    var isTouching by remember { mutableStateOf(false) }

    // The ratio is clamped to 0.5..2 before aspectRatio. For example, a 3000x1000 image (ratio 3)
    // is shown at 2:1, and a 500x2000 image (ratio 0.25) is shown at 1:2. centerCrop then trims
    // the overflow.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .aspectRatio(ratio.coerceIn(0.5f, 2f)),
        contentAlignment = Alignment.TopStart
    ) {
        // 主图
        if (StoragePathUtils.isSvgFile(photoUrl)) {
            // For SVG paths, the Glide model is a DrawableCacheKey flagged with isSvg = true
            // instead of the bare path, so the request goes through whatever handling that key
            // type selects.
            GlideImage(
                imageModel = {
                    val cacheKey = DrawableCacheKey(photoUrl)
                    cacheKey.isSvg = true
                    cacheKey
                },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions().centerCrop() }
            )
        } else {
            // For any other path, the plain string is handed to Glide as the model.
            GlideImage(
                imageModel = { photoUrl },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions().centerCrop() }
            )
        }

        // 原始图覆盖层 - 仅在touch时显示
        if (isTouching && originalUrl != null) {
            // Box children draw in declaration order, so this overlay covers the generated image.
            // The compare and preview buttons declared later stay on top of it. When originalUrl
            // is null, nothing is overlaid even while pressing.
            GlideImage(
                imageModel = { originalUrl },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions().centerCrop() }
            )
        }

        // Compare按钮
        if (showCompare) {
            // The 60dp touch box is larger than the 36dp icon inside it, which widens the press
            // target in the bottom-start corner.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 5.dp, bottom = 5.dp)
                    .size(60.dp)
                    .pointerInput(Unit) {
                        // onPress, not onTap, is used so the original shows for the whole time the
                        // finger is down, rather than only after a completed tap.
                        detectTapGestures(
                            onPress = {
                                isTouching = true
                                try {
                                    // awaitRelease suspends until the pointer lifts. If the
                                    // gesture is cancelled, it throws instead of returning.
                                    awaitRelease()
                                } finally {
                                    // Putting the reset in finally clears isTouching on both a
                                    // normal release and a cancelled gesture, so the original
                                    // image never stays stuck on screen.
                                    isTouching = false
                                }
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.a_ic_comparei),
                    contentDescription = stringResource(R.string.ai_generate_success_compare),
                    modifier = Modifier.size(36.dp)
                )
            }
        }

        // Preview按钮
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 5.dp, bottom = 5.dp)
                .size(44.dp)
                .clickable { onPreviewClick() },
            contentAlignment = Alignment.Center
        ) {
            // The preview icon is 20dp inside a 44dp clickable box at the bottom-end corner,
            // giving a larger tap area than the icon itself.
            Image(
                painter = painterResource(id = R.drawable.ic_ai_image_preview),
                contentDescription = stringResource(R.string.ai_generate_success_preview),
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/**
 * prompt 部分
 */
@Composable
private fun PromptSection(
    promptText: String,
    showPromptCopy: Boolean,
    onCopyClick: () -> Unit,
) {
    // The expanded flag is remembered per PromptSection instance, so the grid's prompt and the
    // details card's prompt expand independently.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.ai_generation_details_prompt),
                color = FRTheme.colors.textPrimary,
                style = FRTheme.typography.body
            )
            if (showPromptCopy) {
                Image(
                    painter = painterResource(id = R.drawable.ai_ic_copy),
                    contentDescription = stringResource(R.string.ai_generate_success_copy),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onCopyClick() }
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Collapsed text is limited to 4 lines with an ellipsis, and expanded text has no line
        // limit. animateContentSize animates the height change between the two.
        Text(
            text = promptText,
            modifier = Modifier.animateContentSize(),
            color = FRTheme.colors.textSecondary,
            maxLines = if (isExpanded) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis,
            style = FRTheme.typography.body
        )

        // The more/less toggle depends on the character count, not on the rendered line count. For
        // example, a 151-character prompt shows the toggle even if it fits in 4 lines, and a
        // 150-character prompt never shows it.
        if (promptText.length > 150) {
            Text(
                text = stringResource(
                    if (isExpanded) R.string.ai_generation_details_less else R.string.ai_generation_details_more
                ),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable { isExpanded = !isExpanded },
                color = FRTheme.colors.textPrimary,
                style = FRTheme.typography.body
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Generation details 卡片
 */
@Composable
fun GenerationDetailsCard(
    isVNFlowKit: Boolean,
    modelName: String,
    promptText: String,
    showPromptCopy: Boolean,
    showStyle: Boolean,
    styleName: String,
    styleImageUrl: String,
    isAutoStyle: Boolean,
    showColorPalette: Boolean,
    isAutoColorPalette: Boolean,
    colorPaletteList: List<String>,
    onCopyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The model row needs isVNFlowKit to be false and a non-empty modelName. The prompt section
    // needs only a non-empty promptText.
    val showModel = !isVNFlowKit && modelName.isNotEmpty()
    val showPrompt = promptText.isNotEmpty()

    // The modifier order matters here. The vertical 20dp padding comes before clip and background,
    // so it stays outside the surface card. The horizontal 16dp padding comes after them, so it
    // insets the content inside the card.
    FRColumnWithDividers(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(FRTheme.colors.surface)
            .padding(horizontal = 16.dp),
        divider = {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = FRTheme.colors.textPrimary.copy(alpha = 0.15f)
            )
        },
    ) {
        // 模型名称
        if (showModel) {
            // DetailRow places the localized model title on the left and the raw modelName on the
            // right.
            DetailRow(
                title = stringResource(R.string.ai_toggle_model_title),
                value = modelName
            )
        }

        // 提示词
        if (showPrompt) {
            // This reuses the same PromptSection as the grid, so the copy icon still depends on
            // showPromptCopy and the toggle on the 150-character rule.
            PromptSection(
                promptText = promptText,
                showPromptCopy = showPromptCopy,
                onCopyClick = onCopyClick
            )
        }

        // 样式选择
        if (showStyle) {
            // Unlike model and prompt, the style and palette sections are not gated on their
            // content here. They rely only on the showStyle and showColorPalette flags passed in.
            StyleSection(styleName, styleImageUrl, isAutoStyle)
        }

        // Color Palette
        if (showColorPalette) {
            ColorPaletteSection(isAutoColorPalette, colorPaletteList)
        }
    }
}

/**
 * Shows a palette label with either an "auto" badge or one swatch per hex entry in
 * colorPaletteList. An empty list and no auto flag leaves only the label.
 */
@Composable
private fun ColorPaletteSection(
    isAutoColorPalette: Boolean,
    colorPaletteList: List<String>
) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.editor_color_palette),
            color = FRTheme.colors.textPrimary,
            style = FRTheme.typography.body
        )
        // The auto flag takes precedence, so colorPaletteList is ignored when isAutoColorPalette
        // is true.
        if (isAutoColorPalette) {
            // paint with ContentScale.FillBounds stretches the badge drawable to whatever size the
            // padded text needs, so it works as a resizable background.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .paint(
                        painter = painterResource(id = R.drawable.ic_ai_color_palette),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(
                    text = stringResource(R.string.material_lanrezo_color_palette_auto),
                    color = FRTheme.colors.textPrimary,
                    style = FRTheme.typography.badgeLabel
                )
            }
        } else {
            Row(
                modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Swatches are laid out with no spacing. Because the row is clipped to 4dp
                // corners, only the outer ends of the strip are rounded.
                colorPaletteList.forEach { item ->
                    val color = try {
                        // Each entry is expected without the leading '#', which is added here. For
                        // example, "FF5733" becomes "#FF5733", and eight hex digits are read as
                        // ARGB.
                        Color(android.graphics.Color.parseColor("#$item"))
                    } catch (e: Exception) {
                        // A string that parseColor rejects shows a textSecondary swatch instead of
                        // failing the whole row.
                        FRTheme.colors.textSecondary
                    }
                    // Every swatch is a fixed 16x24dp block, so the strip width grows by 16dp per
                    // color. Five colors give 80dp.
                    Box(Modifier.size(16.dp, 24.dp).background(color))
                }
            }
        }
    }
}

/**
 * Shows the style label with the style name, followed by either an auto icon or the style's
 * thumbnail.
 */
@Composable
private fun StyleSection(
    styleName: String,
    styleImageUrl: String,
    isAutoStyle: Boolean
) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.ai_text_to_photo_config_style),
            color = FRTheme.colors.textPrimary,
            style = FRTheme.typography.body
        )
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = styleName,
                color = FRTheme.colors.textSecondary,
                style = FRTheme.typography.body,
                modifier = Modifier.padding(end = 8.dp)
            )
            // The auto icon wins over styleImageUrl. When the style is not auto and the URL is
            // empty, only the name text is shown.
            if (isAutoStyle) {
                Image(
                    painter = painterResource(id = R.drawable.ai_ic_color_palette_auto),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            } else if (styleImageUrl.isNotEmpty()) {
                // The thumbnail is a 32dp square, the same size as the auto icon, center-cropped
                // with 4dp rounded corners.
                GlideImage(
                    imageModel = { styleImageUrl },
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    requestOptions = { RequestOptions().centerCrop() }
                )
            }
        }
    }
}

/**
 * A fixed 50dp row with the title on the left and the value pushed to the right by SpaceBetween.
 */
@Composable
private fun DetailRow(
    title: String,
    value: String,
) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = FRTheme.colors.textPrimary, style = FRTheme.typography.body)
        Text(text = value, color = FRTheme.colors.textSecondary, style = FRTheme.typography.body)
    }
}

/**
 * Shows up to three optional buttons in a fixed order: modify, regenerate, AI inpaint. Each
 * appears only when its support flag is true.
 */
@Composable
fun ActionButtonsRow(
    supportModify: Boolean,
    supportRegenerate: Boolean,
    supportAIInpaint: Boolean,
    canRegenerate: Boolean,
    onModifyClick: () -> Unit,
    onRegenerateClick: () -> Unit,
    onAIInpaintClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 8dp top padding separates the buttons from the photo above. Arrangement.Start keeps them
    // packed to the leading edge.
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (supportModify) {
            ActionButton(
                icon = R.drawable.ai_ic_generate_modify,
                title = stringResource(R.string.ai_text_to_photo_modify),
                onClick = onModifyClick
            )
        }
        
        // A 10dp spacer is placed only before a button that has a visible button before it. This
        // way no flag combination produces a leading gap or a double gap.
        if (supportRegenerate) {
            // The spacer before regenerate appears only when modify is shown.
            if (supportModify) {
                Spacer(Modifier.width(10.dp))
            }
            // When canRegenerate is false, regenerate stays visible but is dimmed and its click is
            // disabled. The lambda also checks canRegenerate before calling onRegenerateClick.
            ActionButton(
                icon = R.drawable.ai_ic_regenerate,
                title = stringResource(R.string.ai_text_to_photo_regenerate),
                onClick = { if (canRegenerate) onRegenerateClick() },
                enabled = canRegenerate
            )
        }
        
        if (supportAIInpaint) {
            // The spacer before inpaint appears when either earlier button is shown.
            if (supportModify || supportRegenerate) {
                Spacer(Modifier.width(10.dp))
            }
            ActionButton(
                icon = R.drawable.ai_ic_inpiant_option,
                title = stringResource(R.string.ai_kit_image_to_image),
                onClick = onAIInpaintClick
            )
        }
    }
}

/**
 * A 30dp pill with an icon and a one-line label. The enabled flag controls both its opacity and
 * whether it accepts clicks.
 */
@Composable
private fun ActionButton(
    icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The same RoundedCornerShape is shared by clip and border, so the outline and the clipped
    // ripple follow identical corners.
    val borderShape = RoundedCornerShape(4.dp)
    // In this modifier chain, alpha comes after border, so 0.3 dims the outline as well as the
    // content. clickable comes before padding, so the 12dp horizontal padding counts as part of
    // the tap area.
    Row(
        modifier = modifier
            .height(30.dp)
            .clip(borderShape)
            .border(
                1.dp,
                FRTheme.colors.primary,
                borderShape
            )
            .alpha(if (enabled) 1f else 0.3f)
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = title,
            color = FRTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = FRTheme.typography.caption
        )
    }
}
