/*
 * Shows either the asset selection screen or the guideline screen, chosen by the navigation value
 * in the view model's collected state, so each state change recomposes into the matching screen.
 * Selection's back finishes the activity, while guideline's back returns to selection.
 */
package com.fendevan.template.ui.aiasset

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState

@Composable
internal fun AIAssetNavHost(activity: TemplateAIAssetActivity, model: TemplateAIAssetViewModel) {
  val state by model.collectAsState()
  val navigation = state.navigation

  when (navigation) {
    AIAssetNavigation.ASSET_SELECTION -> {
      TemplateAIAssetScreen(
        viewModel = model,
        onBackClick = { activity.finish() },
        onNextClick = { model.navigateToGuideline() },
      )
    }
    AIAssetNavigation.GUIDELINE -> {
      // Intercepts the system back press only on the guideline screen, so it matches the on-screen
      // back button instead of closing the activity.
      BackHandler {
        model.navigateBackToAssetSelection()
      }

      GuidelineScreen(
        viewModel = model,
        onBackClick = { model.navigateBackToAssetSelection() },
        onNextClick = { model.handleSubmit() },
      )
    }
  }
}
