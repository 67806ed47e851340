/*
 * Keeps up to 20 download tasks in an LRU cache keyed by a caller key, or by the url when no key
 * is given, and returns the cached task instead of building a second one for the same key. The
 * private createTask builds every task: it picks a FileDownloadTask when a task id is supplied and
 * a FetchDownloader otherwise. The public getOrCreate methods differ only in which arguments they
 * fill with empty strings. removeTask, pauseTask and findTaskById all work on the same cache.
 */
package com.fendevan.common.component.download;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import java.util.Map;

import app.task.FileDownloadTask;
import app.download.FetchDownloader;

import log.Logger;

public class DownloadTaskCache {
    private final LruCache<String, DownloadTask> tasksByKey;
    private final LruCache<Pair<String, String>, DownloadTask> tasksByPair;

    public DownloadTaskCache() {
        // Capacity counts entries; when a new key goes past 20, the least recently used task is
        // dropped from the map without cancel being called on it here.
        tasksByKey = new LruCache<>(20);
        tasksByPair = new LruCache<>(20);
    }

    private DownloadTask createTask(
            String key,
            String url,
            String fileId,
            String taskId,
            String identifier,
            String fileDir,
            @Nullable String fileName) {
        if (!TextUtils.isEmpty(taskId)) {
            return new FileDownloadTask(
                    url,
                    fileId,
                    taskId,
                    identifier,
                    fileDir,
                    key,
                    fileName);
        } else {
            // Without a task id, the save path is fileDir with identifier appended directly, so
            // fileDir must already end in any separator; an empty identifier leaves fileDir alone.
            return new FetchDownloader(url, fileDir + identifier, key, fileName);
        }
    }

    public DownloadTask getOrCreateTask(
            String url,
            String fileDir,
            @Nullable String fileName) {
        return getOrCreateTaskInDir(null, url, fileDir, fileName);
    }

    /*
     * 首先使用用 key 缓存任务 DownLoadResource，当 key 为空时，使用 url 作为 key 缓存
     * 已经使用 url key 缓存的任务，如果新的 url 与新创建的任务的 url 不同，则更新为新的任务 url
     * */
    public DownloadTask getOrCreateTaskInDir(
            @Nullable String key,
            String url,
            String fileDir,
            @Nullable String fileName) {
        return getOrCreateTaskWithKey(key, url, "", fileDir, fileName);
    }

    public DownloadTask getOrCreateTaskWithKey(
            @Nullable String key,
            String url,
            String urlHash,
            String fileDir,
            @Nullable String fileName) {
        // An empty or null key falls back to the url, so calls with the same url and no key share
        // one task.
        if (TextUtils.isEmpty(key)) {
            key = url;
        }
        DownloadTask task = tasksByKey.get(key);
        Logger.d("getFileDownloadTask from cache " + task);
        if (task == null) {
            // fileId and taskId are passed empty, so this path always creates a FetchDownloader
            // saving to fileDir + urlHash.
            task = createTask(key, url, "", "", urlHash, fileDir, fileName);
            tasksByKey.put(key, task);
        } else if (task instanceof FetchDownloader) {
            FetchDownloader urlTask = (FetchDownloader) task;
            if (!TextUtils.equals(urlTask.getUrl(), url)) {
                urlTask.updateUrl(url);
            }
        }
        return task;
    }

    /**
     * Matches on each task's own id rather than on the cache key, iterating a snapshot copy;
     * returns null when nothing matches.
     */
    public DownloadTask findTaskById(String id) {
        Map<String, DownloadTask> tasks = tasksByKey.snapshot();
        for (DownloadTask task : tasks.values()) {
            if (task.getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    public DownloadTask getOrCreateTaskFull(
            String id,
            String url,
            String resIdentifierForTask,
            String trackId,
            String identifier,
            String fileDir,
            @Nullable String fileName) {
        DownloadTask task = tasksByKey.get(id);
        Logger.d("getFileDownloadTask from cache " + task);
        // A cached task is returned without any url check; a non-empty trackId selects
        // FileDownloadTask.
        if (task == null) {
            task = createTask(id, url, resIdentifierForTask, trackId, identifier, fileDir, fileName);
            tasksByKey.put(id, task);
        }
        return task;
    }

    /**
     * The task saved at filePath, cached under key; a cached task is returned as it is. md5 is the
     * file's hash that the download is checked against (null for none).
     */
    public DownloadTask createTask(String key, String url, String filePath, @Nullable String md5) {
        return getOrCreateTaskFull(key, url, "", "", "", filePath, md5);
    }

    /** Stops the task cached under id and drops it, so the next createTask starts afresh. */
    public void removeTask(String id) {
        DownloadTask task = tasksByKey.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    public void pauseTask(String id) {
        DownloadTask task = tasksByKey.get(id);
        if (task != null) {
            task.pause();
        }
    }
}
