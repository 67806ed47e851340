/*
 * Builds a TemplateRepository on every get call: the TemplateApi goes through the constructor,
 * then seven more dependencies are written into its fields through
 * TemplateRepositoryMembersInjector. Each provider is asked once per get, so whether repositories
 * share DAOs or preferences depends on the providers handed to create. Provider field names follow
 * the injector method names rather than the types they carry; hdServiceProvider, for one, supplies
 * the LikeTemplateDao.
 */
package com.fendevan.template.component.repository;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import app.network.NetworkStatusProvider;
import app.template.TemplatePrefs;
import app.template.database.LikeTemplateDao;
import app.template.database.OnlineTemplateDao;
import app.template.database.TemplateCategoryChildDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateRepositoryFactory implements Factory<TemplateRepository> {
    /**
     * Only this provider feeds the constructor; the other seven are used for field injection after
     * construction.
     */
    private final Provider<TemplateApi> templateApiProvider;

    private final Provider<LikeTemplateDao> hdServiceProvider;

    private final Provider<AccountManager> accountServiceProvider;

    private final Provider<NetworkStatusProvider> fileServiceProvider;

    private final Provider<OnlineTemplateDao> hdTaskProvider;

    private final Provider<TemplateCategoryChildDao> hdConfigProvider;

    private final Provider<Context> contextProvider;

    private final Provider<TemplatePrefs> loggerProvider;

    public TemplateRepositoryFactory(Provider<TemplateApi> templateApiProvider,
            Provider<LikeTemplateDao> hdServiceProvider,
            Provider<AccountManager> accountServiceProvider,
            Provider<NetworkStatusProvider> fileServiceProvider,
            Provider<OnlineTemplateDao> hdTaskProvider,
            Provider<TemplateCategoryChildDao> hdConfigProvider, Provider<Context> contextProvider,
            Provider<TemplatePrefs> loggerProvider) {
        this.templateApiProvider = templateApiProvider;
        this.hdServiceProvider = hdServiceProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.hdTaskProvider = hdTaskProvider;
        this.hdConfigProvider = hdConfigProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Stores the eight providers without calling any of them, so nothing is resolved until get
     * runs.
     */
    public static TemplateRepositoryFactory create(Provider<TemplateApi> templateApiProvider,
            Provider<LikeTemplateDao> hdServiceProvider,
            Provider<AccountManager> accountServiceProvider,
            Provider<NetworkStatusProvider> fileServiceProvider,
            Provider<OnlineTemplateDao> hdTaskProvider,
            Provider<TemplateCategoryChildDao> hdConfigProvider, Provider<Context> contextProvider,
            Provider<TemplatePrefs> loggerProvider) {
        return new TemplateRepositoryFactory(templateApiProvider, hdServiceProvider, accountServiceProvider, fileServiceProvider, hdTaskProvider, hdConfigProvider, contextProvider, loggerProvider);
    }

    /**
     * Passes only the API to the constructor; a repository made here has its remaining fields
     * unset until the injector methods are applied, as get does.
     */
    public static TemplateRepository newInstance(TemplateApi templateApi) {
        return new TemplateRepository(templateApi);
    }

    @Override
    public TemplateRepository get() {
        // Construction comes first because the field injections need an existing instance to write
        // into.
        TemplateRepository instance = newInstance(templateApiProvider.get());
        TemplateRepositoryMembersInjector.injectHdService(instance, hdServiceProvider.get());
        TemplateRepositoryMembersInjector.injectAccountService(instance, accountServiceProvider.get());
        TemplateRepositoryMembersInjector.injectFileService(instance, fileServiceProvider.get());
        TemplateRepositoryMembersInjector.injectHdTask(instance, hdTaskProvider.get());
        TemplateRepositoryMembersInjector.injectHdConfig(instance, hdConfigProvider.get());
        TemplateRepositoryMembersInjector.injectContext(instance, contextProvider.get());
        TemplateRepositoryMembersInjector.injectLogger(instance, loggerProvider.get());
        // Every field is filled before the instance leaves this method, and each call returns a
        // new repository.
        return instance;
    }
}
