/*
 * Converts a settings option to a PictureInfo, replacing each null field, including value, with an
 * empty string.
 */
package com.fendevan.ai.ui.widget

import com.fendevan.data.bean.ai.AIAppModelSettingOption
import com.fendevan.data.bean.ai.getShowTitle

fun AIAppModelSettingOption.toPictureInfo(): PictureInfo {
    return PictureInfo(title?.getShowTitle() ?: "",
        imageUrl ?: "",
        value ?: "",
        outputFileFormat ?: "")
}
