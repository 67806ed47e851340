/*
 * Adapts a nullable host into a plain no-argument function that forwards to the host's static
 * close.
 */
package com.fendevan.flowmaterial.ui.imported.method

internal class StickerImportBottomSheetCloseAction(
    private val host: StickerImportBottomSheetHost?,
) : () -> Unit {

    override fun invoke() {
        StickerImportBottomSheetHost.close(host)
    }
}
