/*
 * Static helpers that set a DraftListController's CloudProjectDownloadTaskManager or
 * AccountManager field directly; callers choose which to call.
 */
package com.fendevan.brasanor.ui.list;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;

public final class DraftListControllerInjector {

    public static void injectCloudProjectDownloadTaskManager(
        DraftListController instance, CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager) {
        instance.cloudProjectDownloadTaskManager = cloudProjectDownloadTaskManager;
    }

    /**
     * The AccountManager is stored in the field named frvAccountManager.
     */
    public static void injectFrvAccountManager(
        DraftListController instance, AccountManager frvAccountManager) {
        instance.frvAccountManager = frvAccountManager;
    }
}
