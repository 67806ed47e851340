/*
 * Gives each material category a type string, which the argument classes pass to MaterialArgument.
 */
package com.fendevan.flowmaterial

enum class MaterialType(val type: String) {
    ELEMENTS("Elements"),
    PICTURE("Picture"),
    SUBTITLE("TextTemplate"),
    PHOTO("Photo"),
    BACKGROUND("Background"),
    STYLE("Style")
}
