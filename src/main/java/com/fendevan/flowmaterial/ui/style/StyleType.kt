/*
 * Style categories; StyleListArgument carries one of them to a style list.
 */
package com.fendevan.flowmaterial.ui.style

enum class StyleType {
    ALl, COLORS, FONTS
}
