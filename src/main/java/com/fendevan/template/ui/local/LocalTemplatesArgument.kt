/*
 * Parcelable launch arguments with a source type and media infos, whose parcel code Parcelize
 * generates.
 */
package com.fendevan.template.ui.local

import android.os.Parcelable

import com.fendevan.template.component.model.TemplateMediaInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalTemplatesArgument(
    val sourceType: Int,
    private val mediaInfos: ArrayList<TemplateMediaInfo>
): Parcelable
