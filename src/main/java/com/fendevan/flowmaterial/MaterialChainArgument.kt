/*
 * Parcelable argument naming a material type plus an optional child category, search key and
 * random string, all defaulting to empty.
 */
package com.fendevan.flowmaterial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialChainArgument(
    val type: String,
    val childrenCategoryId: String = "",
    val childrenCategoryClientLocalIdentifier: String = "",
    val searchKey: String = "",
    val randomString: String = ""
) : Parcelable {

    /**
     * True if either child category field holds non-whitespace text; blank values count as absent.
     */
    val hasChildren: Boolean
        get() = childrenCategoryId.isNotBlank() || childrenCategoryClientLocalIdentifier.isNotBlank()
}
