package guide

import com.tencent.mmkv.MMKV

/**
 * Remembers which one-time guides the user has already been shown.
 */
class GuideManager private constructor() {

    private val store: MMKV = MMKV.mmkvWithID("guide")

    fun isCustomBrushTipShown(): Boolean = store.decodeBool(KEY_CUSTOM_BRUSH_TIP, false)

    fun markCustomBrushTipShown() {
        store.encode(KEY_CUSTOM_BRUSH_TIP, true)
    }

    fun isMaskGuideShown(): Boolean = store.decodeBool(KEY_MASK_GUIDE, false)

    fun markMaskGuideShown() {
        store.encode(KEY_MASK_GUIDE, true)
    }

    /** Whether a step-by-step guide is in progress: the creation screen then highlights its AI kit tab. */
    var isActive: Boolean = false
        private set

    /** The user took the guide's step (the AI kit tab): the guide ends. */
    fun advance() {
        isActive = false
    }

    companion object {
        private const val KEY_CUSTOM_BRUSH_TIP = "custom_brush_tip_shown"
        private const val KEY_MASK_GUIDE = "mask_guide_shown"
        private val shared by lazy { GuideManager() }

        @JvmStatic
        fun getInstance(): GuideManager = shared

        @JvmStatic
        fun current(): GuideManager = shared
    }
}
