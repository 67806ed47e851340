/*
 * Root type for the effects queued in the editor state's pending list.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

sealed class AddStyleUiEffect {
}
