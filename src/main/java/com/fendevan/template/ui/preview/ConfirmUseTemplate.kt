/*
 * Preview event with no data, confirming that the previewed template should be used.
 */
package com.fendevan.template.ui.preview

internal object ConfirmUseTemplate : PreviewEvent()
