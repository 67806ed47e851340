/*
 * Assigns the given TipPromptChecker to the view model's appReviewUseCase field.
 */
package com.fendevan.template.ui.export;

import app.tip.TipPromptChecker;

public final class ImageTextTemplateExportInjector {
  public static void injectAnalytics(ImageTextTemplateExportViewModel instance,
      TipPromptChecker analytics) {
    instance.appReviewUseCase = analytics;
  }
}
