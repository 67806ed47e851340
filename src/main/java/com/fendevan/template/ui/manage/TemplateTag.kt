/*
 * Names each template page; the constant names also key launch extras and counts.
 */
package com.fendevan.template.ui.manage

enum class TemplateTag {
    Latest,
    MyCreations,
    Import,
    Favorite,
    RecentUse,
    RecentDownload
}
