/*
 * The caller-supplied side of an upload. AwsMediaUploader first calls addMedia and reads its code
 * and data, reports onProgress as an integer from 0 to 100, and calls onUploadComplete just before
 * its Single succeeds. It reaches createMediaLink through MediaLinkCreator.
 */
package com.fendevan.common.component.upload;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableGetMediaLinkParam;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MediaUploadHandler {

    Completable createMediaLink(
            AddMediaParam addMediaParam,
            AddMediaResponse addMediaResponse,
            ImmutableGetMediaLinkParam.Builder getMediaLinkParamBuilder);

    Single<ApiResponse<AddMediaResponse>> addMedia(
            AddMediaParam param);

    void onProgress(int progress, String sourceId);

    void onUploadComplete(
            AddMediaResponse response, String sourceId, AddMediaParam addMediaParam);
}
