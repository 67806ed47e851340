/*
 * Static field injectors for CloudListFragment: one sets its list controller, and the other stores
 * draft folder preferences in draftPreference. Each call overwrites the field it targets.
 */
package com.fendevan.cloud.ui.list;

import com.fendevan.folder.manage.DraftFolderPreferences;

public final class CloudListFragmentInjector {
    public static void injectController(CloudListFragment cloudListFragment, CloudListController cloudListController) {
        cloudListFragment.controller = cloudListController;
    }

    public static void injectFolderManager(CloudListFragment cloudListFragment, DraftFolderPreferences draftFolderPreferences) {
        cloudListFragment.draftPreference = draftFolderPreferences;
    }
}
