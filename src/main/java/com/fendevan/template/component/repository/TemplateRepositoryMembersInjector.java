/*
 * Writes dependencies straight into a TemplateRepository's fields, one static method per field;
 * TemplateRepositoryFactory.get calls all seven right after construction. Method and parameter
 * names do not follow the field they set: injectFileService, for example, fills networkManager
 * with a NetworkStatusProvider.
 */
package com.fendevan.template.component.repository;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import app.network.NetworkStatusProvider;
import app.template.TemplatePrefs;
import app.template.database.LikeTemplateDao;
import app.template.database.OnlineTemplateDao;
import app.template.database.TemplateCategoryChildDao;

public final class TemplateRepositoryMembersInjector {
    /**
     * Plain field assignment, so the target field must stay visible to this package; making it
     * private would stop this class from compiling.
     */
    public static void injectHdService(TemplateRepository instance, LikeTemplateDao hdService) {
        instance.likeTemplateDao = hdService;
    }

    public static void injectAccountService(TemplateRepository instance,
            AccountManager accountService) {
        instance.accountManager = accountService;
    }

    public static void injectFileService(TemplateRepository instance,
            NetworkStatusProvider fileService) {
        instance.networkManager = fileService;
    }

    public static void injectHdTask(TemplateRepository instance, OnlineTemplateDao hdTask) {
        instance.onlineTemplateDao = hdTask;
    }

    public static void injectHdConfig(TemplateRepository instance,
            TemplateCategoryChildDao hdConfig) {
        instance.templateCategoryChildDao = hdConfig;
    }

    public static void injectContext(TemplateRepository instance, Context context) {
        instance.context = context;
    }

    public static void injectLogger(TemplateRepository instance, TemplatePrefs logger) {
        instance.templatePreference = logger;
    }
}
