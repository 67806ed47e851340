/*
 * Sets dependencies on a TemplateRepository from outside it: each static method writes one
 * argument straight into one field of the given instance, and the class holds no state of its own.
 * The calls do not depend on each other, so they can run in any order, and a field stays unset
 * until its method is called.
 */
package com.fendevan.template.component.repository;

import com.fendevan.common.component.account.AccountManager;
import app.template.database.LikeTemplateDao;
import app.template.database.OnlineTemplateDao;
import app.template.database.TemplateCategoryChildDao;
import app.di6.DownloadTemplateViewModel;

import android.content.Context;

import v4.AnalyticsTracker;

public final class TemplateRepositoryInjector {
  public static void injectAccountManager(TemplateRepository target, AccountManager accountManager) {
    // There is no null check, so a null argument is stored as is, and a second call replaces the
    // earlier value.
    target.accountManager = accountManager;
  }

  public static void injectContext(TemplateRepository target, Context context) {
    target.context = context;
  }

  public static void injectLikeTemplateDao(TemplateRepository target, LikeTemplateDao likeTemplateDao) {
    target.likeTemplateDao = likeTemplateDao;
  }

  public static void injectUserSettings(TemplateRepository target, AnalyticsTracker userSettings) {
    target.userSettings = userSettings;
  }

  public static void injectOnlineTemplateDao(TemplateRepository target, OnlineTemplateDao onlineTemplateDao) {
    target.onlineTemplateDao = onlineTemplateDao;
  }

  public static void injectTemplateCategoryChildDao(TemplateRepository target,
      TemplateCategoryChildDao templateCategoryChildDao) {
    target.templateCategoryChildDao = templateCategoryChildDao;
  }

  public static void injectTemplatePreference(TemplateRepository target,
      DownloadTemplateViewModel templatePreference) {
    target.templatePreference = templatePreference;
  }
}
