/*
 * For image backgrounds, the image is copied into the project's Asset folder on save and a
 * relative imagePath is stored. On load, that path is resolved back to a real one.
 */
package com.fendevan.data.project

import android.text.TextUtils
import com.fendevan.data.bean.BackgroundInfo
import com.google.gson.JsonObject
import media.FileUtils
import java.io.File

class BackgroundInfoAdapter : ProjectDataAdapter<BackgroundInfo>() {

    companion object {
        private const val SERIALIZED_NAME_IMAGE_PATH = "imagePath"

        private val assetRelativePath = File.separator + "Asset"
    }

    override fun deserializeExtra(t: BackgroundInfo, jsonObject: JsonObject) {
        // A missing or null imagePath leaves the field unchanged.
        jsonObject.get(SERIALIZED_NAME_IMAGE_PATH)?.asString?.let {
            t.imagePath = getRealPath(it)
        }
    }

    override fun serializeExtra(src: BackgroundInfo, jsonObject: JsonObject) {
        // Only type 3 with a non-empty path is copied. Other backgrounds get no rewritten
        // imagePath here.
        if (!TextUtils.isEmpty(src.imagePath) && src.type == 3) {
            val copiedOrigin =
                FileUtils.copyFileToDirOptional(src.imagePath, projectPath + assetRelativePath, true)
            if (copiedOrigin != null) {
                jsonObject.addProperty(SERIALIZED_NAME_IMAGE_PATH, getVNRelativePath(copiedOrigin))
            }
        }

    }

}
