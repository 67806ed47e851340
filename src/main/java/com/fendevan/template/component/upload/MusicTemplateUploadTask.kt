/*
 * Uploads a music template's audio file and writes the remote key it gets back into the music
 * entries of the work parameters built from that template. prepareUploads queues the upload. After
 * the parent's handling, applyUploadResult receives each (local path, remote key) pair.
 */
package com.fendevan.template.component.upload

import android.text.TextUtils
import android.util.Pair
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.WorkParam
import com.fendevan.template.component.helper.toMusicWorkParam
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.repository.TemplateRepository
import com.google.gson.Gson
import io.reactivex.Single
import com.fendevan.common.component.upload.MediaUploader

@StabilityInferred(parameters = 0)
internal class MusicTemplateUploadTask(
    repository: TemplateRepository,
    id: String,
    userId: Int,
    coverPath: String?,
    localTemplate: MusicTemplate,
    gson: Gson
) :
    TemplateUploader<MusicTemplate>(repository, id, userId, coverPath, localTemplate, gson) {

    override fun applyUploadResult(pair: Pair<String, String>) {
        super.applyUploadResult(pair)
        // If the pair's local path equals the template's audio path, every entry in the music list
        // gets the remote key. A null list leaves nothing to update.
        val workMusicList = workParam.music
        val oldAudioPath = template.audioInfo.path
        if(workMusicList != null){
            for (music in workMusicList) {
                if (TextUtils.equals(oldAudioPath, pair.first)) {
                    music.externalUrl = pair.second
                }
            }
        }
    }

    override fun createWorkParam(): WorkParam = toMusicWorkParam(template)

    override fun prepareUploads(
        mediaUploader: MediaUploader,
        uploadObservables: MutableList<Single<Pair<String, String>>>
    ) {
        val oldAudioPath = template.audioInfo.path
        // A missing audio file queues no upload, so no result for it ever reaches
        // applyUploadResult.
        if(StoragePathUtils.fileExists(oldAudioPath)){
            uploadObservables += uploadFile(mediaUploader, oldAudioPath, 4)
        }
    }
}
