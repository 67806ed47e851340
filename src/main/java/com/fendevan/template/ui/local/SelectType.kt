/*
 * Media filter for the local list; the state defaults to ALL.
 */
package com.fendevan.template.ui.local

enum class SelectType {
    ALL,
    VIDEO,
    PHOTO
}
