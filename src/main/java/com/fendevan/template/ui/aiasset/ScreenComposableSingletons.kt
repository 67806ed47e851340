/*
 * Keeps one shared composable lambda that draws the AI asset hint text as a lazy-list item, so
 * each list that adds it reuses the same instance.
 */
package com.fendevan.template.ui.aiasset

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevan.template.R
import theme.FRTheme

object ScreenComposableSingletons {
    /**
     * Full width with start alignment pins the hint to the row's left edge, and the 8dp top
     * padding spaces it below whatever precedes it.
     */
    val hintItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.template_ai_asset_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = FRTheme.colors.text.content50,
            style = FRTheme.typography.body.small,
            textAlign = TextAlign.Start,
        )
    }
}
