/*
 * Contract between an uploader and the object driving one upload. addMedia registers the file with
 * the server and yields the response the uploader branches on. updateProgress and
 * onUploadSucceeded report back during and after the transfer. createMediaLink receives the
 * original param, the server response and a link builder when the engine asks for a link.
 */
package app.media;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableGetMediaLinkParam;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MediaUploadCallback {
    /**
     * 更新上传进度
     */
    void updateProgress(int progress, String taskId);

    /**
     * 上传成功
     */
    void onUploadSucceeded(AddMediaResponse addMediaResponse, String taskId, AddMediaParam addMediaParam);

    Completable createMediaLink(AddMediaParam addMediaParam,
                                AddMediaResponse addMediaResponse,
                                ImmutableGetMediaLinkParam.Builder linkBuilder);

    /**
     * AddMedia接口调用
     */
    Single<ApiResponse<AddMediaResponse>> addMedia(AddMediaParam addMediaParam);
}
