/*
 * Builds a CreateSelfVNCodeViewModel from an initial view state and four injected dependencies: a
 * Context, an EventTracker, a MediaUploadManager and a CreateTemplateUploadTaskUseCase. create
 * only stores the four providers. get reads each provider when it is called and passes the values,
 * with the state, to newInstance, which calls the view model constructor in the same order.
 */
package com.fendevan.template.ui.share.create;

import com.fendevan.common.component.upload.MediaUploadManager;

import tracking.EventTracker;

import android.content.Context;

import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase;

import dagger.internal.Provider;

public final class CreateSelfVNCodeViewModelFactory {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the EventTracker, which newInstance receives as its third argument.
     */
    private final Provider<EventTracker> dependencyProvider;

    /**
     * Supplies the MediaUploadManager, not a repository type.
     */
    private final Provider<MediaUploadManager> repositoryProvider;

    /**
     * Supplies the upload task use case, which is passed last to the view model constructor.
     */
    private final Provider<CreateTemplateUploadTaskUseCase> useCaseProvider;

    private CreateSelfVNCodeViewModelFactory(Provider<Context> contextProvider,
            Provider<EventTracker> dependencyProvider,
            Provider<MediaUploadManager> repositoryProvider,
            Provider<CreateTemplateUploadTaskUseCase> useCaseProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static CreateSelfVNCodeViewModelFactory create(Provider<Context> contextProvider,
            Provider<EventTracker> dependencyProvider, Provider<MediaUploadManager> repositoryProvider,
            Provider<CreateTemplateUploadTaskUseCase> useCaseProvider) {
        return new CreateSelfVNCodeViewModelFactory(contextProvider, dependencyProvider, repositoryProvider, useCaseProvider);
    }

    public static CreateSelfVNCodeViewModel newInstance(CreateSelfVNCodeViewState initialState,
            Context context, EventTracker eventTracker, MediaUploadManager uploadManager,
            CreateTemplateUploadTaskUseCase useCase) {
        return new CreateSelfVNCodeViewModel(initialState, context, eventTracker, uploadManager, useCase);
    }

    public CreateSelfVNCodeViewModel get(CreateSelfVNCodeViewState initialState) {
        // The provider order must line up with the newInstance parameters: context, tracker,
        // upload manager, use case. Swapping two providers of different types would fail to
        // compile.
        return newInstance(initialState, contextProvider.get(), dependencyProvider.get(), repositoryProvider.get(), useCaseProvider.get());
    }
}
