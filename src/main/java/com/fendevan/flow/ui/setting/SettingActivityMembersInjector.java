/*
 * Static setters that fill SettingActivity's injected fields by direct assignment, one field per
 * method and with no null check. Until its method has run, a field on the activity stays null.
 */
package com.fendevan.flow.ui.setting;

import com.fendevan.common.component.account.AccountManager;

import app.settings.VideoEditorPrefs;
import app.splash.SplashAdvertisementStore;
import app.permission.ToastHelper;

public final class SettingActivityMembersInjector {
    public static void injectAccount(SettingActivity instance, AccountManager account) {
        instance.accountManager = account;
    }

    public static void injectToaster(SettingActivity instance, ToastHelper toaster) {
        instance.appToast = toaster;
    }

    public static void injectPreferences(SettingActivity instance,
                                         VideoEditorPrefs preferences) {
        instance.editorPreferences = preferences;
    }

    /**
     * The SplashAdvertisementStore received as navigator is stored in launchAppManager, not in a
     * field named after the parameter.
     */
    public static void injectNavigator(SettingActivity instance, SplashAdvertisementStore navigator) {
        instance.launchAppManager = navigator;
    }
}
