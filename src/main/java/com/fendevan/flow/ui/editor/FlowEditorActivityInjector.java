/*
 * Static helpers that place dependencies into FlowEditorActivity's fields, one per method, with no
 * null check. Several method names differ from the field they set: injectEventTracker sets
 * appToast, injectEditorRouter sets debugPreference, and injectOrientationHelper sets
 * editorPreferences.
 */
package com.fendevan.flow.ui.editor;

import app.permission.ToastHelper;
import app.prefs.DebugPreferences;
import app.settings.VideoEditorPrefs;

import ads2.AdsManager;
import com.fendevan.flow.ui.premium.PremiumManager;

public final class FlowEditorActivityInjector {
  public static void injectEventTracker(FlowEditorActivity instance, ToastHelper appToast) {
    instance.appToast = appToast;
  }

  public static void injectEditorRouter(FlowEditorActivity instance, DebugPreferences debugPreference) {
    instance.debugPreference = debugPreference;
  }

  public static void injectOrientationHelper(FlowEditorActivity instance,
      VideoEditorPrefs editorPreferences) {
    instance.editorPreferences = editorPreferences;
  }

  public static void injectGoogleAdsManager(FlowEditorActivity instance,
      AdsManager googleAdsManager) {
    instance.googleAdsManager = googleAdsManager;
  }

  public static void injectPremiumManager(FlowEditorActivity instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }
}
