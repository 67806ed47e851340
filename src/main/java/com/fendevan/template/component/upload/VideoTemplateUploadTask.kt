/*
 * Adapts the generic template uploader to video templates. It queues the local video file for
 * upload only when that file exists. When the upload result for that path comes back, it stores
 * the result's second value in publishParam.postvideourl. Work parameters come from
 * toVideoWorkParam.
 */
package com.fendevan.template.component.upload

import android.text.TextUtils
import android.util.Pair
import com.fendevan.common.component.upload.MediaUploader
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.WorkParam
import com.fendevan.template.component.helper.toVideoWorkParam
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.repository.TemplateRepository
import com.google.gson.Gson
import io.reactivex.Single

class VideoTemplateUploadTask(
    repository: TemplateRepository,
    id: String,
    userId: Int,
    coverPath: String?,
    localTemplate: VideoTemplate,
    gson: Gson,
) : TemplateUploader<VideoTemplate>(repository, id, userId, coverPath, localTemplate, gson) {

    override fun prepareUploads(
        mediaUploader: MediaUploader,
        uploadObservables: MutableList<Single<Pair<String, String>>>,
    ) {
        // If the video file is missing, nothing is queued for it and postvideourl is never set
        // here.
        if (StoragePathUtils.fileExists(template.videoPath)) {
            uploadObservables += uploadFile(mediaUploader, template.videoPath, 0x3)
        }
    }

    override fun applyUploadResult(pair: Pair<String, String>) {
        // The base class processes every result first. This override only adds the video case,
        // matched by comparing the result's first value with the local video path.
        super.applyUploadResult(pair)
        if (TextUtils.equals(pair.first, template.videoPath)) {
            publishParam.postvideourl = pair.second
        }
    }

    override fun createWorkParam(): WorkParam {
        return toVideoWorkParam(template as VideoTemplate, false)
    }
}
