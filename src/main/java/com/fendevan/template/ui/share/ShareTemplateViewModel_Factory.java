package com.fendevan.template.ui.share;

import analytics.AnalyticsTracker;

import android.content.Context;

import com.fendevan.common.component.api.ProjectShareApi;

import nq.a_2;

/**
 * Builds ShareTemplateViewModel from a caller-supplied initial state plus injected Context,
 * AnalyticsTracker and ProjectShareApi.
 */
public final class ShareTemplateViewModel_Factory {
  private final a_2<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker that is passed as the shareRepository constructor argument.
   */
  private final a_2<AnalyticsTracker> shareRepositoryProvider;

  private final a_2<ProjectShareApi> projectShareApiProvider;

  public ShareTemplateViewModel_Factory(a_2<Context> contextProvider,
      a_2<AnalyticsTracker> shareRepositoryProvider,
      a_2<ProjectShareApi> projectShareApiProvider) {
    this.contextProvider = contextProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.projectShareApiProvider = projectShareApiProvider;
  }

  public static ShareTemplateViewModel_Factory create(a_2<Context> contextProvider,
      a_2<AnalyticsTracker> shareRepositoryProvider,
      a_2<ProjectShareApi> projectShareApiProvider) {
    return new ShareTemplateViewModel_Factory(contextProvider, shareRepositoryProvider, projectShareApiProvider);
  }

  public static ShareTemplateViewModel newInstance(ShareTemplateViewState initialState,
      Context context, AnalyticsTracker shareRepository, ProjectShareApi projectShareApi) {
    return new ShareTemplateViewModel(initialState, context, shareRepository, projectShareApi);
  }

  public ShareTemplateViewModel get(ShareTemplateViewState initialState) {
    // Argument order must match the constructor: context, tracker, then share API. All three
    // providers are queried on every call.
    return newInstance(initialState, contextProvider.get(), shareRepositoryProvider.get(), projectShareApiProvider.get());
  }
}
