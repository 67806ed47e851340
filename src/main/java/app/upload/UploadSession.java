/*
 * Holds one upload's collaborators for AwsResumeUploader: progress reporting, cancellation for
 * chunk requests, the media service that completes the upload, and the final result callback.
 */
package app.upload;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;

public class UploadSession {

    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancelSignal;
    final MediaLinkService mediaService;
    final UrlCallback urlCallback;

    public UploadSession(UpProgressHandler p, UpCancellationSignal c, MediaLinkService m, UrlCallback u) {
        this.progressHandler = p;
        this.cancelSignal = c;
        this.mediaService = m;
        this.urlCallback = u;
    }
}
