/*
 * Copies a mask's image into the project's Mask folder on save and writes its project-relative
 * path to JSON; on load, that stored path is resolved back to a real path against the same project
 * path.
 */
package com.fendevan.data.project.field.mask

import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File

class MaskImagePathFieldAdapter(

) : FieldAdapter<MaskSVGInfo>() {

    override fun serialize(
        src: MaskSVGInfo,
        jsonObject: JsonObject,
        serializedName: String,
        projectPath: String?
    ) {
        val svgDir = projectPath + svgRelativePath
        // The path returned by the copy is what gets made relative, rather than src.imagePath, so
        // the JSON refers to the file inside the project.
        val rename = StoragePathUtils.copyFileToPath(src.imagePath, svgDir, true)
        val relativeSVGPath = ProjectDataAdapter.getVNRelativePath(rename, projectPath)
        jsonObject.addProperty(serializedName, relativeSVGPath)
    }

    override fun deserialize(t: MaskSVGInfo, jsonElement: JsonElement, projectPath: String?) {
        val relativeSVGPath = jsonElement.asString
        val realSVGPath = ProjectDataAdapter.getRealPath(relativeSVGPath, projectPath)
        t.imagePath = realSVGPath
    }

    /**
     * The leading platform separator lets it be appended straight to projectPath, so "/proj"
     * becomes "/proj/Mask" on Unix-like systems.
     */
    private val svgRelativePath = File.separator + "Mask"
}
