/*
 * Sealed base for import results; every subclass must pass its ImportType.
 */
package com.fendevan.flow.ui.main

sealed class ImportResult(
    private val importType: ImportType
)
