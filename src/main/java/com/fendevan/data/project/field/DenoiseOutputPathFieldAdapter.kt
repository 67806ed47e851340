/*
 * Carries a denoise output path between DenoiseParams and project JSON. Reading hands the stored
 * string and the project path to getRealPath and keeps the result as outputPath. Writing first
 * copies the file into the project, then stores that copy's path.
 */
package com.fendevan.data.project.field

import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.DenoiseParams
import com.fendevan.data.project.ProjectDataAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.File

class DenoiseOutputPathFieldAdapter : FieldAdapter<DenoiseParams>() {

    private val relativePath = File.separator + "Denoise"

    override fun deserialize(t: DenoiseParams, jsonElement: JsonElement, projectPath: String?) {
        val path = ProjectDataAdapter.getRealPath(jsonElement.asString, projectPath)
        t.outputPath = path
    }

    override fun serialize(src: DenoiseParams, jsonObject: JsonObject, serializedName: String, projectPath: String?) {
        val path = src.outputPath
        // The copy goes into the Denoise subfolder, so a project path of /p/proj gives
        // /p/proj/Denoise on a Unix-style separator. The path that copyFileToPath returns, not the
        // original path, is the one written out.
        val result = StoragePathUtils.copyFileToPath(path, projectPath + relativePath, true)
        jsonObject.addProperty(serializedName, ProjectDataAdapter.getVNRelativePath(result, projectPath))
    }
}
