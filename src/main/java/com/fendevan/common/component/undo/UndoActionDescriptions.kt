/*
 * Picks the string resource id that describes an undoable editor action. The choice is made mainly
 * from the action type. The target type matters only for add, update and delete actions. The
 * function returns a raw Int id, so callers must resolve it against resources themselves. The
 * JvmName annotation makes Java callers see it as a static method on UndoActionDescriptions.
 */
@file:JvmName("UndoActionDescriptions")

package com.fendevan.common.component.undo

import com.fendevan.common.R
import com.fendevan.data.bean.ActionTargetType
import com.fendevan.data.bean.ActionType

/**
 * Every path returns a non-null id, so callers can always show some description. For example, a
 * Speed action on a PiP target returns editor_action_desc_speed, because the target is ignored
 * here.
 */
fun getActionDescriptionRes(
    actionTargetType: ActionTargetType,
    actionType: ActionType,
): Int {
    // The switch is on actionType only. Any type not listed falls through to the final else and
    // gets editor_action_desc_none.
    return when (actionType) {
        ActionType.ActionUniversalTypeSplite -> R.string.editor_action_desc_split
        ActionType.ActionUniversalTypeDuplicate -> R.string.editor_action_desc_duplicate
        ActionType.ActionUniversalTypeReplace -> R.string.editor_action_desc_replace_clip
        ActionType.ActionUniversalTypeSpeed -> R.string.editor_action_desc_speed
        ActionType.ActionUniversalTypeFX -> R.string.editor_action_desc_fx
        ActionType.ActionUniversalTypeReverse -> R.string.editor_action_desc_add_reverse
        ActionType.ActionUniversalTypeCrop -> R.string.editor_action_desc_crop
        ActionType.ActionUniversalTypeBackground -> R.string.editor_action_desc_background
        ActionType.ActionUniversalTypeTransitionType -> R.string.editor_action_desc_transition
        ActionType.ActionUniversalTypeFrameRatio -> R.string.editor_action_desc_ratio
        ActionType.ActionUniversalTypeFlipHorizontal -> R.string.editor_action_desc_flip_horizontal
        ActionType.ActionUniversalTypeFlipVertical -> R.string.editor_action_desc_flip_vertical
        ActionType.ActionUniversalTypeTrim -> R.string.editor_action_desc_trim
        // Both volume variants share one description, so the undo text is the same for either.
        ActionType.ActionUniversalTypeVolume, ActionType.ActionUniversalTypeVolumeV2 -> R.string.editor_action_desc_volume
        ActionType.ActionUniversalTypeFilter -> R.string.editor_action_desc_filter
        ActionType.ActionUniversalTypeZoomScale -> R.string.editor_action_desc_clip_zoom
        ActionType.ActionUniversalTypeKeyframeInsert -> R.string.editor_action_desc_keyframe_insert
        ActionType.ActionUniversalTypeKeyframeUpdate -> R.string.editor_action_desc_keyframe_update
        ActionType.ActionUniversalTypeKeyframeDelete -> R.string.editor_action_desc_keyframe_delte
        // The None type is listed explicitly and maps to the update-slice text. The generic none
        // string is reached only by unlisted types.
        ActionType.ActionUniversalTypeNone -> R.string.editor_action_desc_update_slice
        ActionType.ActionUniversalTypeMask -> R.string.editor_action_desc_mask
        // From here down to Blur, the ids are snackbar- and menu-named resources rather than
        // editor_action_desc ones. Editing those strings changes this text too.
        ActionType.ActionUniversalTypeFitApplyAll -> R.string.editor_snackbar_scale_mode_apply_all_fit
        ActionType.ActionUniversalTypeFillApplyAll -> R.string.editor_snackbar_scale_mode_apply_all_fill
        ActionType.ActionUniversalTypeRemoveBg -> R.string.editor_bg_remove
        ActionType.ActionUniversalTypeFit -> R.string.editor_bottom_menu_fit
        ActionType.ActionUniversalTypeFill -> R.string.editor_bottom_menu_fill
        ActionType.ActionUniversalTypeVolumeFade -> R.string.editor_action_desc_fade
        ActionType.ActionUniversalTypeExtractAudio -> R.string.editor_bottom_menu_extract_audio
        ActionType.ActionUniversalTypeRecoverAudio -> R.string.editor_bottom_menu_recover_audio
        ActionType.ActionUniversalTypeBlur -> R.string.editor_menu_blur
        // For Add, the target chooses the text, and any other target falls back to the add-slice
        // text. For example, adding a Music target gives editor_action_desc_add_BGM.
        ActionType.ActionUniversalTypeAdd -> when (actionTargetType) {
            ActionTargetType.ActionTargetUniversalTypePiP -> R.string.editor_action_desc_add_pip
            ActionTargetType.ActionTargetUniversalTypeTitle -> R.string.editor_action_desc_add_title
            ActionTargetType.ActionTargetUniversalTypeMusic -> R.string.editor_action_desc_add_BGM
            // Adding a transition title returns the update-title text, not an add text.
            ActionTargetType.ActionTargetUniversalTypeTransitionTitle -> R.string.editor_action_desc_update_title
            ActionTargetType.ActionTargetUniversalTypeImageSticker -> R.string.editor_action_desc_add_sticker
            else -> R.string.editor_action_desc_add_slice
        }
        // For Update, title and transition title share one text, and any other target gives the
        // update-slice text.
        ActionType.ActionUniversalTypeUpdate -> when (actionTargetType) {
            ActionTargetType.ActionTargetUniversalTypePiP -> R.string.editor_action_desc_update_pip
            ActionTargetType.ActionTargetUniversalTypeTransitionTitle, ActionTargetType.ActionTargetUniversalTypeTitle -> R.string.editor_action_desc_update_title
            ActionTargetType.ActionTargetUniversalTypeMusic -> R.string.editor_action_desc_update_BGM
            ActionTargetType.ActionTargetUniversalTypeImageSticker -> R.string.editor_action_desc_update_sticker
            else -> R.string.editor_action_desc_update_slice
        }
        // For Delete, the mapping follows the same target grouping as Update, with the
        // delete-slice text as the fallback.
        ActionType.ActionUniversalTypeDelete -> when (actionTargetType) {
            ActionTargetType.ActionTargetUniversalTypePiP -> R.string.editor_action_desc_delete_pip
            ActionTargetType.ActionTargetUniversalTypeTransitionTitle, ActionTargetType.ActionTargetUniversalTypeTitle -> R.string.editor_action_desc_delete_title
            ActionTargetType.ActionTargetUniversalTypeMusic -> R.string.editor_action_desc_delete_BGM
            ActionTargetType.ActionTargetUniversalTypeImageSticker -> R.string.editor_action_desc_delete_sticker
            else -> R.string.editor_action_desc_delete_slice
        }
        else -> R.string.editor_action_desc_none
    }
}
