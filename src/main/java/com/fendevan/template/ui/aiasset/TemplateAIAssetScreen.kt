/*
 * Shows a screen for choosing assets group by group before continuing. State is collected from the
 * view model and drives every part: the toolbar's next button, an optional cover preview, and the
 * list of groups. Asset clicks go back to the view model as toggleAssetSelection calls, and the UI
 * redraws from the new state that comes back. Back and next navigation are left to the callbacks
 * the caller passes in.
 */
package com.fendevan.template.ui.aiasset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.fendevan.template.R
import com.fendevan.template.ui.aiasset.compose.AIAssetGroupItem
import com.fendevan.template.ui.aiasset.compose.TemplatePreviewImage
import app.toolbar.FRToolbar
import app.toolbar.FRToolbarSideContainer
import app.toolbar.inlineButton
import app.toolbar.ToolbarNavigationIcon
import theme.FRTheme

@Composable
fun TemplateAIAssetScreen(viewModel: TemplateAIAssetViewModel, onBackClick: () -> Unit, onNextClick: () -> Unit) {
    // Delegated state recomposes the screen whenever the view model emits new state, so the
    // button, preview and list stay in sync.
    val state by viewModel.collectAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            FRToolbar(
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                title = stringResource(R.string.template_ai_asset_title),
                navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
                onNavigationClick = onBackClick,
                actions = {
                    FRToolbarSideContainer {
                        // The next button stays disabled until the state reports canProceed, so
                        // onNextClick only fires once that flag is true.
                        inlineButton(
                            text = stringResource(R.string.template_ai_asset_next),
                            enabled = state.canProceed,
                            colors = FRTheme.colors.button.blue,
                            onClick = onNextClick,
                        )
                    }
                },
            )
        },
        containerColor = FRTheme.colors.background._1,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When there is no cover URL, the whole preview block is skipped and the list below
            // gets the freed height.
            if (state.templateCoverUrl != null) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    val coverRatio = state.templateCoverRatio
                    // This is the height that would keep the cover's aspect ratio at full width.
                    // For example, a width of 360dp and a ratio of 0.75 gives 480dp.
                    val ratioBasedHeight = maxWidth / coverRatio
                    // With more than two groups the preview keeps the minimum height
                    val coverHeight = if (state.groups.size > 2) {
                        260.dp
                    } else {
                        // The ratio height is clamped to 260..400dp. For example, 480dp becomes
                        // 400dp, and 360dp at ratio 1.5 gives 240dp, which is raised to 260dp.
                        ratioBasedHeight.coerceIn(260.dp, 400.dp)
                    }
                    // The width is derived from the chosen height to keep the ratio, then capped
                    // at the available width. For example, 400dp × 0.75 = 300dp fits, while 260dp
                    // × 1.5 = 390dp is cut to 360dp.
                    val coverWidth = (coverHeight * coverRatio).coerceAtMost(maxWidth)

                    TemplatePreviewImage(
                        url = state.templateCoverUrl,
                        modifier = Modifier
                            .width(coverWidth)
                            .height(coverHeight),
                    )
                }
            }

            // weight(1f) gives the list whatever height is left below the cover, so groups scroll
            // instead of pushing the preview off screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 20.dp),
                contentPadding = PaddingValues(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each click sends the group's id along with the asset, so the view model knows
                // which group's selection to toggle.
                items(state.groups) { group ->
                    AIAssetGroupItem(
                        group = group,
                        onAssetClick = { asset ->
                            viewModel.toggleAssetSelection(group.groupId, asset)
                        },
                    )
                }
                // The hint is added as a single trailing item after all groups.
                item(content = ScreenComposableSingletons.hintItemContent)
            }
        }
    }
}
