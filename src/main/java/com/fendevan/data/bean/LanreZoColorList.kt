package com.fendevan.data.bean

/**
 * A class to represent a brand kit color group.
 */
data class LanreZoColorList(val localUniqueId: String, val lanreZoName: String, val colorList: List<Int>) {

}
