/*
 * Static helpers that assign a DraftPreference and an AdsManager straight into ProjectFragment's
 * fields, one field per call.
 */
package com.fendevan.brasanor.ui;

import ads2.AdsManager;
import com.fendevan.folder.manage.DraftPreference;

public final class ProjectFragmentInjector {

    /**
     * The parameter named folderManager is a DraftPreference, and it is stored in draftPreference.
     */
    public static void injectFolderManager(ProjectFragment instance, DraftPreference folderManager) {
        instance.draftPreference = folderManager;
    }

    public static void injectGoogleAdsManager(ProjectFragment instance, AdsManager googleAdsManager) {
        instance.googleAdsManager = googleAdsManager;
    }
}
