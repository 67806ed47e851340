/*
 * Gives an AbstractBatchOperationActivity its DraftFolderPreferences by writing the
 * draftPreference field directly, with no null check.
 */
package com.fendevan.folder.ui.batch;

import com.fendevan.folder.manage.DraftFolderPreferences;

public final class BatchOperationActivityInjector {
    public static void injectManager(AbstractBatchOperationActivity activity, DraftFolderPreferences draftPreference) {
        activity.draftPreference = draftPreference;
    }
}
