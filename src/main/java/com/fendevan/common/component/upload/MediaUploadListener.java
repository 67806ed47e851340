/*
 * Callbacks the upload manager sends about each task's lifecycle, the combined progress and the
 * current task list.
 */
package com.fendevan.common.component.upload;

import java.util.List;

public interface MediaUploadListener {
    void onTaskAdded(MediaUploadTask task);
    void onTaskFinished(MediaUploadTask task);
    void onTaskStarted(MediaUploadTask task);
    void onProgress(int progress);
    void onTasksLoaded(List<MediaUploadTask> taskList);
}
