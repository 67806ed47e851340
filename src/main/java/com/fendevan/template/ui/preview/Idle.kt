/*
 * A singleton PreviewState; as an object, it keeps no per-use data.
 */
package com.fendevan.template.ui.preview

object Idle : PreviewState()
