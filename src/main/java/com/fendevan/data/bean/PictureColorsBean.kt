/*
 * Pairs an image path with a list of colour values held as Ints.
 */
package com.fendevan.data.bean

data class PictureColorsBean(
    val imagePath: String,
    val colorList: List<Int>
)
