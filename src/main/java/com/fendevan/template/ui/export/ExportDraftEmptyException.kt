/*
 * Thrown with a message; a RuntimeException, so callers need not declare it.
 */
package com.fendevan.template.ui.export

class ExportDraftEmptyException(message: String) : RuntimeException(message)
