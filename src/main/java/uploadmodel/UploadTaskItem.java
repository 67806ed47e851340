package uploadmodel;

import com.fendevan.common.component.upload.MediaUploadTaskStatus;

/**
 * One row of the upload list (UploadListViewDelegate): the task it shows, its media file, status and
 * progress; total carries the task's media type, the row's fallback image.
 */
public class UploadTaskItem {
    public String taskId;
    public String path;
    public MediaUploadTaskStatus status;
    public int progress;
    public int total;
}
