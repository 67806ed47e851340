/*
 * Turns an editor action into the Android string resource id that describes it. The action type
 * picks the branch. The target type is read only inside the add, update and delete branches, where
 * it picks a target-specific string. Action types that are not listed map to a generic none
 * string. The JvmName annotation lets Java callers reach the function as a static method of
 * ActionDescriptions.
 */
@file:JvmName("ActionDescriptions")

package com.fendevan.common.component.undo

import com.fendevan.common.R
import com.fendevan.data.bean.ActionTargetType
import com.fendevan.data.bean.ActionType

/**
 * Every path ends in an R.string id, so callers always get a resource to show. For example,
 * (ActionTargetUniversalTypePiP, ActionUniversalTypeDelete) returns editor_action_desc_delete_pip.
 * (ActionTargetUniversalTypePiP, ActionUniversalTypeSpeed) returns editor_action_desc_speed,
 * because the target is ignored for speed.
 */
fun getActionDescriptionRes(
    actionTargetType: ActionTargetType,
    actionType: ActionType
): Int {
    return when (actionType) {
        // The none action type returns the update-slice string whatever the target is, so it reads
        // the same as updating a normal clip.
        ActionType.ActionUniversalTypeNone -> {
            R.string.editor_action_desc_update_slice
        }

        // Targets that are not listed, including any added later, fall back to the add-slice
        // string.
        ActionType.ActionUniversalTypeAdd -> {
            when (actionTargetType) {
                ActionTargetType.ActionTargetUniversalTypeNormal -> {
                    R.string.editor_action_desc_add_slice
                }

                // The transition-title target returns the update-title string even for an add
                // action.
                ActionTargetType.ActionTargetUniversalTypeTransitionTitle -> {
                    R.string.editor_action_desc_update_title
                }

                ActionTargetType.ActionTargetUniversalTypePiP -> {
                    R.string.editor_action_desc_add_pip
                }

                ActionTargetType.ActionTargetUniversalTypeImageSticker -> {
                    R.string.editor_action_desc_add_sticker
                }

                ActionTargetType.ActionTargetUniversalTypeTitle -> {
                    R.string.editor_action_desc_add_title
                }

                ActionTargetType.ActionTargetUniversalTypeMusic -> {
                    R.string.editor_action_desc_add_BGM
                }

                else -> R.string.editor_action_desc_add_slice
            }
        }

        // Both title targets share the update-title string here. Unlisted targets fall back to the
        // update-slice string.
        ActionType.ActionUniversalTypeUpdate -> {
            when (actionTargetType) {
                ActionTargetType.ActionTargetUniversalTypeNormal -> {
                    R.string.editor_action_desc_update_slice
                }

                ActionTargetType.ActionTargetUniversalTypeTransitionTitle -> {
                    R.string.editor_action_desc_update_title
                }

                ActionTargetType.ActionTargetUniversalTypePiP -> {
                    R.string.editor_action_desc_update_pip
                }

                ActionTargetType.ActionTargetUniversalTypeImageSticker -> {
                    R.string.editor_action_desc_update_sticker
                }

                ActionTargetType.ActionTargetUniversalTypeTitle -> {
                    R.string.editor_action_desc_update_title
                }

                ActionTargetType.ActionTargetUniversalTypeMusic -> {
                    R.string.editor_action_desc_update_BGM
                }

                else -> R.string.editor_action_desc_update_slice
            }
        }

        // Both title targets share the delete-title string. Unlisted targets fall back to the
        // delete-slice string.
        ActionType.ActionUniversalTypeDelete -> {
            when (actionTargetType) {
                ActionTargetType.ActionTargetUniversalTypeNormal -> {
                    R.string.editor_action_desc_delete_slice
                }

                ActionTargetType.ActionTargetUniversalTypeTransitionTitle -> {
                    R.string.editor_action_desc_delete_title
                }

                ActionTargetType.ActionTargetUniversalTypePiP -> {
                    R.string.editor_action_desc_delete_pip
                }

                ActionTargetType.ActionTargetUniversalTypeImageSticker -> {
                    R.string.editor_action_desc_delete_sticker
                }

                ActionTargetType.ActionTargetUniversalTypeTitle -> {
                    R.string.editor_action_desc_delete_title
                }

                ActionTargetType.ActionTargetUniversalTypeMusic -> {
                    R.string.editor_action_desc_delete_BGM
                }

                else -> R.string.editor_action_desc_delete_slice
            }
        }

        // From this branch down, the target type plays no part and each action type has a single
        // string.
        ActionType.ActionUniversalTypeSplite -> {
            R.string.editor_action_desc_split
        }

        ActionType.ActionUniversalTypeDuplicate -> {
            R.string.editor_action_desc_duplicate
        }

        ActionType.ActionUniversalTypeReplace -> {
            R.string.editor_action_desc_replace_clip
        }

        ActionType.ActionUniversalTypeSpeed -> {
            R.string.editor_action_desc_speed
        }

        // The two volume action types share one description.
        ActionType.ActionUniversalTypeVolume,
        ActionType.ActionUniversalTypeVolumeV2 -> {
            R.string.editor_action_desc_volume
        }

        ActionType.ActionUniversalTypeTransitionType -> {
            R.string.editor_action_desc_transition
        }

        ActionType.ActionUniversalTypeFrameRatio -> {
            R.string.editor_action_desc_ratio
        }

        ActionType.ActionUniversalTypeFilter -> {
            R.string.editor_action_desc_filter
        }

        ActionType.ActionUniversalTypeReverse -> {
            R.string.editor_action_desc_add_reverse
        }

        ActionType.ActionUniversalTypeZoomScale -> {
            R.string.editor_action_desc_clip_zoom
        }

        ActionType.ActionUniversalTypeTrim -> {
            R.string.editor_action_desc_trim
        }

        ActionType.ActionUniversalTypeCrop -> {
            R.string.editor_action_desc_crop
        }

        ActionType.ActionUniversalTypeBackground -> {
            R.string.editor_action_desc_background
        }

        ActionType.ActionUniversalTypeFX -> {
            R.string.editor_action_desc_fx
        }

        ActionType.ActionUniversalTypeFlipHorizontal -> {
            R.string.editor_action_desc_flip_horizontal
        }

        ActionType.ActionUniversalTypeFlipVertical -> {
            R.string.editor_action_desc_flip_vertical
        }

        ActionType.ActionUniversalTypeKeyframeInsert -> {
            R.string.editor_action_desc_keyframe_insert
        }

        ActionType.ActionUniversalTypeKeyframeUpdate -> {
            R.string.editor_action_desc_keyframe_update
        }

        ActionType.ActionUniversalTypeKeyframeDelete -> {
            R.string.editor_action_desc_keyframe_delte
        }
        ActionType.ActionUniversalTypeMask -> {
            R.string.editor_action_desc_mask
        }
        // These branches reuse the snackbar, bottom-menu and menu labels instead of
        // editor_action_desc strings, so renaming those labels also changes what these actions are
        // called.
        ActionType.ActionUniversalTypeFitApplyAll -> {
            R.string.editor_snackbar_scale_mode_apply_all_fit
        }
        ActionType.ActionUniversalTypeFillApplyAll -> {
            R.string.editor_snackbar_scale_mode_apply_all_fill
        }
        ActionType.ActionUniversalTypeRemoveBg -> {
            R.string.editor_bg_remove
        }
        ActionType.ActionUniversalTypeFit -> {
            R.string.editor_bottom_menu_fit
        }
        ActionType.ActionUniversalTypeFill -> {
            R.string.editor_bottom_menu_fill
        }
        ActionType.ActionUniversalTypeVolumeFade -> {
            R.string.editor_action_desc_fade
        }
        ActionType.ActionUniversalTypeExtractAudio -> {
            R.string.editor_bottom_menu_extract_audio
        }
        ActionType.ActionUniversalTypeRecoverAudio -> {
            R.string.editor_bottom_menu_recover_audio
        }
        ActionType.ActionUniversalTypeBlur -> {
            R.string.editor_menu_blur
        }
        else -> {
            // Any action type not matched above, including new ones, gets the none description
            // instead of failing.
            R.string.editor_action_desc_none
        }
    }
}
