/*
 * Hooks the draft feature into the application startup. installModules adds this object to the
 * host's module list, so the host later calls onCreate on it. onCreate asks for injection first
 * and then cleans up drafts. The time-limited draft cleanup runs only in the main process. The
 * folder tidy-up and the download-source update run in every process that calls onCreate.
 */
package com.fendevan.brasanor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.core.MediaApplication;
import app.di2.ViewModelComponentProvider;
import app.folder.DraftFolderComponentProvider;
import app.module.ApplicationDelegate;
import app.module.BaseApplicationDelegate;
import app.module.ModuleInitializer;

import com.fendevan.common.component.cloud.CloudManager;
import com.fendevan.common.utils.ProcessUtils;
import com.fendevan.folder.manage.FolderManager;
import com.fendevan.videogenerator.draft.DraftManager;

import java.util.List;

/**
 * Registers itself as its own module so the host runs the attachBaseContext and onCreate callbacks below.
 */
public class DraftApplication extends BaseApplicationDelegate implements ModuleInitializer {

    /**
     * Assigned in onCreate from the draft folder component; it is null until then.
     */
    FolderManager folderManager;
    /**
     * Written only by DraftApplicationInjector, not by this class; onCreate reads it at its end,
     * so it must be set before that point.
     */
    CloudManager cloudManager;

    @Override
    public void installModules(Context context, List<ApplicationDelegate> moduleLifecycles) {
        moduleLifecycles.add(this);
    }

    @Override
    public void registerLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> list) {
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        // Injection is requested before any other step, because cloudManager is read at the end of
        // this method and has no other assignment here.
        ViewModelComponentProvider.INSTANCE.injectApplication(this);
        //只需要在主进程中清理
        if (TextUtils.equals(getContext().getPackageName(), ProcessUtils.getProcessName(application))) {
            // The returned path is not stored.
            MediaApplication.getInstance2().getTransitionPath();
            DraftManager.getInstance().deleteTemporaryBeyondTimeLimitDraftsAndMove(30);
        }

        // The component is looked up on every onCreate call, and the result replaces any earlier
        // folderManager.
        folderManager = DraftFolderComponentProvider.INSTANCE.obtainComponent(application).getFolderManager();

        // These two folder calls sit outside the main-process check, so they also run in secondary
        // processes.
        folderManager.autoTidyOldDraft();
        folderManager.deleteErrorAttribute();

        cloudManager.updateDownloadProjectSource();
    }
}
