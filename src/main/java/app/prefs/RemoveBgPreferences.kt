/*
 * Persists the remove-background tool's settings in the "common_tip" preferences store set up by
 * BasePreferences: a flag for saving the result to the material library, plus integer offset and
 * paint sizes. Each getter reads sharedPreferences with a fixed fallback, and each setter writes
 * one key through editor() and apply().
 */
package app.prefs

import android.content.Context
import prefs.orientation.BasePreferences

class RemoveBgPreferences(context: Context) :
    BasePreferences(context, "common_tip") {

    companion object {
        private const val KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB =
            "KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB"

        private const val KEY_SAVE_REMOVE_BG_OFFSET_SIZE =
            "KEY_SAVE_REMOVE_BG_OFFSET_SIZE"

        private const val KEY_SAVE_REMOVE_BG_PAINT_SIZE =
            "KEY_SAVE_REMOVE_BG_PAINT_SIZE"
    }

    /**
     * Unset means true, so saving to the material library stays on until it is turned off.
     */
    fun isSaveImageToMaterialLib() =
        sharedPreferences.getBoolean(KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB, true)

    fun setSaveImageToMaterialLib(saveImage: Boolean) {
        editor().putBoolean(KEY_SAVE_REMOVE_BG_IMAGE_TO_MATERIAL_LIB, saveImage).apply()
    }

    fun getOffsetSize() = sharedPreferences.getInt(KEY_SAVE_REMOVE_BG_OFFSET_SIZE, 0)

    /**
     * Paint size falls back to 20 when never stored, while offset size falls back to 0.
     */
    fun getPaintSize() = sharedPreferences.getInt(KEY_SAVE_REMOVE_BG_PAINT_SIZE, 20)


    fun setOffsetSize(offsetSize: Int) {
         editor().putInt(KEY_SAVE_REMOVE_BG_OFFSET_SIZE, offsetSize).apply()
     }

     fun setPaintSize(paintSize: Int) {
         editor().putInt(KEY_SAVE_REMOVE_BG_PAINT_SIZE, paintSize).apply()
     }

}
