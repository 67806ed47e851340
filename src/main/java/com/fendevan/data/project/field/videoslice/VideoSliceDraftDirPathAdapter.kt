/*
 * Saves a slice's draft directory by copying it into a SubDraft folder under basePath and storing
 * the copy's path as given by getVNRelativePath; loading turns the stored string back into a path
 * with getRealPath. Both directions do nothing when basePath is null.
 */
package com.fendevan.data.project.field.videoslice

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import media.FileUtils
import java.io.File

class VideoSliceDraftDirPathAdapter : FieldAdapter<VideoSlice>() {
    override fun serialize(src: VideoSlice, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        if (basePath == null) {
            return
        }

        // 不存在草稿目录，不处理
        if (!FileUtils.fileExists(src.draftDirPath)) {
            return
        }

        // The copy keeps the source folder's name: draft /x/abc under basePath /p becomes
        // /p/SubDraft/abc.
        val destDirPath = "$basePath${File.separator}SubDraft${File.separator}${File(src.draftDirPath!!).name}"

        FileUtils.copyDirectory(src.draftDirPath, destDirPath)

        val destRelativeDraftDirPath = ProjectDataAdapter.getVNRelativePath(destDirPath, basePath)

        jsonObject.addProperty(serializedName, destRelativeDraftDirPath)
    }

    override fun deserialize(slice: VideoSlice, jsonElement: JsonElement, basePath: String?) {
        if (basePath == null) {
            return
        }

        slice.draftDirPath = ProjectDataAdapter.getRealPath(jsonElement.asString, basePath)
    }
}
