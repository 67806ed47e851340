/*
 * Parcelable fragment argument holding the ID of the collection to show.
 */
package com.fendevan.template.ui.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val collectionId: String) : Parcelable
