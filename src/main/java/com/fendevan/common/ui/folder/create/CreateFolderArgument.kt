package com.fendevan.common.ui.folder.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What CreateFolderFragment opens with (read through Mavericks' args()): a new folder, or an
 * existing one to edit (isUpdate) with its name, child count, mask and colour.
 */
@Parcelize
data class CreateFolderArgument(
    val openFromDelete: Boolean = false,
    val isUpdate: Boolean = false,
    val folderName: String = "",
    val folderItemCount: Int = 0,
    val selectedMask: String? = null,
    val selectedColor: Int? = null,
    val darkMode: Boolean = false,
    val isTabCollection: Boolean = false,
    val isMaskVisible: Boolean = true
) : Parcelable
