package com.fendevan.data.bean

import androidx.annotation.Keep

/**
 * Element type codes; each constant holds a distinct value.
 */
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_TITLE = 0
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_IMAGE = 1
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_LOGO_END = 2
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_ASSET = 3
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_GROUP = 4
@Keep
const val AUTO_LAYOUT_ELEMENT_TYPE_AUTO_LAYOUT = 5
