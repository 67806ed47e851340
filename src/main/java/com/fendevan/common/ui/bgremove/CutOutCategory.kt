/*
 * Lists eleven cut-out categories, with Background first so its ordinal is zero.
 */
package com.fendevan.common.ui.bgremove

enum class CutOutCategory {
    Background,
    People,
    Sky,
    Plant,
    Food,
    Animal,
    Architecture,
    Flower,
    Water,
    Beach,
    Hill;
}
