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

    companion object {
        private const val KEY_CUSTOM_BRUSH_TIP = "custom_brush_tip_shown"
        private const val KEY_MASK_GUIDE = "mask_guide_shown"
        private val shared by lazy { GuideManager() }

        @JvmStatic
        fun getInstance(): GuideManager = shared
    }
}
