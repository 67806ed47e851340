/*
 * Sealed base type; the export choices below are its object subtypes.
 */
package com.fendevan.template.ui.export

sealed class ExportOption
