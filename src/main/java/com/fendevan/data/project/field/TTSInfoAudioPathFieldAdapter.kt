/*
 * Carries a text-to-speech audio path between TTSInfo and project JSON. Reading hands the stored
 * string and the project path to getRealPath and keeps the result as audioPath. Writing first
 * copies the audio file into the project, then stores that copy's path.
 */
package com.fendevan.data.project.field

import com.fendevan.core.subtitle.subtitles.TTSInfo
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.project.ProjectDataAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.File

class TTSInfoAudioPathFieldAdapter: FieldAdapter<TTSInfo>() {

    private val relativePath = File.separator + "Voice"

    override fun deserialize(t: TTSInfo, jsonElement: JsonElement, projectPath: String?) {
        val path = ProjectDataAdapter.getRealPath(jsonElement.asString, projectPath)
        t.audioPath = path
    }

    override fun serialize(src: TTSInfo, jsonObject: JsonObject, serializedName: String, projectPath: String?) {
        val path = src.audioPath
        // The copy goes into the Voice subfolder, so a project path of /p/proj gives
        // /p/proj/Voice. The returned path is passed to getVNRelativePath before it is stored
        // under serializedName.
        val result = StoragePathUtils.copyFileToPath(path, projectPath + relativePath, true)
        jsonObject.addProperty(serializedName, ProjectDataAdapter.getVNRelativePath(result, projectPath))
    }

}
