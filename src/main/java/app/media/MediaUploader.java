/*
 * Uploads one media item described by an AddMediaParam and emits a MediaUploadResult, reporting
 * progress and server calls through the given MediaUploadCallback.
 */
package app.media;

import androidx.annotation.Nullable;

import com.fendevan.common.model.AddMediaParam;

import io.reactivex.Single;

public interface MediaUploader {
    /**
     * 上传资源到CDN
     *
     * @return 返回上传结果，如果已经存在，则存在为key
     */
    Single<MediaUploadResult> uploadMediaWithMultipart(String taskId, @Nullable String coverMediaInternalId, @androidx.annotation.Nullable String desc,
                                                       @androidx.annotation.Nullable String videoCat, AddMediaParam param, MediaUploadCallback mediaUploadCallback);

    Single<MediaUploadResult> uploadMedia(String taskId, AddMediaParam param, MediaUploadCallback mediaUploadCallback);
}
