/*
 * Renders one AI asset as a selectable card. The left side shows a 56dp thumbnail with an id
 * badge; the right side has an editable single-line title and a description of up to four lines.
 * Each text field keeps its own TextFieldValue, so the cursor and selection survive recomposition.
 * A LaunchedEffect keyed on the asset's value replaces that state only when the incoming text
 * differs from what the field already shows. Every edit passes the new text upward and then calls
 * onClick, so typing also selects the card.
 */
package com.fendevan.template.ui.aiasset.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.fendevan.template.R
import com.fendevan.template.ui.aiasset.AIAsset
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import theme.FRTheme

@Composable
fun GuidelineAssetItem(
    asset: AIAsset,
    isSelected: Boolean,
    onTitleChange: (String) -> Unit,
    onGuidelineChange: (String) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape is shared by the card's clip, selection border and background and by the thumbnail
    // clip, so all their corners line up.
    val itemShape = RoundedCornerShape(8.dp)

    // bringIntoView is a suspend call, and the field callbacks below are not coroutines, so they
    // launch it in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // Remembered so the requester attached to the description field is the same instance that the
    // callbacks later ask to scroll.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val placeholder = stringResource(R.string.template_ai_asset_guideline_placeholder)
    
    // Modifier order matters here: clickable comes after padding, so it covers only the inner
    // area, and taps on the 16dp padding ring do not call onClick.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(itemShape)
            .then(if (isSelected) Modifier.border(1.dp, AccentColors.accentColor, itemShape) else Modifier)
            .background(FRTheme.colors.background.block, itemShape)
            .padding(16.dp)
            .clickable(onClick = onClick)
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // 缩略图
            Box(
                modifier = Modifier
                    .size(56.dp)
            ) {
                // Loads asset.filePath through Glide, and the center-crop transform fills the 56dp
                // square without distortion.
                GlideImage(
                    imageModel = { asset.filePath },
                    modifier = Modifier
                        .size(56.dp)
                        .clip(itemShape),
                    requestOptions = { RequestOptions.centerCropTransform() }
                )
                
                // 编号标签
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .background(
                            color = asset.duration,
                            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 0.dp)
                        )
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge behind this id takes its fill color from asset.duration. Only its
                    // top-start and bottom-end corners are rounded, so it sits flush in the
                    // thumbnail's rounded top-left corner.
                    Text(
                        text = asset.assetId.toString(),
                        style = FRTheme.typography.body.regular,
                        color = FRTheme.colors.text.primary
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // 右侧内容
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                val titlePlaceholder = stringResource(R.string.template_ai_asset_guideline_photo_title, asset.assetId)
                // The cursor starts at the end of the text. For a title "Sky", the selection is
                // TextRange(3), a collapsed cursor after the "y".
                var titleValue by remember { mutableStateOf(TextFieldValue(text = asset.guideTitle.orEmpty(), selection = TextRange(asset.guideTitle.orEmpty().length))) }

                LaunchedEffect(asset.guideTitle) {
                    // Edits flow back through onTitleChange into guideTitle. This check skips
                    // those echoes, so the user's cursor is not reset while typing.
                    if (asset.guideTitle != titleValue.text) {
                        // null never equals the field's text, so a null title passes the check,
                        // even on first launch. The field then fills with the numbered placeholder
                        // as real, editable text, not as the grey hint.
                        val title = asset.guideTitle ?: titlePlaceholder
                        titleValue = TextFieldValue(text = title, selection = TextRange(title.length))
                    }
                }

                // Local state is updated first, so the keystroke shows at once. The parent is told
                // next, and onClick then marks this card as selected.
                BasicTextField(
                    value = titleValue,
                    onValueChange = {
                        titleValue = it
                        onTitleChange(it.text)
                        onClick()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = FRTheme.typography.body.medium.copy(
                        color = FRTheme.colors.text.primary
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(AccentColors.accentColor),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // The grey hint is drawn only while the field is empty. innerTextField
                            // comes after it, so the cursor is drawn over the hint.
                            if (titleValue.text.isEmpty()) {
                                Text(
                                    text = titlePlaceholder,
                                    style = FRTheme.typography.body.medium,
                                    color = FRTheme.colors.text.content50
                                )
                            }
                            innerTextField()
                        }
                    }
                )
                // 描述
                var descriptionValue by remember { mutableStateOf(TextFieldValue(text = asset.guideline.orEmpty(), selection = TextRange(asset.guideline.orEmpty().length))) }
                LaunchedEffect(asset.guideline) {
                    // This uses the same echo guard as the title. A null guideline fails it
                    // whenever the field holds text, and the field is then cleared to an empty
                    // string.
                    if (asset.guideline != descriptionValue.text) {
                        descriptionValue = TextFieldValue(text = asset.guideline.orEmpty(), selection = TextRange(asset.guideline.orEmpty().length))
                    }
                }

                BasicTextField(
                    value = descriptionValue,
                    onValueChange = {
                        descriptionValue = it
                        onGuidelineChange(it.text)
                        onClick()
                        scope.launch {
                            // Each edit asks the enclosing scrollable to reveal the field. This
                            // keeps it in view as it grows, up to its four-line cap.
                            bringIntoViewRequester.bringIntoView()
                        }
                        // 内容变化后将输入框滚动到可见区域
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // 当获得焦点时也自动显示
                                scope.launch {
                                    // Gaining focus triggers the same reveal, so a field partly
                                    // off-screen scrolls into view before the first keystroke.
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    textStyle = FRTheme.typography.body.regular.copy(
                        color = FRTheme.colors.text.secondary
                    ),
                    singleLine = false,
                    maxLines = 4, // 设置最大行数
                    cursorBrush = SolidColor(AccentColors.accentColor),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // The description hint is the generic placeholder string; it is not
                            // numbered per asset like the title hint.
                            if (descriptionValue.text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    style = FRTheme.typography.body.regular,
                                    color = FRTheme.colors.text.content50
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
    }
}
