/*
 * Mutable record of one media upload: its id, file path, progress against a total, and status.
 */
package upload;

import com.fendevan.common.component.upload.MediaUploadTaskStatus;

public class MediaUploadTask {
    public String taskId;
    public String path;
    public int progress;
    public int total;
    public MediaUploadTaskStatus status;
}
