/*
 * Editor flow action holding a string resource id, which the @StringRes annotation lets lint
 * check.
 */
package com.fendevan.flow.ui.editor

import androidx.annotation.StringRes

data class ShowEditorSnackbarEvent(@StringRes val textResId: Int) : EditorFlowAction() {
    override fun toString(): String = "ShowEditorSnackbar(textResId=$textResId)"
}
