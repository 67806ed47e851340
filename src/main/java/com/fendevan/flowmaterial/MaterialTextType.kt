/*
 * Maps each text kind to the string label it is known by.
 */
package com.fendevan.flowmaterial

enum class MaterialTextType(val type: String) {
    HEAD("Head"), SUBHEAD("Subhead"), BODY("Body"), TITLE_TEMPLATE("TitleTemplate")
}
