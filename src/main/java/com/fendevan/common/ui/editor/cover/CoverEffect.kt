/*
 * Closed root of the cover screen's one-shot effects, so when-expressions over it can be
 * exhaustive.
 */
package com.fendevan.common.ui.editor.cover

sealed class CoverEffect
