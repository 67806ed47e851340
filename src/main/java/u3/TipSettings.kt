package u3

import com.tencent.mmkv.MMKV

/** The tips the user turned off with "Don't remind again". */
class TipSettings private constructor() {

    private val store: MMKV = MMKV.mmkvWithID("tip_settings")

    /** The AI template's tip before a photo is replaced (a new generation costs credits). */
    fun isReplaceImageTipDismissed(): Boolean = store.decodeBool(KEY_REPLACE_IMAGE_TIP, false)

    fun disableReplaceImageTip() {
        store.encode(KEY_REPLACE_IMAGE_TIP, true)
    }

    companion object {
        private const val KEY_REPLACE_IMAGE_TIP = "replace_image_tip_dismissed"

        val instance by lazy { TipSettings() }
    }
}
