/*
 * Pairs a lanreZoName with a list of font name strings.
 */
package com.fendevan.data.bean

data class LanreZoFontListBean(val lanreZoName: String, val fontNameList: List<String>)
