@file:JvmName("StickerGroupKt")

package com.fendevan.data.bean

/**
 * Auto-layout element type codes. Each value must stay distinct.
 */
const val AUTO_LAYOUT_ELEMENT_TYPE_TITLE = 0
const val AUTO_LAYOUT_ELEMENT_TYPE_IMAGE = 1
const val AUTO_LAYOUT_ELEMENT_TYPE_LOGO_END = 2
const val AUTO_LAYOUT_ELEMENT_TYPE_ASSET = 3
const val AUTO_LAYOUT_ELEMENT_TYPE_GROUP = 4
const val AUTO_LAYOUT_ELEMENT_TYPE_AUTO_LAYOUT = 5
