/*
 * Lists the layout names that category layouts are matched against, ignoring case.
 */
package com.fendevan.data.bean.material

enum class MaterialLayout(val value: String) {
    SQUARE("square"),
    PROPORTIONAL("proportional"),
    SCROLL("scroll"),
}
