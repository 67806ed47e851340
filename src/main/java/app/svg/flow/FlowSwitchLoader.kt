/*
 * Loads a FlowSwitch from a file the same way loadSvg loads a FlowSvg: a check on the path type,
 * optional decryption with the given key, parsing with Gson, and null on any failure.
 */
package app.svg.flow

import app.core.MediaApplication
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.videogenerator.util.svg.flow.FlowSwitch
import java.io.FileInputStream
import com.fendevan.videogenerator.util.svg.SvgCipherUtil

fun loadSwitch(path: String, secretKey: String?): FlowSwitch? {
    if (StoragePathUtils.isFlowSwitchFile(path).not()) {
        return null
    }
    return try {
        FileInputStream(path).use {
            val bytes = it.readBytes()
            val json = if (secretKey != null) {
                SvgCipherUtil.decryptAes(bytes, secretKey) ?: return@use null
            } else {
                bytes.decodeToString()
            }
            MediaApplication.getInstance2().gson.fromJson(json, FlowSwitch::class.java)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

/**
 * Indexes svgs directly and does no bounds check of its own.
 */
fun FlowSwitch.getSvgAt(index: Int): String {
    return svgs[index]
}
