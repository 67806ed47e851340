/*
 * Injects draft-folder preferences into a ProjectTypeDialog by assigning its field directly.
 */
package app.binding;

import com.fendevan.folder.manage.DraftFolderPreferences;

public final class ConfigBinder {
    public static void bindConfig(ProjectTypeDialog dialog, DraftFolderPreferences draftPreference) {
        dialog.draftPreference = draftPreference;
    }
}
