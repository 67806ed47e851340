/*
 * The sealed base for one-shot UI effects on the media selection screen.
 */
package com.fendevan.template.ui.selectmedia

sealed class SelectMediaUiEffect
