/*
 * Parcelable arguments carrying select mode, collection id, title and description between screens.
 */
package com.fendevan.filter.manage.ui.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(
    val isSelectMode: Boolean,
    val collectId: String,
    val title: String,
    val description: String
) : Parcelable
