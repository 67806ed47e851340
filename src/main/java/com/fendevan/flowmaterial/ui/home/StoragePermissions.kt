/*
 * Android permission names for writing and reading external storage.
 */
package com.fendevan.flowmaterial.ui.home

import android.Manifest

val storagePermissions: Array<String> =
    arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
