/*
 * Assigns each of nine dependencies straight into the matching package-private field of a
 * PostsDetailActivity, one static method per field, with no checks, so passing null leaves that
 * field null.
 */
package com.fendevan.flow.ui.tutorial.detail;

import app.media.MultiMediaUploadManager;

import com.fendevan.flow.component.api.VlogApi;

import app.account.UserSession;

import app.preference.DebugPreference;
import app.preference.DevicePreference;
import app.preference.Tracker;

import app.prefs.AppPrefs;

import app.anim.ToastHelper;

import app.share2.SocialGate;

/**
 * Only static methods, so the class is used without an instance.
 */
public final class PostsDetailInjector {
  public static void injectNavigator(PostsDetailActivity instance, Tracker navigator) {
    instance.navigator = navigator;
  }

  public static void injectEventTracker(PostsDetailActivity instance, AppPrefs eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectToaster(PostsDetailActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectAnalyticsTracker(PostsDetailActivity instance,
      DebugPreference analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * apiConfig supplies the media host that onCreate substitutes into stream URLs, and
   * mediaPathResolver supplies the local file path; both must be set before onCreate.
   */
  public static void injectApiConfig(PostsDetailActivity instance, DevicePreference apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectPostRepository(PostsDetailActivity instance,
      UserSession postRepository) {
    instance.postRepository = postRepository;
  }

  /**
   * configStore is read in onCreate, so it too must be set first.
   */
  public static void injectConfigStore(PostsDetailActivity instance, SocialGate configStore) {
    instance.configStore = configStore;
  }

  public static void injectMediaPathResolver(PostsDetailActivity instance,
      MultiMediaUploadManager mediaPathResolver) {
    instance.mediaPathResolver = mediaPathResolver;
  }

  public static void injectVlogApi(PostsDetailActivity instance, VlogApi vlogApi) {
    instance.vlogApi = vlogApi;
  }
}
