/*
 * Declares an empty final class with no fields or methods.
 */
package com.fendevan.template.ui.export;

public final class ExportHolder {
}
