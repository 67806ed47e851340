/*
 * Declares a bottom-sheet dialog type whose protected constructor passes fixed arguments to the
 * base class, plus a static close entry point.
 */
package com.fendevan.flowmaterial.ui.imported.method

import ui.sheet.PeekBottomSheetDialog

class StickerImportBottomSheetHost protected constructor() : PeekBottomSheetDialog(null, 0, false, false, 0) {
    companion object {
        @JvmStatic
        fun close(host: StickerImportBottomSheetHost?) {
            throw NullPointerException()
        }
    }
}
