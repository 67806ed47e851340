/*
 * Gives the shared list converter the Gson type for List<FontImage>. The anonymous TypeToken
 * subclass keeps the generic argument that erasure would otherwise drop.
 */
package com.fendevan.data.database

import com.fendevan.data.database.converter.ListTypeConverter
import com.fendevan.videogenerator.font.FontImage
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FontImageListTypeConverter : ListTypeConverter<FontImage>() {

    override fun getListType(): Type =
            object : TypeToken<List<FontImage>>() {}.type
}
