package com.fendevan.ai.ui.market.importcode

/**
 * Import states; the sheet shows exactly one layout per state.
 */
enum class ImportStatus {
    Pending,
    Loading,
    Success,
    Fail,
}
