/*
 * Carries one Filter as a Parcelable so it can travel in an Intent or Bundle.
 */
package com.fendevan.filter.manage.ui.publish

import android.os.Parcelable
import com.fendevan.data.bean.filter.Filter
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val filter: Filter) : Parcelable
