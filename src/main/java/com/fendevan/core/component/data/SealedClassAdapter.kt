package com.fendevan.core.component.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

class SealedClassAdapter<T>(private val baseClass: KClass<Any>, private val gson: Gson) :
    TypeAdapter<T>() {

    /**
     * Expects {"Name": {...}}, where Name must be a dot-separated suffix of one sealed subclass's qualified
     * name.
     */
    override fun read(jsonReader: JsonReader): T {
        jsonReader.beginObject()

        // The single key names the concrete subclass of the sealed class
        val name = jsonReader.nextName()
        val clazz = baseClass.sealedSubclasses.firstOrNull {
            it.qualifiedName == name || it.qualifiedName?.endsWith(".$name") == true
        } ?: throw Exception("$name is not found to be a data class of the sealed class ${baseClass.simpleName}")
        val parsedObject = gson.fromJson<Any>(jsonReader, clazz.java)

        jsonReader.endObject()

        // Object subclasses yield their singleton, so identity checks against them hold.
        return (clazz.objectInstance ?: parsedObject) as T
    }

    override fun write(out: JsonWriter, value: T?) {
        val str = gson.toJson(value)
        out.beginObject()
        // The key is the last segment of the canonical name, the form read matches as a suffix.
        out.name(value!!.javaClass.canonicalName!!.split(".").last()).jsonValue(str)
        out.endObject()
    }
}
