/*
 * Supplies the element type for list conversion. The anonymous TypeToken subclass keeps the
 * generic List<ThumbnailInfo> type that erasure would otherwise drop.
 */
package template.thumbnail

import com.fendevan.data.database.converter.ListTypeConverter
import com.fendevan.template.component.repository.model.ThumbnailInfo
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ThumbnailInfoConverter : ListTypeConverter<ThumbnailInfo>() {
    override fun getListType(): Type {
        return object : TypeToken<List<ThumbnailInfo>>() {}.type
    }
}
