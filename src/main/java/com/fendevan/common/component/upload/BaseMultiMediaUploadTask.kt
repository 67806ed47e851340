/*
 * Handles the server calls of a multipart media upload for MediaUploadTask subclasses, using the
 * flow media API from the application component. addMedia registers the media. createMediaLink
 * needs the AddMediaResponse from that step, because it posts the link parameters to the multipart
 * callback URL the response carries.
 */
package com.fendevan.common.component.upload

import app.common.CommonApplication
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single

abstract class BaseMultiMediaUploadTask(
    id: String,
    userId: Int
) : MediaUploadTask(id, userId) {

    /**
     * firstOrError turns the stream into a Single. It fails if the stream completes without a
     * value and ignores any later values.
     */
    override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> {
        return CommonApplication.instance.appComponent.getFlowMediaApi()
            .addMedia(param)
            .firstOrError()
    }

    override fun createMediaLink(
        param: AddMediaParam,
        response: AddMediaResponse,
        builder: ImmutableGetMediaLinkParam.Builder
    ): Completable {
        val multipartCallback = response.multipart_callback()
        // A null or empty callback fails at once with NullPointerException, and no request is
        // sent.
        if (multipartCallback.isNullOrEmpty()) {
            return Completable.error(NullPointerException())
        }
        // The response body is thrown away, so the Completable only signals whether the request
        // succeeded.
        return CommonApplication.instance.appComponent.getFlowMediaApi()
            .getMediaLinkByUrl(
                multipartCallback,
                builder.build()
            )
            .flatMapCompletable { _: ApiResponse<Void> ->
                Completable.complete()
            }
    }
}
