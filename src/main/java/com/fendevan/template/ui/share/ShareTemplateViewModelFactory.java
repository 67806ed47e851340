/*
 * Builds a ShareTemplateViewModel from an initial view state and three injected dependencies: a
 * Context, an EventTracker and a ProjectShareApi. create only stores the providers. get reads each
 * provider on each call and passes the values, with the state, to newInstance, which calls the
 * view model constructor in the same argument order.
 */
package com.fendevan.template.ui.share;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.common.component.api.ProjectShareApi;

import dagger.internal.Provider;

public final class ShareTemplateViewModelFactory {

    private final Provider<Context> contextProvider;

    private final Provider<EventTracker> dependencyProvider;

    private final Provider<ProjectShareApi> shareApiProvider;

    private ShareTemplateViewModelFactory(Provider<Context> contextProvider,
            Provider<EventTracker> dependencyProvider, Provider<ProjectShareApi> shareApiProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.shareApiProvider = shareApiProvider;
    }

    public static ShareTemplateViewModelFactory create(Provider<Context> contextProvider,
            Provider<EventTracker> dependencyProvider, Provider<ProjectShareApi> shareApiProvider) {
        return new ShareTemplateViewModelFactory(contextProvider, dependencyProvider, shareApiProvider);
    }

    public static ShareTemplateViewModel newInstance(ShareTemplateViewState initialState,
            Context context, EventTracker eventTracker, ProjectShareApi shareApi) {
        return new ShareTemplateViewModel(initialState, context, eventTracker, shareApi);
    }

    public ShareTemplateViewModel get(ShareTemplateViewState initialState) {
        // Provider order here must match the newInstance parameters: Context, then the
        // EventTracker held in dependencyProvider, then the share API.
        return newInstance(initialState, contextProvider.get(), dependencyProvider.get(), shareApiProvider.get());
    }
}
