package com.fendevan.template.ui.publish;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.upload.MediaUploadManager;

import dagger.internal.Provider;

/**
 * Builds PublishTemplateViewModel from a state plus a Context, a MediaUploadManager and an
 * AccountManager, each taken from its own provider.
 */
public final class PublishTemplateViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<MediaUploadManager> uploadServiceProvider;
    private final Provider<AccountManager> accountServiceProvider;

    /**
     * Providers arrive in the order context, upload, account. create() and get() keep that order,
     * so reordering parameters here means reordering every caller.
     */
    public  PublishTemplateViewModelFactory(Provider<Context> contextProvider,
            Provider<MediaUploadManager> uploadServiceProvider, Provider<AccountManager> accountServiceProvider) {
        this.contextProvider = contextProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    public static PublishTemplateViewModelFactory create(
            Provider<Context> contextProvider, Provider<MediaUploadManager> uploadServiceProvider,
            Provider<AccountManager> accountServiceProvider) {
        return new PublishTemplateViewModelFactory(contextProvider, uploadServiceProvider,
                accountServiceProvider);
    }

    public static com.fendevan.template.ui.publish.PublishTemplateViewModel newInstance(
            com.fendevan.template.ui.publish.PublishTemplateState templateListState, Context context,
            MediaUploadManager mediaUploadManager, AccountManager frvAccountManager) {
        return new com.fendevan.template.ui.publish.PublishTemplateViewModel(templateListState, context, mediaUploadManager, frvAccountManager);
    }

    /**
     * Each provider is asked once per call, in constructor order, so every view model receives
     * fresh lookups.
     */
    public com.fendevan.template.ui.publish.PublishTemplateViewModel get(
            com.fendevan.template.ui.publish.PublishTemplateState templateListState) {
        return newInstance(templateListState, contextProvider.get(), uploadServiceProvider.get(), accountServiceProvider.get());
    }
}
