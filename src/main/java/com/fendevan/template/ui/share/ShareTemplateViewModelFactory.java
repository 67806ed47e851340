package com.fendevan.template.ui.share;

import analytics.EventTracker;

import android.content.Context;

import com.fendevan.common.component.api.ProjectShareApi;

import dagger.internal.f;

/**
 * Builds ShareTemplateViewModel from a caller-supplied initial state, plus Context, EventTracker
 * and ProjectShareApi from providers.
 */
public final class ShareTemplateViewModelFactory {

    private final f<Context> contextProvider;

    /**
     * Supplies the EventTracker.
     */
    private final f<EventTracker> dependencyProvider;

    private final f<ProjectShareApi> shareApiProvider;

    private ShareTemplateViewModelFactory(f<Context> contextProvider,
            f<EventTracker> dependencyProvider, f<ProjectShareApi> shareApiProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.shareApiProvider = shareApiProvider;
    }

    public static ShareTemplateViewModelFactory create(f<Context> contextProvider,
            f<EventTracker> dependencyProvider, f<ProjectShareApi> shareApiProvider) {
        return new ShareTemplateViewModelFactory(contextProvider, dependencyProvider, shareApiProvider);
    }

    public static ShareTemplateViewModel newInstance(ShareTemplateViewState initialState,
            Context context, EventTracker eventTracker, ProjectShareApi shareApi) {
        return new ShareTemplateViewModel(initialState, context, eventTracker, shareApi);
    }

    public ShareTemplateViewModel get(ShareTemplateViewState initialState) {
        // Arguments follow the constructor order: context, tracker, share API. All three are
        // fetched on each call.
        return newInstance(initialState, contextProvider.get(), dependencyProvider.get(), shareApiProvider.get());
    }
}
