/*
 * Static helpers that each store one dependency in a DraftListFragment field: a ToastHelper, its
 * DraftListController, or a DraftPreference.
 */
package com.fendevan.brasanor.ui.list;

import app.permission.ToastHelper;

import com.fendevan.folder.manage.DraftPreference;

public final class DraftListFragmentInjector {

    /**
     * The method name says ExtraService, but it assigns the ToastHelper to helper.
     */
    public static void injectExtraService(DraftListFragment instance, ToastHelper helper) {
        instance.helper = helper;
    }

    public static void injectController(
        DraftListFragment instance, DraftListController controller) {
        instance.controller = controller;
    }

    public static void injectFolderManager(DraftListFragment instance, DraftPreference folderManager) {
        instance.draftPreference = folderManager;
    }
}
