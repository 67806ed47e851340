/*
 * Maps integer blur codes to blur kinds. parse returns None for null or for any code that matches
 * no entry.
 */
package com.fendevan.data.bean

enum class BlurType(private val type: Int) {

    None(0),
    Gaussian(1),
    ShakeHorizontal(2),
    ShakeVertical(3),
    Radial(4);

    fun getType() = type

    companion object {
        fun parse(type: Int?): BlurType {
            return values().firstOrNull { it.getType() == type } ?: None
        }
    }
}
