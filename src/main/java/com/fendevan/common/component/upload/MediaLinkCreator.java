/*
 * Adapts the upload manager's MediaLinkService to MediaUploadHandler. getMediaLink passes the
 * builder it receives, together with the param and AddMediaResponse captured when
 * handleUploadResponse started the upload, to handler.createMediaLink, and returns that
 * Completable. handleUploadResponse creates a new instance for each part upload it starts.
 */
package com.fendevan.common.component.upload;

import androidx.annotation.NonNull;

import app.upload.MediaLinkService;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableGetMediaLinkParam;

import io.reactivex.Completable;

class MediaLinkCreator implements MediaLinkService {
    final AwsMediaUploader uploader;
    final MediaUploadHandler handler;
    final AddMediaParam param;
    final AddMediaResponse response;

    MediaLinkCreator(
            AwsMediaUploader uploader,
            MediaUploadHandler handler,
            AddMediaParam param,
            AddMediaResponse response) {
        this.uploader = uploader;
        this.handler = handler;
        this.param = param;
        this.response = response;
    }

    @NonNull
    @Override
    public Completable getMediaLink(@NonNull ImmutableGetMediaLinkParam.Builder builder) {
        return handler.createMediaLink(param, response, builder);
    }
}
