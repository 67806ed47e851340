/*
 * Action carrying a lint-checked string resource id; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

import androidx.annotation.StringRes

data class ShowEditorSnackbar(@StringRes val textResId: Int) : EditorFlowAction()
