package subtitle.lanrezo

import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.MaterialType

/**
 * Material 类型过滤器
 */
object MaterialTypeFilter {

    /**
     * 不支持的 Material 类型列表
     */
    private val unsupportedTypes = arrayOf(
        MaterialElementType.MASK.type,              // 蒙版
        MaterialElementType.GRID.type,              // 网格
        MaterialType.SUBTITLE.type,                  // 字幕样式
        "local_giphy_search"                          // 其他类型
    )

    /**
     * 判断 Material 类型是否可用
     *
     * @param type Material 类型字符串
     * @return true 表示可用，false 表示不可用
     */
    fun isSupportedType(type: String?): Boolean {
        // Exact, case-sensitive match. Any type not listed counts as supported.
        return type !in unsupportedTypes
    }

    /**
     * 判断 Material 类型是否不是字幕类型
     *
     * @param type Material 类型字符串
     * @return true 表示不是字幕类型，false 表示是字幕类型
     */
    fun isNotSubtitleType(type: String?): Boolean {
        // Checks only the subtitle type, so mask, grid and giphy-search types still pass.
        return MaterialType.SUBTITLE.type != type
    }
}
