/*
 * Shows a screen for editing the guidelines of AI asset groups: a scaffold whose toolbar has back
 * and next actions, over a lazy list with one row per group. The group list and the current
 * selection are read from the view model's state. Every asset click and title or guideline edit
 * goes back to the view model together with the row's group id.
 */
package com.fendevan.template.ui.aiasset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.fendevan.template.R
import app.toolbar.FRToolbar
import app.toolbar.FRToolbarSideContainer
import app.toolbar.ToolbarNavigationIcon
import app.toolbar.inlineButton
import com.fendevan.template.ui.aiasset.compose.GuidelineGroupItem
import theme.FRTheme

@Composable
fun GuidelineScreen(
    viewModel: TemplateAIAssetViewModel,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Reads of this State's value inside composition subscribe to it, so a new view model state
    // recomposes the readers.
    val state = viewModel.collectAsState()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        containerColor = FRTheme.colors.background._1,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            FRToolbar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(id = R.string.template_ai_asset_guideline_title),
                navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
                actions = {
                    FRToolbarSideContainer {
                        // The next action only calls the caller's callback; the screen does
                        // nothing else on it.
                        inlineButton(
                            text = stringResource(id = R.string.template_ai_asset_next),
                            colors = FRTheme.colors.button.blue,
                            onClick = onNextClick,
                        )
                    }
                },
                onNavigationClick = onBackClick,
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // LazyColumn needs item keys to be unique, so two groups with the same groupId in this
            // list would make it throw.
            val groupSnapshot = getGroupState(state).groups
            items(
                count = groupSnapshot.size,
                key = { groupSnapshot[it].groupId },
                contentType = { null },
            ) { index ->
                val group = groupSnapshot[index]
                // The state is read again inside the item so its selection comes from the latest
                // state, not from the list taken when the items were built.
                val currentState = getGroupState(state)
                // For example, with selectedGroupId 2 and selectedAssetId 3, group 2 gets 3 and
                // every other group gets -1.
                val isSelected = group.groupId == currentState.selectedGroupId
                // -1 marks a group without a selected asset
                val selectedIndex = if (isSelected) currentState.selectedAssetId else -1
                // The group id, not the row's position, is passed as the index.
                GuidelineGroupItem(
                    group = group,
                    index = group.groupId,
                    selectedAssetId = selectedIndex,
                    onAssetClick = { index ->
                        viewModel.selectAssetForGuideline(group.groupId, index)
                    },
                    onTitleChange = { assetId, value ->
                        viewModel.updateTitle(group.groupId, assetId, value)
                    },
                    onGuidelineChange = { assetId, value ->
                        viewModel.updateGuideline(group.groupId, assetId, value)
                    }
                )
            }
        }
    }
}

/**
 * Calling this during composition reads State.value, which ties the calling scope to later state
 * changes.
 */
private fun getGroupState(state: State<TemplateAIAssetState>): TemplateAIAssetState {
    return state.value
}
