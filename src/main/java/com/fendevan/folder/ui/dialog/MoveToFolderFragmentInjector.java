/*
 * Writes two dependencies into a MoveToFolderFragment's fields through two separate static
 * methods. Each method sets only its own field and leaves the other untouched, so the two can be
 * called in either order.
 */
package com.fendevan.folder.ui.dialog;

import com.fendevan.folder.manage.FolderManager;

import app.launch.SplashAdRepository;

public final class MoveToFolderFragmentInjector {
    public static void injectManager(MoveToFolderFragment fragment, FolderManager folderManager) {
        fragment.folderManager = folderManager;
    }

    public static void injectHelper(MoveToFolderFragment fragment, SplashAdRepository launchAppManager) {
        fragment.launchAppManager = launchAppManager;
    }
}
