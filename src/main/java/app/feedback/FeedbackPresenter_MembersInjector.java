/*
 * Assigns the FeedbackApi straight to the repository's feedbackApi field after construction.
 */
package app.feedback;

import com.fendevan.common.component.api.FeedbackApi;

public final class FeedbackPresenter_MembersInjector {
  public static void injectFeedbackApi(FeedbackRepository instance, FeedbackApi feedbackApi) {
    instance.feedbackApi = feedbackApi;
  }
}
