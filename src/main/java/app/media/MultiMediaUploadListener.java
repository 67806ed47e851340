/*
 * Callbacks from MultiMediaUploadManager for overall progress, task start, submission and removal,
 * and the task list a listener receives when it is added.
 */
package app.media;

import java.util.List;

public interface MultiMediaUploadListener {
    void onTotalProgress(int progress);

    void onTaskStarted(MediaUploadTask task);

    void onTaskSubmitted(MediaUploadTask task);

    void onTaskRemoved(MediaUploadTask task);

    void onTasksLoaded(List<MediaUploadTask> tasks);
}
