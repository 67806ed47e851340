/*
 * Static helper that stores a DraftPreference into ProjectTypeDialogFragment's draftPreference
 * field.
 */
package com.fendevan.brasanor.ui.dialog;

import com.fendevan.folder.manage.DraftPreference;

public final class DraftFolderDialogInjector {

    public static void injectFolderManager(ProjectTypeDialogFragment instance, DraftPreference folderManager) {
        instance.draftPreference = folderManager;
    }
}
