package app.svg.flow

import app.di.AppContextHolder
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.svg.flow.FlowSwitch
import java.io.FileInputStream
import svg.cache.CacheKeys

/**
 * Returns null for a non-switch path, failed decryption, or any exception while reading or
 * parsing.
 */
fun loadSwitch(path: String, secretKey: String?): FlowSwitch? {
    if (StoragePathUtils.isFlowSwitchFile(path).not()) {
        return null
    }
    return try {
        FileInputStream(path).use {
            val bytes = it.readBytes()
            val json = if (secretKey != null) {
                CacheKeys.decrypt(bytes, secretKey) ?: return@use null
            } else {
                bytes.decodeToString()
            }
            AppContextHolder.getInstance().gson.fromJson(json, FlowSwitch::class.java)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

/**
 * No bounds check is done; an out-of-range index throws.
 */
fun FlowSwitch.getSvgAt(index: Int): String {
    return svgs[index]
}
