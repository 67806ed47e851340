package com.fendevan.template.ui.discovery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be stored in a fragment arguments Bundle.
 */
@Parcelize
data class Argument(val creationType: Int, val requestConfig: RequestConfig) : Parcelable
