/*
 * Mutable per-task row state shared by the delegate's task list and its adapter.
 */
package app.upload.tracker;

import com.fendevan.common.component.upload.MediaUploadTaskStatus;

public class UploadTaskInfo {
    public String taskId;
    public String coverPath;
    public int coverResId;
    public MediaUploadTaskStatus status;
    public int progress;
}
