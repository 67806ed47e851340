/*
 * Converts values to JSON bytes and back using the application's Gson, extended so that sealed
 * classes are written as a one-key object that names the subclass. Both methods close the stream
 * they are given and swallow any exception: read then returns null and write returns false.
 */
package com.fendevan.core.component.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import app.core.MediaApplication
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import kotlin.reflect.KClass
import logging.Logger

class JsonCodec {

    /**
     * newBuilder copies the app's settings, so the shared Gson instance does not get the
     * sealed-class factory.
     */
    private val gson = MediaApplication.getInstance2().gson.newBuilder()
        .registerTypeAdapterFactory(SealedTypeAdapterFactory())
        .create()

    fun <T> read(source: InputStream, type: Type): T? {
        return try {
            val adapter = gson.getAdapter(TypeToken.get(type))
            val reader = gson.newJsonReader(InputStreamReader(source))
            adapter.read(reader) as T
        } catch (e: Exception) {
            Logger.e(e, "JsonCodec")
            null
        } finally {
            runCatching { source.close() }
        }
    }

    fun <T> write(sink: OutputStream, data: T): Boolean {
        try {
            // By the value's runtime class: Gson refuses a TypeToken of the type variable T.
            val json = gson.toJson(data)
            val byteArray = json.toByteArray()
            sink.write(byteArray, 0, byteArray.size)
            sink.flush()
            return true
        } catch (e: Exception) {
            Logger.e(e, "JsonCodec")
            return false
        } finally {
            runCatching { sink.close() }
        }
    }

    class SealedTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            // Kotlin reflection runs here for every type that Gson asks this factory about.
            val rawType = type.rawType.kotlin
            // A type with sealed subclasses, such as a sealed Result with Ok and Err, goes through
            // SealedClassAdapter. Any other type gets the adapter Gson would pick without this
            // factory.
            return if (rawType.sealedSubclasses.isNotEmpty()) {
                SealedClassAdapter<T>(rawType as KClass<Any>, gson)
            } else {
                gson.getDelegateAdapter(this, type)
            }
        }
    }
}
