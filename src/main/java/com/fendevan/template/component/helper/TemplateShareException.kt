package com.fendevan.template.component.helper

/**
 * Failures of opening a shared template.
 */
sealed class TemplateShareException(cause: Throwable) : Exception(cause) {
    /** The password prompt of a shared template archive was cancelled. */
    class ImagePasswordCancel(cause: Throwable) : TemplateShareException(cause)
}
