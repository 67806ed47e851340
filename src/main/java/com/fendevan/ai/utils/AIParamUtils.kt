/*
 * Moves AI request parameters between maps, model settings and JSON, and sizes images. Parameter
 * maps are merged into an ObservableHashMap whose listener hears once per merge. They are then
 * filtered against the model's settings, so only enabled request parameters, coerced to their
 * declared types, are serialized with the application's lazyNumberGson, which also parses JSON
 * back into maps. decodeImageSize reads a bitmap's or SVG's size, and fitSizeToRatio fits a "WxH"
 * ratio into an available box.
 */
package com.fendevan.ai.utils

import android.graphics.BitmapFactory
import android.util.Size
import app.core.MediaApplication
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.request.model.ParamType
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.google.gson.JsonObject
import svg.cache.SvgCache

object AIParamUtils {
    /**
     * 合并 confirmMap 与可选的 keepParamsMap 参数，并通知监听器
     */
    @Synchronized
    fun ObservableHashMap<String, Any>.mergeParams(
        confirmMap: HashMap<String, Any>,
        keepParamsMap: HashMap<String, Any>? = null
    ) {
        // @Synchronized locks on the AIParamUtils object, so merges into any map run one at a
        // time; writes made elsewhere are not covered. keepParamsMap is written after confirmMap,
        // so it wins on duplicate keys. The listener, if set, is told once after all writes.
        confirmMap.forEach { entry ->
            this[entry.key] = entry.value
        }
        if (keepParamsMap != null && keepParamsMap.isNotEmpty()) {
            keepParamsMap.forEach { entry ->
                this[entry.key] = entry.value
            }
        }
        this.listener?.onFinished()
    }

    fun HashMap<String, Any>.filterRequestParams(
        settings: List<AIAppModelSetting>?
    ): String {
        // Keeps an entry only when the first setting with the same paramName is a request
        // parameter and not disabled. Values pass through uncoerced, unlike buildRequestJson. Null
        // settings or no matches give "{}".
        val newMap = HashMap<String, Any>()
        this.forEach { entry ->
            settings?.find { it.paramName == entry.key }?.let {
                if (it.isRequestParams && !it.isDisabled) {
                    newMap[entry.key] = entry.value
                }
            }
        }
        return MediaApplication.getApplication().lazyNumberGson
            .toJson(newMap)
    }

    fun String.parseJsonToMap(): Map<String, Any?> {
        // The input must be a JSON object, and each member is converted by Gson into plain values,
        // maps or lists. Empty text, the literal null (parsed to null, then failing on entrySet),
        // arrays and malformed JSON all return an empty map.
        return try {
            val gson = MediaApplication.getApplication().lazyNumberGson
            gson.fromJson(this, JsonObject::class.java)
                .entrySet()
                .associate {
                    it.key to gson.fromJson(it.value, Any::class.java)
                }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun HashMap<String, Any>.getPrompt(): String {
        // A missing prompt or a non-string value yields an empty string.
        val prompt = this[AIParamName.Prompt.paramName]
        if (prompt is String) {
            return prompt
        }
        return ""
    }

    fun String?.decodeImageSize(): Size {
        // 1x1 is returned for a null path, an SVG that fails to load, a bitmap whose bounds can't
        // be read, and any exception. SVG sizes are the document width and height truncated to
        // Int.
        if (this == null) {
            return Size(1, 1)
        }
        return try {
            if (StoragePathUtils.isSvgFile(this)) {
                with(SvgCache.loadFromFile(this, null) ?: return Size(1, 1)) {
                    Size(documentWidth.toInt(), documentHeight.toInt())
                }
            } else {
                val options = BitmapFactory.Options()
                // Only the header is decoded, so outWidth and outHeight are filled without
                // allocating pixels. decodeFile returns null in this mode, which is why the
                // options are read instead.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(this, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    Size(options.outWidth, options.outHeight)
                } else {
                    Size(1, 1)
                }
            }
        } catch (e: Exception) {
            Size(1, 1)
        }
    }

    fun String?.fitSizeToRatio(remainWidth: Int, remainHeight: Int): Size {
        // The receiver is a lowercase-x ratio such as "2x1". A null, empty or x-less string, or
        // parts that don't parse as floats, return the whole box. Landscape fills the width first:
        // "2x1" in 1000x800 gives 1000x500. In 1000x400 the height of 500 overflows, so both sides
        // are divided by 500/400=1.25 to give 800x400. Portrait works the same way from the
        // height, so "1x2" in 800x1000 gives 500x1000. An exact square ratio takes the shorter
        // side for both.
        this ?: return Size(remainWidth, remainHeight)
        return try {
            if (!isNullOrEmpty() && this.contains("x")) {
                val w = this.split("x")[0].toFloat()
                val h = this.split("x")[1].toFloat()
                val ratio = w / h
                var targetWidth = 0
                var targetHeight = 0
                when {
                    ratio > 1 -> {
                        val heightFirst = (remainWidth / ratio).toInt()
                        targetWidth = remainWidth
                        targetHeight = heightFirst
                        if (heightFirst > remainHeight) {
                            val calRatio = heightFirst / remainHeight.toFloat()
                            targetWidth = (remainWidth / calRatio).toInt()
                            targetHeight = (heightFirst / calRatio).toInt()
                        }
                        if (targetWidth > remainWidth) {
                            val calRatio = targetWidth / remainWidth.toFloat()
                            targetWidth = (targetWidth / calRatio).toInt()
                            targetHeight = (targetHeight / calRatio).toInt()
                        }
                    }

                    ratio < 1 -> {
                        val widthFirst = (remainHeight * ratio).toInt()
                        targetWidth = widthFirst
                        targetHeight = remainHeight
                        if (widthFirst > remainWidth) {
                            val calRatio = widthFirst / remainWidth.toFloat()
                            targetWidth = (widthFirst / calRatio).toInt()
                            targetHeight = (remainHeight / calRatio).toInt()
                        }
                        if (targetHeight > remainHeight) {
                            val calRatio = targetHeight / remainHeight.toFloat()
                            targetWidth = (targetWidth / calRatio).toInt()
                            targetHeight = (targetHeight / calRatio).toInt()
                        }
                    }

                    else -> {
                        targetWidth = minOf(remainWidth, remainHeight)
                        targetHeight = targetWidth
                    }
                }
                Size(targetWidth.toInt(), targetHeight.toInt())
            } else {
                Size(remainWidth, remainHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Size(remainWidth, remainHeight)
        }
    }

    fun List<HashMap<String, String>>.extractHexValues(): List<String> {
        // Maps without a "hex" key are dropped rather than kept as nulls.
        return map { it["hex"] }.filterNotNull()
    }

    fun List<String>?.wrapHexValues(): List<HashMap<String, String>> {
        // Inverse of extractHexValues, wrapping each string in a one-entry map; a null list gives
        // an empty list.
        return this?.map {
            hashMapOf("hex" to it)
        } ?: emptyList()
    }

    fun HashMap<String, Any>.buildRequestJson(
        settings: List<AIAppModelSetting>?,
        extraParams: HashMap<String, String>?
    ): String {
        // Uses the same setting lookup as filterRequestParams, but coerces each value to its
        // setting's paramType. Strings are kept only when non-empty. Ints fall back to 1 when
        // unparsable, so "3.5" or "abc" becomes 1. Long, Float and Double conversions throw
        // instead, and the per-entry catch drops only that entry. Booleans become true only for
        // "true" in any case. Other types are kept when the key and the value's string form are
        // non-empty.
        val newMap = HashMap<String, Any>()
        this.forEach { entry ->
            try {
                settings?.find { it.paramName == entry.key }?.let {
                    if (it.isRequestParams && !it.isDisabled) {
                        val paramType = it.paramType
                        if (paramType == ParamType.StringType.type) {
                            if (entry.value is String) {
                                if ((entry.value as String).isNotEmpty()) {
                                    newMap[entry.key] = entry.value
                                }
                            }
                        } else if (paramType == ParamType.IntType.type) {
                            if (entry.value is Int) {
                                newMap[entry.key] = entry.value
                            } else {
                                newMap[entry.key] = entry.value.toString().toIntOrNull() ?: 1
                            }
                        } else if (paramType == ParamType.LongType.type) {
                            if (entry.value is Long) {
                                newMap[entry.key] = entry.value
                            } else {
                                newMap[entry.key] = entry.value.toString().toLong()
                            }
                        } else if (paramType == ParamType.FloatType.type) {
                            if (entry.value is Float) {
                                newMap[entry.key] = entry.value
                            } else {
                                newMap[entry.key] = entry.value.toString().toFloat()
                            }
                        } else if (paramType == ParamType.DoubleType.type) {
                            if (entry.value is Double) {
                                newMap[entry.key] = entry.value
                            } else {
                                newMap[entry.key] = entry.value.toString().toDouble()
                            }
                        } else if (paramType == ParamType.Bool.type) {
                            if (entry.value is Boolean) {
                                newMap[entry.key] = entry.value
                            } else {
                                newMap[entry.key] = entry.value.toString().toBoolean()
                            }
                        } else {
                            if (entry.key.isNotEmpty() && entry.value.toString().isNotEmpty()) {
                                newMap[entry.key] = entry.value
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // extraParams are written last as strings and replace any coerced entry with the same key.
        extraParams?.let {
            it.forEach {
                newMap[it.key] = it.value
            }
        }
        return MediaApplication.getApplication().lazyNumberGson
            .toJson(newMap)
    }

    fun Map<String, Any>.toHashMap(): HashMap<String, Any> {
        // Copies entries by reference; the values are the same objects.
        val newMap = HashMap<String, Any>()
        this.forEach { entry ->
            newMap[entry.key] = entry.value
        }
        return newMap
    }

    fun HashMap<String, Any>.toJson2(): String {
        // Serializes the whole map with no settings filtering.
        return MediaApplication.getApplication().lazyNumberGson.toJson(this)
    }

    fun ObservableHashMap<String, Any>.notifyListener() {
        // Fires the listener without merging and without the lock that mergeParams takes.
        listener?.onFinished()
    }
}
