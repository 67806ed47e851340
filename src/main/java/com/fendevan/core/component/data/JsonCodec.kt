package com.fendevan.core.component.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import common.ErrorLogger
import common.closeQuietly
import di.AppComponentHolder
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import kotlin.reflect.KClass

class JsonCodec {

    /**
     * Starts from the app-wide Gson settings and adds sealed-class handling on top.
     */
    private val gson = AppComponentHolder.component.gson.newBuilder()
        .registerTypeAdapterFactory(SealedTypeAdapterFactory())
        .create()

    /**
     * Returns null on any failure, logging it; source is closed in every case.
     */
    fun <T> read(source: InputStream, type: Type): T? {
        return try {
            val adapter = gson.getAdapter(TypeToken.get(type))
            val reader = gson.newJsonReader(InputStreamReader(source))
            adapter.read(reader) as T
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        } finally {
            source.closeQuietly()
        }
    }

    /**
     * Returns false on failure, logging it; sink is closed in every case, even on success.
     */
    fun <T> write(sink: OutputStream, data: T): Boolean {
        try {
            val json = gson.toJson(data, object : TypeToken<T>() {}.type)
            // Kotlin's toByteArray encodes as UTF-8.
            val byteArray = json.toByteArray()
            sink.write(byteArray, 0, byteArray.size)
            sink.flush()
            return true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            return false
        } finally {
            sink.closeQuietly()
        }
    }

    class SealedTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            val rawType = type.rawType.kotlin
            // Only types with sealed subclasses use the wrapped format; every other type falls
            // through to the next matching adapter.
            return if (rawType.sealedSubclasses.isNotEmpty()) {
                SealedClassAdapter(rawType as KClass<Any>, gson) as TypeAdapter<T>
            } else {
                gson.getDelegateAdapter(this, type)
            }
        }
    }
}
