/*
 * String tags for element kinds; the GRID tag marks MaterialElementGridArgument.
 */
package com.fendevan.flowmaterial

enum class MaterialElementType(val type: String) {
    MASK("Mask"),
    GRID("Grid"),
    Sticker("Sticker"),
    LAYOUTS("Layouts"),
}
