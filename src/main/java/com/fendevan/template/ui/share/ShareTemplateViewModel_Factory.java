/*
 * Holds one provider per dependency and builds a new view model on each get call, pairing the
 * given state with freshly requested dependencies; the static newInstance is the single place the
 * constructor is called.
 */
package com.fendevan.template.ui.share;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.common.component.api.ProjectShareApi;

import dagger.internal.Provider;

/**
 * Builds ShareTemplateViewModel from a caller-supplied initial state plus injected Context,
 * EventTracker and ProjectShareApi.
 */
public final class ShareTemplateViewModel_Factory {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the EventTracker that is passed as the shareRepository constructor argument.
   */
  private final Provider<EventTracker> shareRepositoryProvider;

  /**
   * Provides the ProjectShareApi passed as the last constructor argument.
   */
  private final Provider<ProjectShareApi> projectShareApiProvider;

  /**
   * Only stores the providers; nothing is requested from them until get is called.
   */
  public ShareTemplateViewModel_Factory(Provider<Context> contextProvider,
      Provider<EventTracker> shareRepositoryProvider,
      Provider<ProjectShareApi> projectShareApiProvider) {
    this.contextProvider = contextProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.projectShareApiProvider = projectShareApiProvider;
  }

  public static ShareTemplateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EventTracker> shareRepositoryProvider,
      Provider<ProjectShareApi> projectShareApiProvider) {
    return new ShareTemplateViewModel_Factory(contextProvider, shareRepositoryProvider, projectShareApiProvider);
  }

  public static ShareTemplateViewModel newInstance(ShareTemplateViewState initialState,
      Context context, EventTracker shareRepository, ProjectShareApi projectShareApi) {
    return new ShareTemplateViewModel(initialState, context, shareRepository, projectShareApi);
  }

  public ShareTemplateViewModel get(ShareTemplateViewState initialState) {
    // The providers are queried in constructor argument order on every call.
    return newInstance(initialState, contextProvider.get(), shareRepositoryProvider.get(), projectShareApiProvider.get());
  }
}
