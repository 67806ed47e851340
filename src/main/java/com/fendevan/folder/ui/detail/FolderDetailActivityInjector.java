/*
 * Gives an AbstractFolderDetailActivity its DraftFolderPreferences by writing the draftPreference
 * field directly, with no null check.
 */
package com.fendevan.folder.ui.detail;

import com.fendevan.folder.manage.DraftFolderPreferences;

public final class FolderDetailActivityInjector {
    public static void injectManager(AbstractFolderDetailActivity activity, DraftFolderPreferences draftPreference) {
        activity.draftPreference = draftPreference;
    }
}
