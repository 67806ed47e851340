/*
 * Kinds of subtitle style list, parcelled by constant name.
 */
package com.fendevan.editorwidget.subtitle.type

enum class SubtitleStyleType {
    RECENT, DEFAULT, ASSET
}
