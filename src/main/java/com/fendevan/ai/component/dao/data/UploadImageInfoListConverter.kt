/*
 * Supplies the Gson list type for UploadImageInfo so that ListTypeConverter can convert these
 * lists.
 */
package com.fendevan.ai.component.dao.data

import com.fendevan.data.database.converter.ListTypeConverter
import java.lang.reflect.Type

/**
 * 上传图片信息列表转换器
 *
 */
class UploadImageInfoListConverter : ListTypeConverter<UploadImageInfo>() {
    override fun getListType(): Type = UploadImageInfoTypeToken().type
}
