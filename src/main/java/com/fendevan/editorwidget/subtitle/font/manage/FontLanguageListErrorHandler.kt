package com.fendevan.editorwidget.subtitle.font.manage

/**
 * Error handler for the language list load that only prints the stack trace.
 */
fun handleFontLanguageListError(error: Throwable) {
    error.printStackTrace()
}
