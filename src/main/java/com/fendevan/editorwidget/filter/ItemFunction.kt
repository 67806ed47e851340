/*
 * Defines ItemFunction, a plain enum with two constants and no members.
 */
package com.fendevan.editorwidget.filter

enum class ItemFunction {
	/**
	 * Declaration order fixes ordinal values, so FunctionShareFiler has ordinal 0.
	 */
	FunctionShareFiler,
	FunctionAdjustParams
}
