/*
 * Renders one AI asset group as a heading above a horizontally scrolling card of its assets, and
 * passes taps back to the caller. Selection is not tracked here: each highlight comes from the
 * asset's own isSelected flag, so a click only reports the asset, and the caller must supply an
 * updated group for the highlight to change.
 */
package com.fendevan.template.ui.aiasset.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevan.template.ui.aiasset.AIAsset
import com.fendevan.template.ui.aiasset.AIAssetGroup
import theme.FRTheme

@Composable
fun AIAssetGroupItem(
    modifier: Modifier = Modifier,
    group: AIAssetGroup,
    onAssetClick: (AIAsset) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading shows the raw groupId, so a group with id 3 reads "Group 3".
        Text(
            text = "Group ${group.groupId}",
            style = FRTheme.typography.heading.small,
            color = FRTheme.colors.text.primary
        )

        // 素材列表
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = FRTheme.colors.surface._1
            )
        ) {
            // The row has 12dp padding on every side and 8dp gaps between assets.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so items are tracked by position, and each click lambda
                // captures its own asset so the callback receives that exact instance.
                items(group.assets) { asset ->
                    AIAssetItem(
                        asset = asset,
                        isSelected = asset.isSelected,
                        onClick = { onAssetClick.invoke(asset) }
                    )
                }
            }
        }
    }
}
