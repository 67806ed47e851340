/*
 * Dagger factory that builds a FeedbackRepository with its no-argument constructor and then
 * field-injects the FeedbackApi from the provider, so each get() returns a new, fully injected
 * instance.
 */
package app.feedback;

import com.fendevan.common.component.api.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  public static FeedbackPresenter_Factory create(Provider<FeedbackApi> feedbackApiProvider) {
    return new FeedbackPresenter_Factory(feedbackApiProvider);
  }

  /**
   * Returns an instance whose feedbackApi is not set yet; get() fills it in.
   */
  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }

  @Override
  public FeedbackRepository get() {
    FeedbackRepository instance = newInstance();
    FeedbackPresenter_MembersInjector.injectFeedbackApi(instance, feedbackApiProvider.get());
    return instance;
  }
}
