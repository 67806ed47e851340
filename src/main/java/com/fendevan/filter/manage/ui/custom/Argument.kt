package com.fendevan.filter.manage.ui.custom

import android.os.Parcelable
import com.fendevan.data.bean.DalnoRel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed through an Intent or Bundle; dalnoRel may be null.
 */
@Parcelize
data class Argument(val dalnoRel: DalnoRel?, val offsetTimeUs: Long) : Parcelable
