/*
 * Fills the dependency fields of a PostsDetailActivity from outside, one static method per field.
 * Each method writes its argument straight into the target's field with no null check, so a null
 * argument leaves that field null. The methods are independent and may run in any order, but all
 * must run before the activity reads those fields.
 */
package com.fendevan.flow.ui.tutorial.detail;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.upload.MediaUploadManager;
import com.fendevan.flow.component.api.VlogApi;

import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;
import app.service.AppPreferences;
import app.social.SocialFeatureGate;
import app.permission.ToastHelper;

/**
 * Holds no state of its own; all shared state lives on the target activity.
 */
public final class PostsDetailActivityInjector {
  /**
   * The field name and parameter type differ here and in several other methods, so wire by type,
   * not by name.
   */
  public static void injectResourceManager(PostsDetailActivity target, AccountPreferences resourceManager) {
    target.resourceManager = resourceManager;
  }

  public static void injectDataManager(PostsDetailActivity target, AppPreferences dataManager) {
    target.dataManager = dataManager;
  }

  public static void injectToaster(PostsDetailActivity target, ToastHelper toaster) {
    target.toaster = toaster;
  }

  public static void injectNavigator(PostsDetailActivity target, DebugPreferences navigator) {
    target.navigator = navigator;
  }

  public static void injectEnvironment(PostsDetailActivity target, DevicePreferences environment) {
    target.environment = environment;
  }

  public static void injectAccount(PostsDetailActivity target, AccountManager account) {
    target.account = account;
  }

  public static void injectPreferences(PostsDetailActivity target, SocialFeatureGate preferences) {
    target.preferences = preferences;
  }

  public static void injectUploader(PostsDetailActivity target, MediaUploadManager uploader) {
    target.uploader = uploader;
  }

  /**
   * A second call overwrites the earlier value.
   */
  public static void injectVlogApi(PostsDetailActivity target, VlogApi vlogApi) {
    target.vlogApi = vlogApi;
  }
}
