/*
 * Turns the upload manager's progress callbacks into handler.onProgress calls for one sourceId.
 */
package com.fendevan.common.component.upload;

import com.qiniu.android.storage.UpProgressHandler;

class ProgressReporter implements UpProgressHandler {
    final AwsMediaUploader uploader;
    final MediaUploadHandler handler;
    final String sourceId;

    ProgressReporter(AwsMediaUploader uploader, MediaUploadHandler handler, String sourceId) {
        this.uploader = uploader;
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void progress(String key, double percent) {
        // percent is treated as a fraction, scaled and truncated, so 0.456 becomes 45 and 1.0
        // becomes 100.
        handler.onProgress((int) (percent * 100.0), sourceId);
    }
}
