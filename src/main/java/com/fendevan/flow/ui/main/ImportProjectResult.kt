/*
 * Project import result holding the project path and an Intent.
 */
package com.fendevan.flow.ui.main

import android.content.Intent

data class ImportProjectResult(val path: String, val intent: Intent) :
    ImportResult(ImportType.PROJECT)
