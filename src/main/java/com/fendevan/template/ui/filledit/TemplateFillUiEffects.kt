package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

/**
 * Ask before replacing the media of a slot that already holds the user's own media.
 */
data class ReplaceMediaConfirmEffect(val videoSlice: VideoSlice) : UiEffect()

/**
 * Saving the filled draft failed for want of storage space.
 */
object NoEnoughSpaceEffect : UiEffect()

/**
 * The template's shared project is no longer available.
 */
object ProjectExpiredEffect : UiEffect()

/**
 * Exporting a premium template needs a subscription.
 */
object SubscriptionEffect : UiEffect()

/**
 * Offer the choice between exporting the filled template and opening it in the full editor.
 */
object ExportChooseEffect : UiEffect()

/**
 * The player entered or left full screen.
 */
data class FullScreenEffect(val isFullScreen: Boolean) : UiEffect()

/**
 * The bottom menu's height changed: the player keeps this margin below it.
 */
data class PlayerMarginBottomEffect(val marginBottom: Int) : UiEffect()
