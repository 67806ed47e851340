package app.feedback;

import com.fendevan.common.component.api.FeedbackApi;

import dagger.internal.c;

import nq.a_2;

public final class FeedbackPresenter_Factory implements c<FeedbackRepository> {
  private final a_2<FeedbackApi> feedbackApiProvider;

  public FeedbackPresenter_Factory(a_2<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  public static FeedbackPresenter_Factory create(a_2<FeedbackApi> feedbackApiProvider) {
    return new FeedbackPresenter_Factory(feedbackApiProvider);
  }

  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }

  @Override
  public FeedbackRepository get() {
    // The API is set only after construction, so the repository's constructor cannot use
    // feedbackApi.
    FeedbackRepository instance = newInstance();
    FeedbackPresenter_MembersInjector.injectFeedbackApi(instance, feedbackApiProvider.get());
    return instance;
  }
}
