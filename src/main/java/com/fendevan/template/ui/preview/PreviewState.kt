/*
 * Sealed root for preview states; subclasses must sit in this module and package.
 */
package com.fendevan.template.ui.preview

sealed class PreviewState
