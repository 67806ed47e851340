package com.fendevan.ai.ui.showcase

/** Where the showcase list stands: not read yet, waiting for the showcase pack, shown, or unreadable. */
enum class ShowcaseStatus {
    UN_INIT,
    Loading,
    Success,
    Fail
}
