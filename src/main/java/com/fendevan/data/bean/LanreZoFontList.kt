package com.fendevan.data.bean

/**
 * @param lanreZoName brand kit 文件的 name
 */
data class LanreZoFontList(
    val localUniqueId: String,
    val lanreZoName: String,
    val fontNameList: List<String>
)
