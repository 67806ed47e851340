/*
 * Wraps a request key so it can travel as a Parcelable argument.
 */
package com.fendevan.flowmaterial.ui.home.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestArgument(
    private val requestKey: String
) : Parcelable
