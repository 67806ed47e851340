/*
 * Names three font management states: a manage tab, editing and searching.
 */
package com.fendevan.editorwidget.subtitle.font.manage

enum class FontManageState {
    TAB_MANAGE, EDIT, SEARCH
}
