/*
 * A process-wide singleton over an MMKV store named "local_version". It holds integer versions by
 * key plus a few fixed flags and a count. Each access goes through the nullable store and returns
 * a default when the store is null.
 */
package local.version

import com.tencent.mmkv.MMKV

class LocalVersionStore private constructor() {
    companion object {

        @JvmStatic
        val instance: LocalVersionStore = SingletonHolder.singleton

        private object SingletonHolder {
            val singleton = LocalVersionStore()
        }
    }

    private val store = MMKV.mmkvWithID("local_version")

    fun getInt(key: String): Int {
        // A missing key and a null store both give 0.
        return store?.decodeInt(key, 0) ?: 0
    }

    fun putInt(key: String, version: Int) {
        store?.encode(key, version)
    }

    //是否已添加默认图库到边看边剪合集
    fun isAddDefaultImageStockToLib(): Boolean {
        return store?.decodeBool("KEY_ADD_DEFAULT_IMAGE_STOCK_TO_LIB") ?: false
    }

    //是否一直请求服务端字体列表
    fun isAlwaysRequestServerFont(): Boolean {
        return store?.decodeBool("ALWAYS_REQUEST_SERVER_FONT") ?: false
    }

    fun getCustomColorPaletteCount(): Int {
        // The 1 is used only when the store is null; a missing key returns MMKV's own default for
        // decodeInt.
        return store?.decodeInt("KEY_CREATE_CUSTOM_COLOR_PALETTE_COUNT") ?: 1
    }

    fun enableAddDefaultImageStockToLib() {
        store?.encode("KEY_ADD_DEFAULT_IMAGE_STOCK_TO_LIB", true)
    }

    fun setAlwaysRequestServerFont(enabled: Boolean) {
        store?.encode("ALWAYS_REQUEST_SERVER_FONT", enabled)
    }

    fun setCustomColorPaletteCount(number: Int) {
        store?.encode("KEY_CREATE_CUSTOM_COLOR_PALETTE_COUNT", number)
    }
}
