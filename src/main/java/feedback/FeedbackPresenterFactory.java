/*
 * Dagger-style factory that builds a FeedbackRepository and then sets its FeedbackApi from the
 * provider. create wraps the provider; get calls newInstance and injects through
 * FeedbackPresenterInjector, so each get returns a new repository.
 */
package feedback;

import app.feedback.FeedbackRepository;
import com.fendevan.common.component.api.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackPresenterFactory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  private FeedbackPresenterFactory(Provider<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  @Override
  public FeedbackRepository get() {
    FeedbackRepository instance = newInstance();
    // Injection follows construction, so feedbackApi stays unset until this call; the provider is
    // queried once per get.
    FeedbackPresenterInjector.injectFeedbackApi(instance, feedbackApiProvider.get());
    return instance;
  }

  public static FeedbackPresenterFactory create(Provider<FeedbackApi> feedbackApiProvider) {
    return new FeedbackPresenterFactory(feedbackApiProvider);
  }

  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }
}
