/*
 * Renders one asset group as a heading followed by a vertical list of editable cards, showing only
 * the assets flagged as selected. Each card gets callbacks that prepend the asset's id, so the
 * caller's handlers learn which asset was edited or tapped. The card whose id equals
 * selectedAssetId is marked as the current one.
 */
package com.fendevan.template.ui.aiasset.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevan.template.R
import com.fendevan.template.ui.aiasset.AIAsset
import com.fendevan.template.ui.aiasset.AIAssetGroup
import theme.FRTheme

/**
 * 在项目中可能有多个组的资产内容要填写，那么每个组绘制一个编辑选择视图
 */
@Composable
fun GuidelineGroupItem(
    group: AIAssetGroup,
    index: Int,
    selectedAssetId: Int,
    onAssetClick: (Int) -> Unit,
    onTitleChange: (Int, String) -> Unit,
    onGuidelineChange: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The filtered list is recomputed only when group.assets changes, so recompositions from other
    // parameters reuse it; for example, 3 assets with 2 flagged give 2 cards.
    val selectedAssets: List<AIAsset> = remember(group.assets) { group.assets.filter { it.isSelected } }
    // A group with no flagged assets returns before the Column, so it shows no heading and takes
    // no space.
    if (selectedAssets.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // 分组标题
        Text(
            text = stringResource(R.string.template_ai_asset_guideline_group_title, group.groupId),
            color = FRTheme.colors.text.primary,
            style = FRTheme.typography.heading.medium
        )

        // 分组下的asset卡片列表（已选中的）
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            selectedAssets.forEach { asset ->
                GuidelineAssetItem(
                    asset = asset,
                    isSelected = asset.assetId == selectedAssetId,
                    onTitleChange = { onTitleChange(asset.assetId, it) },
                    onGuidelineChange = { onGuidelineChange(asset.assetId, it) },
                    onClick = { onAssetClick(asset.assetId) }
                )
            }
        }
    }
}
