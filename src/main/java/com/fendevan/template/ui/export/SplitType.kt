/*
 * Three split modes: one axis only, or both as a grid.
 */
package com.fendevan.template.ui.export

enum class SplitType {
    Horizontally, Vertically, BothGrid // 水平分割、垂直分割、横竖分割
}
