/*
 * Room type converters that store a Tag list as one JSON string column and read it back.
 */
package report.model

import androidx.room.TypeConverter
import com.fendevan.flowmaterial.api.model.Tag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TagConverter {
    @Suppress("JoinDeclarationAndAssignment") private val tagListType: Type

    init {
        // The anonymous TypeToken keeps the ArrayList<Tag> element type, so Gson builds Tag
        // objects.
        val type = object : TypeToken<ArrayList<Tag>>() {}.type
        tagListType = type
    }

    private val gson = Gson()

    @TypeConverter fun serializeTags(tags: List<Tag>): String = gson.toJson(tags)

    @TypeConverter
    fun parseTags(json: String): List<Tag> = gson.fromJson(json, tagListType)
}
