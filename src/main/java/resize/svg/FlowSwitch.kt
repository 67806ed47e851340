/*
 * Loads a FlowSwitch from a file after a file-type check, decrypts it with the key when one is
 * given, and parses the text with Gson. Any failure, including a null decryption or an exception,
 * yields null.
 */
package resize.svg

import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.videogenerator.util.svg.flow.FlowSwitch
import media.FileUtils
import streams.StreamUtils
import java.io.FileInputStream

fun loadFlowSwitch(filePath: String, secretKey: String?): FlowSwitch? {
    if (!FileUtils.isFlowSwitchFile(filePath)) {
        return null
    }

    try {
        FileInputStream(filePath).use {
            val inputBytes = StreamUtils.toByteArray(it)
            val json = if (secretKey != null) {
                SvgCipherUtil.decryptAes(inputBytes, secretKey) ?: return null
            } else {
                String(inputBytes)
            }
            return app.core.MediaApplication.getInstance2()
                .gson.fromJson(json, FlowSwitch::class.java)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * Indexes svgs directly, so the caller must pass an index within range.
 */
fun FlowSwitch.getSvgAt(index: Int): String {
    return this.svgs[index]
}
