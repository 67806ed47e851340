/*
 * Prints the stack trace of a failed font language load.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class FontLanguageListErrorBlock {
    suspend operator fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
