/*
 * Carries one album page's image path and size, with an optional video slice.
 */
package com.fendevan.template.ui.selecttemplate

import com.fendevan.data.bean.VideoSlice

data class CreateMultiPageAlbumInfo(val imagePath: String, val imageWidth: Int, val imageHeight: Int, val videoSlice: VideoSlice? = null)
