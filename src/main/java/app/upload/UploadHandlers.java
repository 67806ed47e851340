/*
 * Groups a Qiniu progress handler, a cancellation signal, a media link source and an upload
 * listener so they travel together as one value; the fields are final and package-private, so only
 * code in app.upload can read them.
 */
package app.upload;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;

public class UploadHandlers {

    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;
    final MediaLinkSource mediaLinkSource;
    final UploadListener listener;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public UploadHandlers(UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal, MediaLinkSource mediaLinkSource, UploadListener listener) {

        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
        this.mediaLinkSource = mediaLinkSource;
        this.listener = listener;
    }
}
