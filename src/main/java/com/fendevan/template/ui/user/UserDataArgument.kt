/*
 * Carries a user's id and channel as a Parcelable screen argument.
 */
package com.fendevan.template.ui.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDataArgument(val id: Int, val channel: String) : Parcelable
