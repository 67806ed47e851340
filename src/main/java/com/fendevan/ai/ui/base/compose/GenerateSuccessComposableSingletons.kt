/*
 * Keeps Compose lambdas for the generate-success screen in one object so each is created once and
 * reused: a grid spacer item, a full-width divider, and a preview of the screen with sample state.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import sa.Divider
import theme.FRTheme

/**
 * 生成成功页面的Composable单例
 * 缓存页面用到的Composable lambda
 */
internal object GenerateSuccessComposableSingletons {
    /**
     * Typed as a LazyGridItemScope extension so it can be passed directly as grid item content.
     */
    internal val gridItemSpacerLambda: @Composable LazyGridItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(20.dp)) }

    internal val dividerLambda =
        @Composable
        {
            // The colour is read each time the lambda composes, not when the object is created.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = FRTheme.colors.divider.primary
            )
        }

    internal val previewLambda =
        @Composable
        {
            // Sample state turns on every optional section and supplies five palette colours, so
            // the preview shows the fullest layout.
            val sampleUiState = GenerateSuccessUiState(
                photoList = listOf(GenerateImageResultInfo(path = "")),
                ratio = "16:9",
                promptText = "Creative robot, a chrome metal robot, sits on the director's chair of a classic Western movie...",
                styleName = "General",
                colorPaletteList = listOf("FF6B6B", "FFE66D", "4ECDC4", "45B7D1", "96CEB4"),
                supportModify = true,
                supportRegenerate = true,
                supportAIInpaint = true,
                showGenerateConfigDetail = true,
                showStyle = true,
                showColorPalette = true
            )

            // Callbacks use their default arguments, so the preview passes no handlers of its own.
            generateSuccessScreen(
                uiState = sampleUiState,
                callbacks = GenerateSuccessCallbacks()
            )
        }
}
