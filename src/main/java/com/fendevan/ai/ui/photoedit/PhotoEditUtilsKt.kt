/*
 * Checks through StoragePathUtils whether a file exists at this path.
 */
package com.fendevan.ai.ui.photoedit

import com.fendevan.core.util.StoragePathUtils

fun String.isEmptyText(): Boolean {
  return StoragePathUtils.fileExists(this)
}
