/*
 * Declares an empty sealed base type, so its subclasses are fixed at compile time and `when`
 * checks over them can be exhaustive.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

sealed class TemplateMediaPreviewEffect
