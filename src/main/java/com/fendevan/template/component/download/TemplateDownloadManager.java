/*
 * Hands out one download task per online template id and caches it, so every request for the same
 * id returns the same task object. The task kind is picked from the template in a fixed order: a
 * non-empty AI zip URL first, then version 3, then version 2, and otherwise a plain template task.
 * All tasks share the application's download cache, fetched once when the lazily created singleton
 * is built.
 */
package com.fendevan.template.component.download;

import androidx.annotation.NonNull;

import com.fendevan.common.component.download.DownloadTaskCache;
import com.fendevan.template.component.repository.TemplateRepository;
import com.fendevan.template.component.repository.model.OnlineTemplate;

import java.util.HashMap;

import app.core.MediaApplication;
import app.common.CommonApplication;

/**
 * Manage all {@link StartableDownloadTask}s and regard templates with the same id as the same {@link StartableDownloadTask}.
 */
public class TemplateDownloadManager {
    public static TemplateDownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The nested holder class is only initialised on the first getInstance call, and JVM class
     * initialisation builds INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final TemplateDownloadManager INSTANCE = new TemplateDownloadManager();
    }

    /**
     * Keyed by template id. Once a task is stored it is never removed here, so it outlives the
     * template object that created it.
     */
    private final HashMap<Integer, StartableDownloadTask> tasks = new HashMap<>();
    private final DownloadTaskCache downloader;

    private TemplateDownloadManager() {
        // Requires the running application object to be a CommonApplication; any other type makes
        // this cast throw when the singleton is first built.
        downloader = ((CommonApplication) MediaApplication.getInstance2()).getDownloadManager();
    }

    public StartableDownloadTask getDownloadTask(@NonNull OnlineTemplate template,
                                                 TemplateRepository templateRepository) {
        // Lookup is by id only. A second OnlineTemplate with the same id but a different URL or
        // version gets the first one's task.
        StartableDownloadTask task = tasks.get(template.getId());
        if (task == null) {
            if (!template.getAiZipUrl().isEmpty()) {
                // an AI template's package: its zip, unpacked in the template's folder
                task = new AiZipDownloadTask(template, downloader);
            } else if (template.getVersion() == 3) {
                task = new MultiPageTemplateDownloadTask(template, templateRepository, downloader);
            } else if (template.getVersion() == 2) {
                task = new ScriptTemplateDownloadTask(template, templateRepository, downloader);
            } else {
                task = new TemplateDownloadTask(template, downloader);
            }
            tasks.put(template.getId(), task);
        }
        return task;
    }
}
