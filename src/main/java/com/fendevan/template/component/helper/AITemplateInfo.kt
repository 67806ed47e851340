/*
 * Parcelable bundle of a template folder, its AITemplateMeta and an optional credit.
 */
package com.fendevan.template.component.helper

import android.os.Parcelable
import com.fendevan.data.bean.AITemplateMeta
import kotlinx.parcelize.Parcelize

@Parcelize
data class AITemplateInfo(
    val folder: String,
    val meta: AITemplateMeta,
    val credit: Float?
) : Parcelable
