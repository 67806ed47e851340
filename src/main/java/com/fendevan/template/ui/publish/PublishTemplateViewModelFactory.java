/*
 * Creates a PublishTemplateViewModel in two steps. newInstance passes the state and five services
 * to the constructor. get() then fills in three use cases through PublishTemplateViewModelInjector
 * setters. None of the eight providers is read until get() runs, so nothing is resolved before a
 * view model is requested. newInstance alone does not supply the three use cases; only get()
 * passes them in.
 */
package com.fendevan.template.ui.publish;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.upload.MediaUploadManager;

import dagger.internal.Provider;

import app.launch.SplashAdRepository;
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCase;
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase;
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase;
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase;

/**
 * Builds PublishTemplateViewModel from a state plus its services, each taken from its own provider,
 * and hands it the three use cases the graph binds.
 */
public final class PublishTemplateViewModelFactory {
    /**
     * Yields the Context, the second constructor argument after the state.
     */
    private final Provider<Context> contextProvider;
    /**
     * Yields the MediaUploadManager passed as the third constructor argument.
     */
    private final Provider<MediaUploadManager> uploadServiceProvider;
    /**
     * Yields the check use case passed to the constructor as its fourth argument.
     */
    private final Provider<CheckTemplateCanPublishUseCase> checkProvider;
    private final Provider<AccountManager> accountServiceProvider;
    /**
     * Yields the SplashAdRepository passed as the last constructor argument, named
     * launchAppManager there.
     */
    private final Provider<SplashAdRepository> launchProvider;
    /**
     * This provider and the two below are not constructor arguments. get() hands their values to
     * the view model through setters after it has been constructed.
     */
    private final Provider<CreateTemplateUploadTaskUseCase> uploadTaskProvider;
    private final Provider<CreateMediaTemplateUseCase> createProvider;
    private final Provider<UpdateTemplateUseCase> updateProvider;

    /**
     * Providers arrive in the graph's order. create() and get() keep that order, so reordering
     * parameters here means reordering every caller.
     */
    public  PublishTemplateViewModelFactory(Provider<Context> contextProvider,
            Provider<MediaUploadManager> uploadServiceProvider, Provider<CheckTemplateCanPublishUseCase> checkProvider,
            Provider<AccountManager> accountServiceProvider, Provider<SplashAdRepository> launchProvider,
            Provider<CreateTemplateUploadTaskUseCase> uploadTaskProvider, Provider<CreateMediaTemplateUseCase> createProvider,
            Provider<UpdateTemplateUseCase> updateProvider) {
        this.contextProvider = contextProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.checkProvider = checkProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.launchProvider = launchProvider;
        this.uploadTaskProvider = uploadTaskProvider;
        this.createProvider = createProvider;
        this.updateProvider = updateProvider;
    }

    /**
     * Mirrors the constructor with the same parameter order, so callers can build the factory
     * without using new.
     */
    public static PublishTemplateViewModelFactory create(Provider<Context> contextProvider,
            Provider<MediaUploadManager> uploadServiceProvider, Provider<CheckTemplateCanPublishUseCase> checkProvider,
            Provider<AccountManager> accountServiceProvider, Provider<SplashAdRepository> launchProvider,
            Provider<CreateTemplateUploadTaskUseCase> uploadTaskProvider, Provider<CreateMediaTemplateUseCase> createProvider,
            Provider<UpdateTemplateUseCase> updateProvider) {
        return new PublishTemplateViewModelFactory(contextProvider, uploadServiceProvider, checkProvider,
                accountServiceProvider, launchProvider, uploadTaskProvider, createProvider, updateProvider);
    }

    /**
     * This path only calls the constructor. It takes the state followed by the five services in
     * field order (Context, MediaUploadManager, check use case, AccountManager,
     * SplashAdRepository) and sets none of the three use cases.
     */
    public static com.fendevan.template.ui.publish.PublishTemplateViewModel newInstance(
            com.fendevan.template.ui.publish.PublishTemplateState templateListState, Context context,
            MediaUploadManager mediaUploadManager, CheckTemplateCanPublishUseCase check, AccountManager frvAccountManager,
            SplashAdRepository launchAppManager) {
        return new com.fendevan.template.ui.publish.PublishTemplateViewModel(templateListState, context, mediaUploadManager, check, frvAccountManager, launchAppManager);
    }

    public com.fendevan.template.ui.publish.PublishTemplateViewModel get(
            com.fendevan.template.ui.publish.PublishTemplateState templateListState) {
        // The view model is built first because the setters below need an existing instance to
        // write into.
        PublishTemplateViewModel viewModel = newInstance(templateListState, contextProvider.get(), uploadServiceProvider.get(),
                checkProvider.get(), accountServiceProvider.get(), launchProvider.get());
        // These setters run only after the constructor returns, so code inside the constructor
        // cannot see these three use cases.
        PublishTemplateViewModelInjector.setCreateTemplateUploadTaskUseCase(viewModel, uploadTaskProvider.get());
        PublishTemplateViewModelInjector.setCreateMediaTemplateUseCase(viewModel, createProvider.get());
        PublishTemplateViewModelInjector.setUpdateTemplateUseCase(viewModel, updateProvider.get());
        // The instance returned here has all three use cases set. Each call to get() calls every
        // provider's get() again and builds a separate view model.
        return viewModel;
    }
}
