/*
 * Holds the display state for an AI menu with a prompt field: visibility flags, their texts, the
 * prompt itself and the generate button's look. Because it is a data class with defaults, it can
 * be built or copied with only the changed fields named.
 */
package com.fendevan.ai.ui.base.compose

import com.fendevan.ai.R

/**
 * Defaults give the idle state: prompt, settings and photo buttons shown, generate disabled and
 * drawn at 0.3 alpha, and no voice selector or text colour override.
 */
data class AIMenuWithPromptState(
    val balanceText: String = "",
    val showBalance: Boolean = false,
    val shareKeyUseLimitText: String = "",
    val showShareKeyUseLimit: Boolean = false,
    val shareKeyUseLimitTextColor: Int? = null,
    val promptHint: String = "",
    val prompt: String = "",
    val showPrompt: Boolean = true,
    val charLimitText: String = "",
    val showCharLimit: Boolean = false,
    val languageLimitText: String = "",
    val showLanguageLimit: Boolean = false,
    val showSettingButton: Boolean = true,
    val showSelectPhotoButton: Boolean = true,
    val showCustomBrushButton: Boolean = false,
    val showChooseStyle: Boolean = false,
    val showColorPalette: Boolean = false,
    val generateEnabled: Boolean = false,
    val generateAlpha: Float = 0.3f,
    val promptBackgroundRes: Int = R.drawable.bg_ai_write_normal,
    val voiceSelectorConfig: VoiceSelectorConfig? = null,
)
