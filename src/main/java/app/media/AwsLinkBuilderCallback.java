/*
 * Adapts a MediaUploadCallback to the MediaLinkSource interface by holding the original
 * AddMediaParam and the server's AddMediaResponse. The upload engine then only has to supply a
 * link builder, and the callback receives all three values to build the Completable.
 */
package app.media;

import app.upload.MediaLinkSource;

import androidx.annotation.NonNull;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableGetMediaLinkParam;

import io.reactivex.Completable;

class AwsLinkBuilderCallback implements MediaLinkSource {
    final AwsMediaUploader uploader;
    final MediaUploadCallback callback;
    final AddMediaParam param;
    final AddMediaResponse response;

    AwsLinkBuilderCallback(AwsMediaUploader uploader, MediaUploadCallback callback, AddMediaParam param, AddMediaResponse response) {
        this.uploader = uploader;
        this.callback = callback;
        this.param = param;
        this.response = response;
    }

    @NonNull
    @Override
    public Completable createMediaLink(@NonNull ImmutableGetMediaLinkParam.Builder linkBuilder) {
        // The stored param and response are passed together with the engine's builder; the
        // Completable is returned unchanged, so its timing and errors come from the callback.
        return callback.createMediaLink(param, response, linkBuilder);
    }

}
