/*
 * Groups FeedbackType values into the template, product and element categories a feedback screen
 * offers, and maps each type to a flow key, a fixed English label and a localized label. The list
 * getters return ordered lists for display, while the extension functions classify or describe a
 * single type. Extension members declared inside this object need it in scope, for example through
 * a with(FeedbackTypeHelper) block or an import of its members.
 */
package com.fendevan.common.ui.feedback

import android.content.Context
import com.fendevan.common.R
import com.fendevan.common.ui.feedback.FeedbackType.*

object FeedbackTypeHelper {
    fun getTemplateTypes(): List<FeedbackType> = if ("flow" == "vn") {
        listOf(
            PhotoTemplates,
            VideoTemplates,
            TextTemplates
        )
    } else {
        listOf(
            PhotoTemplates,
            TextTemplates
        )
    }

    fun getProductTypes(): List<FeedbackType> = if ("flow" == "vn") {
        listOf(
            GenerateVideo,
            Subscribe,
            Bug,
            Transition,
            FX,
            NewFeatureRequest,
            Suggestion
        )
    } else {
        // This selectable list is smaller than the set isProductType accepts, so a type can be a
        // product type without being offered here.
        listOf(
            Subscribe,
            Bug,
            NewFeatureRequest,
            Suggestion
        )
    }

    // Returns true for exactly seven product types; UnKnown and every template or element type
    // give false.
    fun FeedbackType.isProductType() = when (this) {
        GenerateVideo, Subscribe, Bug, Transition, FX, NewFeatureRequest, Suggestion -> true
        else -> false
    }

    // Core types are a three-member subset of the product types, so any core type is also a
    // product type.
    fun FeedbackType.isCoreType() = this == GenerateVideo || this == Subscribe || this == Bug

    // Stickers, Filters, Musics and SoundEffects still get the elements flow key and labels, but
    // are not in this list.
    fun getElementTypes(): List<FeedbackType> = listOf(
        Graphics,
        Frames,
        Fonts,
        Background
    )

    // With no else branch this when must name every FeedbackType, so a new type fails to compile
    // here until it gets a key; UnKnown shares the usage key.
    fun FeedbackType.getFlowKey(): String = when (this) {
        GenerateVideo, Subscribe, Bug, Transition, FX, NewFeatureRequest, Suggestion, UnKnown -> "FLOWUSAGE"
        PhotoTemplates, VideoTemplates, TextTemplates -> "FLOWTEMPLATE"
        Graphics, Frames, Fonts, Background, Stickers, Filters, Musics, SoundEffects -> "FLOWELEMENTS"
    }

    // Fixed English labels that ignore locale; GenerateVideo reads "Export" and UnKnown yields an
    // empty string.
    fun FeedbackType.getTypeLabel() = when (this) {
        GenerateVideo -> "Export"
        Subscribe -> "Subscribe"
        Bug -> "Bug"
        Transition -> "Transition"
        FX -> "Fx"
        NewFeatureRequest -> "New feature request"
        Suggestion -> "Suggestion"
        UnKnown -> ""
        PhotoTemplates -> "Photo templates"
        VideoTemplates -> "Video templates"
        TextTemplates -> "Text templates"
        Graphics -> "Graphics"
        Frames -> "Frames"
        Fonts -> "Fonts"
        Background -> "Background"
        Stickers -> "Stickers"
        Filters -> "Filters"
        Musics -> "Musics"
        SoundEffects -> "SoundEffects"
    }

    // Same exhaustive mapping resolved through string resources in the given context, so the text
    // follows the device language; UnKnown returns an empty string without a lookup.
    fun FeedbackType.getLocalizedLabel(context: Context) = when (this) {
        GenerateVideo -> context.getString(R.string.common_feedback_type_product_generate_video)
        Subscribe -> context.getString(R.string.common_feedback_type_product_subscribe)
        Bug -> context.getString(R.string.common_feedback_type_product_bug)
        Transition -> context.getString(R.string.common_feedback_type_product_transition)
        FX -> context.getString(R.string.common_feedback_type_product_fx)
        NewFeatureRequest -> context.getString(R.string.common_feedback_type_product_new_feature)
        Suggestion -> context.getString(R.string.common_feedback_type_product_suggestion)
        UnKnown -> ""
        PhotoTemplates -> context.getString(R.string.common_feedback_type_photo_templates)
        VideoTemplates -> context.getString(R.string.common_feedback_type_video_templates)
        TextTemplates -> context.getString(R.string.common_feedback_type_text_templates)
        Graphics -> context.getString(R.string.common_feedback_type_elements_graphics)
        Frames -> context.getString(R.string.common_feedback_type_elements_frames)
        Fonts -> context.getString(R.string.common_feedback_type_elements_fonts)
        Background -> context.getString(R.string.common_feedback_type_elements_backgroud)
        Stickers -> context.getString(R.string.common_feedback_type_elements_stickers)
        Filters -> context.getString(R.string.common_feedback_type_elements_filters)
        Musics -> context.getString(R.string.common_feedback_type_elements_musics)
        SoundEffects -> context.getString(R.string.common_feedback_type_elements_sound_effects)
    }
}
