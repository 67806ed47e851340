/*
 * Pairs a lanreZoName with a list of Int color values.
 */
package com.fendevan.data.bean

data class LanreZoBean(val lanreZoName: String, val colorList: List<Int>)
