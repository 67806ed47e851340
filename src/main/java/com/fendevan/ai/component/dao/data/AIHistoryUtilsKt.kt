/*
 * Size parsing plus extension helpers over AIHistory. parseSize pulls a width-height pair from
 * text and falls back to a shared 1x1 Size. The path getters prefer the first image of the
 * resolved ImageInput, then the upload list, then the standalone path fields. The status helpers
 * return changed copies, so callers must keep the returned value.
 */
package com.fendevan.ai.component.dao.data

import android.util.Size
import com.fendevan.ai.utils.AIParamUtils

private val DEFAULT_SIZE = Size(1, 1)

/**
 * 校验并解析 size
 * 支持格式：
 * - "1024x1024"
 * - "1024:1024"
 * 
 * 返回解析后的 Size，如果格式不合法则返回 1x1
 */
fun parseSize(sizeString: String?): Size {
    if (sizeString.isNullOrBlank()) {
        return DEFAULT_SIZE // 默认返回 1:1
    }

    val trimmed = sizeString.trim()
    
    // 匹配格式：数字x数字 或 数字:数字
    val pattern = Regex("""(\d+)\s*[xX×]\s*(\d+)""")
    val colonPattern = Regex("""(\d+)\s*:\s*(\d+)""")
    
    // find searches anywhere in the text, so "size 1024x768 px" yields 1024x768; the x, X or ×
    // form is tried before the colon form.
    val match = pattern.find(trimmed)
    
    if (match != null) {
        val width = match.groupValues[1].toIntOrNull() ?: 0
        val height = match.groupValues[2].toIntOrNull() ?: 0
        
        // "0x512" fails here with width 0, and digits beyond Int range make toIntOrNull return
        // null, hence 0; parsing then moves on to the colon form.
        if (width > 0 && height > 0) {
            return Size(width, height)
        }
    }

    val colonMatch = colonPattern.find(trimmed)

    if (colonMatch != null) {
        val width = colonMatch.groupValues[1].toIntOrNull() ?: 0
        val height = colonMatch.groupValues[2].toIntOrNull() ?: 0

        if (width > 0 && height > 0) {
            return Size(width, height)
        }
    }
    
    // 格式不合法，返回默认值 1:1
    return DEFAULT_SIZE
}

/**
 * 计算最大公约数
 */
fun gcd(a: Int, b: Int): Int {
    // Euclid's recursion, e.g. gcd(1920, 1080) -> gcd(1080, 840) -> gcd(840, 240) -> gcd(240, 120)
    // -> gcd(120, 0) = 120.
    return if (b == 0) a else gcd(b, a % b)
}

/**
 * 获取原图地址
 */
val AIHistory.savePath: String
    get() {
        val input = toImageInput()
        if (input != null) {
            // Once an ImageInput exists, its image list alone decides the path, giving "" when
            // that list is empty.
            return input.images.firstOrNull()?.imageSavePath ?: ""
        }
        return uploadImageList.firstOrNull()?.imageSavePath
            ?: uploadImageSavePath
    }

/**
 * 获取遮罩图地址
 */
val AIHistory.maskSavePath: String
    get() {
        val input = toImageInput()
        if (input != null) {
            return input.images.firstOrNull()?.imageMaskSavePath ?: ""
        }
        return uploadImageList.firstOrNull()?.imageMaskSavePath
            ?: uploadImageMaskSavePath
    }

/**
 * 生成入参 map
 */
val AIHistory.generateConfigMap: HashMap<String, Any>
    get() = if (generateConfigJsonString.isNotEmpty()) {
        @Suppress("UNCHECKED_CAST")
        with(AIParamUtils) { (generateConfigJsonString.parseJsonToMap() as Map<String, Any>).toHashMap() }
    } else {
        HashMap()
    }

/**
 * 任务是否进行中
 */
val AIHistory.isGeneratingWithTask: Boolean
    get() = status == "generating" && serverTaskStatusUrl.isNotEmpty()

/**
 * 标记任务失败
 */
fun AIHistory.markFailed(errorMsg: String): AIHistory {
    return copy(
        status = "failed"
    )
}

/**
 * 标记任务生成中
 */
fun AIHistory.markGenerating(): AIHistory {
    return copy(status = "generating")
}

/**
 * 重置生成结果
 */
fun AIHistory.resetResult(): AIHistory {
    return copy(
        serverTaskId = "",
        serverTaskStatusUrl = "",
        serverTaskResponse = ""
    )
}
