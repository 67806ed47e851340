/*
 * Maps each FeedbackType to the category lists, English labels, localized display names and usage
 * tags that the feedback screens draw on. The three list getters choose which types appear under
 * elements, product and templates. The extension functions translate one type at a time. Nothing
 * here holds state, so call order does not matter. The extension functions are members of the
 * object, so callers bring them into scope by importing them from FeedbackTypeUtils or by calling
 * them inside with(FeedbackTypeUtils).
 */
package com.fendevan.common.ui.feedback

import android.content.Context
import com.fendevan.common.R
import com.fendevan.core.util.ConstantFlags

object FeedbackTypeUtils {
    /**
     * Returns the element categories. Which list comes back depends only on
     * ConstantFlags.alwaysTrue(), and Fonts is the one type present in both results.
     */
    fun getElementTypes(): List<FeedbackType> {
        return if (ConstantFlags.alwaysTrue()) {
            listOf(
                FeedbackType.Fonts,
                FeedbackType.Stickers,
                FeedbackType.Filters,
                FeedbackType.Musics,
                FeedbackType.SoundEffects
            )
        } else {
            listOf(
                FeedbackType.Graphics,
                FeedbackType.Frames,
                FeedbackType.Fonts,
                FeedbackType.Background
            )
        }
    }

    fun getProductTypes(): List<FeedbackType> {
        // Two different string literals never compare equal, so this getter returns the four-type
        // list below. GenerateVideo, Transition and FX are not offered here, although
        // isProductType still accepts them.
        return if ("flow" == "vn") {
            listOf(
                FeedbackType.GenerateVideo,
                FeedbackType.Subscribe,
                FeedbackType.Bug,
                FeedbackType.Transition,
                FeedbackType.FX,
                FeedbackType.NewFeatureRequest,
                FeedbackType.Suggestion
            )
        } else {
            listOf(
                FeedbackType.Subscribe,
                FeedbackType.Bug,
                FeedbackType.NewFeatureRequest,
                FeedbackType.Suggestion
            )
        }

    }

    fun getTemplateTypes(): List<FeedbackType> {
        // This uses the same literal comparison as getProductTypes, so callers receive
        // PhotoTemplates and TextTemplates only.
        return if ("flow" == "vn") {
            listOf(
                FeedbackType.PhotoTemplates,
                FeedbackType.VideoTemplates,
                FeedbackType.TextTemplates
            )
        } else {
            listOf(
                FeedbackType.PhotoTemplates,
                FeedbackType.TextTemplates
            )
        }
    }

    /**
     * Gives fixed English text that does not depend on locale, and it differs from the constant
     * name in places: GenerateVideo gives Export and FX gives Fx. This when has no else branch, so
     * adding a FeedbackType constant without a case here stops the code compiling.
     */
    fun FeedbackType.getLabel(): String {
        return when (this) {
            FeedbackType.GenerateVideo -> "Export"
            FeedbackType.Subscribe -> "Subscribe"
            FeedbackType.Bug -> "Bug"
            FeedbackType.Transition -> "Transition"
            FeedbackType.FX -> "Fx"
            FeedbackType.NewFeatureRequest -> "New feature request"
            FeedbackType.Suggestion -> "Suggestion"
            FeedbackType.PhotoTemplates -> "Photo templates"
            FeedbackType.VideoTemplates -> "Video templates"
            FeedbackType.TextTemplates -> "Text templates"
            FeedbackType.Graphics -> "Graphics"
            FeedbackType.Frames -> "Frames"
            FeedbackType.Fonts -> "Fonts"
            FeedbackType.Background -> "Background"
            FeedbackType.Stickers -> "Stickers"
            FeedbackType.Filters -> "Filters"
            FeedbackType.Musics -> "Musics"
            FeedbackType.SoundEffects -> "SoundEffects"
            FeedbackType.UnKnown -> ""
        }
    }

    /**
     * Resolves each type's localized string resource through the given Context, so unlike getLabel
     * the result follows the device language. The same no-else rule forces a case here for every
     * new constant.
     */
    fun FeedbackType.getDisplayName(context: Context): String {
        return when (this) {
            FeedbackType.GenerateVideo -> context.getString(R.string.common_feedback_type_product_generate_video)
            FeedbackType.Subscribe -> context.getString(R.string.common_feedback_type_product_subscribe)
            FeedbackType.Bug -> context.getString(R.string.common_feedback_type_product_bug)
            FeedbackType.Transition -> context.getString(R.string.common_feedback_type_product_transition)
            FeedbackType.FX -> context.getString(R.string.common_feedback_type_product_fx)
            FeedbackType.PhotoTemplates -> context.getString(R.string.common_feedback_type_photo_templates)
            FeedbackType.VideoTemplates -> context.getString(R.string.common_feedback_type_video_templates)
            FeedbackType.TextTemplates -> context.getString(R.string.common_feedback_type_text_templates)
            FeedbackType.Graphics -> context.getString(R.string.common_feedback_type_elements_graphics)
            FeedbackType.Frames -> context.getString(R.string.common_feedback_type_elements_frames)
            FeedbackType.Fonts -> context.getString(R.string.common_feedback_type_elements_fonts)
            FeedbackType.Background -> context.getString(R.string.common_feedback_type_elements_backgroud)
            FeedbackType.Stickers -> context.getString(R.string.common_feedback_type_elements_stickers)
            FeedbackType.Filters -> context.getString(R.string.common_feedback_type_elements_filters)
            FeedbackType.Musics -> context.getString(R.string.common_feedback_type_elements_musics)
            FeedbackType.SoundEffects -> context.getString(R.string.common_feedback_type_elements_sound_effects)
            FeedbackType.NewFeatureRequest -> context.getString(R.string.common_feedback_type_product_new_feature)
            FeedbackType.Suggestion -> context.getString(R.string.common_feedback_type_product_suggestion)
            FeedbackType.UnKnown -> ""
        }
    }

    /**
     * Puts every type into one of three groups, product, template or elements, and
     * ConstantFlags.alwaysTrue() chooses which family of tags is used. For example, Stickers gives
     * VNELEMENTS in the first branch and FLOWELEMENTS in the second.
     */
    fun FeedbackType.getUsageTag(): String {
        return if (ConstantFlags.alwaysTrue()) {
            when (this) {
                FeedbackType.GenerateVideo -> "VNPRODUCT"
                FeedbackType.Subscribe -> "VNPRODUCT"
                FeedbackType.Bug -> "VNPRODUCT"
                FeedbackType.Transition -> "VNPRODUCT"
                FeedbackType.FX -> "VNPRODUCT"

                FeedbackType.PhotoTemplates -> "VNTEMPLATE"
                FeedbackType.VideoTemplates -> "VNTEMPLATE"
                FeedbackType.TextTemplates -> "VNTEMPLATE"

                FeedbackType.Graphics -> "VNELEMENTS"
                FeedbackType.Frames -> "VNELEMENTS"
                FeedbackType.Fonts -> "VNELEMENTS"
                FeedbackType.Background -> "VNELEMENTS"
                FeedbackType.Stickers -> "VNELEMENTS"
                FeedbackType.Filters -> "VNELEMENTS"
                FeedbackType.Musics -> "VNELEMENTS"
                FeedbackType.SoundEffects -> "VNELEMENTS"

                // Types outside the template and element groups fall back to the product tag, and
                // UnKnown does too.
                FeedbackType.NewFeatureRequest -> "VNPRODUCT"
                FeedbackType.Suggestion -> "VNPRODUCT"
                FeedbackType.UnKnown -> "VNPRODUCT"
            }
        } else {
            when (this) {
                FeedbackType.GenerateVideo -> "FLOWUSAGE"
                FeedbackType.Subscribe -> "FLOWUSAGE"
                FeedbackType.Bug -> "FLOWUSAGE"
                FeedbackType.Transition -> "FLOWUSAGE"
                FeedbackType.FX -> "FLOWUSAGE"

                FeedbackType.PhotoTemplates -> "FLOWTEMPLATE"
                FeedbackType.VideoTemplates -> "FLOWTEMPLATE"
                FeedbackType.TextTemplates -> "FLOWTEMPLATE"

                FeedbackType.Graphics -> "FLOWELEMENTS"
                FeedbackType.Frames -> "FLOWELEMENTS"
                FeedbackType.Fonts -> "FLOWELEMENTS"
                FeedbackType.Background -> "FLOWELEMENTS"
                FeedbackType.Stickers -> "FLOWELEMENTS"
                FeedbackType.Filters -> "FLOWELEMENTS"
                FeedbackType.Musics -> "FLOWELEMENTS"
                FeedbackType.SoundEffects -> "FLOWELEMENTS"

                FeedbackType.NewFeatureRequest -> "FLOWUSAGE"
                FeedbackType.Suggestion -> "FLOWUSAGE"
                FeedbackType.UnKnown -> "FLOWUSAGE"
            }
        }
    }

    /**
     * True only for GenerateVideo, Subscribe and Bug, and isProductType accepts each of these as
     * well.
     */
    fun FeedbackType.isCoreType(): Boolean {
        return this == FeedbackType.GenerateVideo ||
                this == FeedbackType.Subscribe ||
                this == FeedbackType.Bug
    }


    /**
     * Unlike the when expressions above, this one has an else branch, so a newly added constant
     * silently returns false here until it is listed.
     */
    fun FeedbackType.isProductType() = when(this) {
        FeedbackType.GenerateVideo,
        FeedbackType.Subscribe,
        FeedbackType.Bug,
        FeedbackType.Transition,
        FeedbackType.FX,
        FeedbackType.NewFeatureRequest,
        FeedbackType.Suggestion -> true
        else -> false
    }

}
