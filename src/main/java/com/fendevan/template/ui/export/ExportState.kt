/*
 * Root of the export states; being sealed, its subclasses must be declared in this package and
 * module.
 */
package com.fendevan.template.ui.export

sealed class ExportState
