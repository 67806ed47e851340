/*
 * Gives ListTypeConverter the full List<ThumbnailInfo> type through an anonymous Gson TypeToken
 * subclass. The subclass keeps the generic element type that erasure would otherwise remove.
 */
package thumbnail

import com.fendevan.data.database.converter.ListTypeConverter
import com.fendevan.template.component.repository.model.ThumbnailInfo
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ThumbnailInfoListConverter : ListTypeConverter<ThumbnailInfo>() {

    private class ThumbnailInfoListTypeToken : TypeToken<List<ThumbnailInfo?>?>()

    override fun getListType(): Type = ThumbnailInfoListTypeToken().type
}
