/*
 * Lets ListTypeConverter handle GenerateImageResultInfo lists by supplying the Gson list type from
 * GenerateImageResultTypeToken.
 */
package com.fendevan.ai.component.dao.data

import com.fendevan.data.database.converter.ListTypeConverter
import java.lang.reflect.Type

/**
 * 生成图片结果信息列表转换器
 *
 */
class GenerateImageResultListConverter : ListTypeConverter<GenerateImageResultInfo>() {
    override fun getListType(): Type = GenerateImageResultTypeToken().type
}
