/*
 * Supplies two steps of a media upload. addMedia registers the media with the media API, and
 * createMediaLink reports the link to the callback URL carried in that response.
 */
package app.media

import com.fendevan.common.CommonApplication
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single

public abstract class MediaUploadTask2(id: String, userId: Int) : MediaUploadTask(id, userId) {
    override fun createMediaLink(param: AddMediaParam, response: AddMediaResponse, builder: ImmutableGetMediaLinkParam.Builder): Completable {
        val multipartCallback = response.multipart_callback()
        // A missing or empty callback fails the Completable with NullPointerException, so no
        // request is made to an empty URL.
        return if (multipartCallback == null || multipartCallback.isEmpty()) {
            Completable.error(NullPointerException())
        } else {
            CommonApplication.getInstance()
                .component
                .getGson3()
                .getMediaLinkByUrl(multipartCallback, builder.build())
                .flatMapCompletable { Completable.complete() }
        }
    }

    override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> {
        // firstOrError takes the first response and fails if the source ends without one.
        return CommonApplication.getInstance().component.getMediaApi().addMedia(param).firstOrError()
    }
}
