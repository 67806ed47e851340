/*
 * Defines a closed set of argument variants, each holding one kind of extra input, which can be
 * passed inside an Android Parcel because `@Parcelize` generates the write and read code.
 */
package com.fendevan.template.ui.selectmedia

import android.os.Parcelable
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.template.component.helper.AITemplateInfo
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a `when` over it must cover all four variants.
 */
sealed interface SelectTemplateMediaAdditionArgument : Parcelable {

    /**
     * Variant with no payload; as a data object, equality goes by type.
     */
    @Parcelize
    data object Empty : SelectTemplateMediaAdditionArgument

    /**
     * 模版相关信息
     */
    @Parcelize
    data class MediaTemplateArgument(
        val templateId: String,
        val draftBrief: DraftBrief,
        val draftPage: DraftPage,
        val draftMeta: DraftMeta,
        val draft: Draft
    ) : SelectTemplateMediaAdditionArgument

    /**
     * Each field type must be supported by Parcelize, or the generated parcel code will not
     * compile.
     */
    @Parcelize
    data class AIGenerateArgument(
        val aiResultInfo: AIResultInfo,
        val aiFolderPath: String
    ) : SelectTemplateMediaAdditionArgument

    /**
     * Wraps a single `AITemplateInfo`; it can only be parcelled if that type can be.
     */
    @Parcelize
    data class AITemplateArgument(
        val aITemplateInfo: AITemplateInfo
    ) : SelectTemplateMediaAdditionArgument
}
