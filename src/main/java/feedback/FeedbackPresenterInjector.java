/*
 * Field injector that writes the given FeedbackApi directly into the repository's feedbackApi
 * field.
 */
package feedback;

import app.feedback.FeedbackRepository;
import com.fendevan.common.component.api.FeedbackApi;

public final class FeedbackPresenterInjector {
  public static void injectFeedbackApi(FeedbackRepository instance, FeedbackApi feedbackApi) {
    instance.feedbackApi = feedbackApi;
  }
}
