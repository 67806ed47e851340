/*
 * Adds helpers over UnifiedTrackable that all go through executeTypeSpecificAction. Each passes an
 * anonymous TypeSpecificAction whose two callbacks receive the item as a StickerItem or as a
 * VideoTextureItem. Each helper does its real work in one callback and puts a no-op, null or
 * constant in the other, which gives type checks, casts, filters and per-type loops. Where the
 * dispatch result is nullable, an elvis fallback supplies the answer, such as false, "Unknown" or
 * a caller default.
 */
package com.fendevan.data.bean

// ===== 便捷扩展函数 =====

/**
 * 执行类型特定操作并返回结果
 */
inline fun <reified T> UnifiedTrackable.asType(): T? {
    return executeTypeSpecificAction(object : TypeSpecificAction<T?> {
        override fun onStickerItem(item: StickerItem): T? {
            // Reified T lets this check run at runtime. asType<EditorTrackItem>() returns stickers
            // and video textures alike, since both are assignable to EditorTrackItem, while
            // asType<StickerItem>() on a video texture gives null.
            return if (item is T) item else null
        }
        override fun onVideoTextureItem(item: VideoTextureItem): T? {
            return if (item is T) item else null
        }
    })
}

/**
 * 过滤并执行类型特定操作
 */
fun List<UnifiedTrackable>.filterByType(
    includeStickers: Boolean = true,
    includeVideoTextures: Boolean = true
): List<UnifiedTrackable> {
    // Each item may be dispatched twice, once by isSticker and once by isVideoTexture. With both
    // flags false the result is always empty.
    return this.filter { trackable ->
        when {
            includeStickers && trackable.isSticker() -> true
            includeVideoTextures && trackable.isVideoTexture() -> true
            else -> false
        }
    }
}

/**
 * 批量执行贴纸操作
 */
fun List<UnifiedTrackable>.forEachSticker(action: (StickerItem) -> Unit) {
    // Video textures reach the empty callback, so the action runs once per sticker in list order.
    forEach { trackable ->
        trackable.executeTypeSpecificAction(object : TypeSpecificAction<Unit> {
            override fun onStickerItem(item: StickerItem) {
                action.invoke(item)
            }
            override fun onVideoTextureItem(item: VideoTextureItem) {}
        })
    }
}

/**
 * 批量执行视频纹理操作
 */
fun List<UnifiedTrackable>.forEachVideoTexture(action: (VideoTextureItem) -> Unit) {
    forEach { trackable ->
        trackable.executeTypeSpecificAction(object : TypeSpecificAction<Unit> {
            override fun onStickerItem(item: StickerItem) {}
            override fun onVideoTextureItem(item: VideoTextureItem) {
                action.invoke(item)
            }
        })
    }
}

/**
 * 过滤贴纸项
 */
fun List<UnifiedTrackable>.filterStickers(): List<StickerItem> {
    // Returning null for video textures makes mapNotNull drop them, so only stickers remain, in
    // their original order.
    return this.mapNotNull { trackable ->
        trackable.executeTypeSpecificAction(object : TypeSpecificAction<StickerItem?> {
            override fun onStickerItem(item: StickerItem): StickerItem = item
            override fun onVideoTextureItem(item: VideoTextureItem): StickerItem? = null
        })
    }
}

/**
 * 过滤视频纹理项
 */
fun List<UnifiedTrackable>.filterVideoTextures(): List<VideoTextureItem> {
    return this.mapNotNull { trackable ->
        trackable.executeTypeSpecificAction(object : TypeSpecificAction<VideoTextureItem?> {
            override fun onStickerItem(item: StickerItem): VideoTextureItem? = null
            override fun onVideoTextureItem(item: VideoTextureItem): VideoTextureItem = item
        })
    }
}

/**
 * 获取 UnifiedTrackable 的类型名称
 */
fun UnifiedTrackable.getTypeName(): String {
    // The elvis fallback covers a null dispatch result, which neither callback here produces
    // itself.
    return executeTypeSpecificAction(object : TypeSpecificAction<String> {
        override fun onStickerItem(item: StickerItem) = "Sticker"
        override fun onVideoTextureItem(item: VideoTextureItem) = "VideoTexture"
    }) ?: "Unknown"
}

/**
 * 类型安全的转换函数 - if 语句风格
 */
fun UnifiedTrackable.ifSticker(action: (StickerItem) -> Unit) {
    executeTypeSpecificAction(object : TypeSpecificAction<Unit> {
        override fun onStickerItem(item: StickerItem) {
            action.invoke(item)
        }
        override fun onVideoTextureItem(item: VideoTextureItem) {}
    })
}

/**
 * 类型安全的转换函数 - if 语句风格
 */
fun UnifiedTrackable.ifVideoTexture(action: (VideoTextureItem) -> Unit) {
    executeTypeSpecificAction(object : TypeSpecificAction<Unit> {
        override fun onStickerItem(item: StickerItem) {}
        override fun onVideoTextureItem(item: VideoTextureItem) {
            action.invoke(item)
        }
    })
}

/**
 * 类型检查函数 - 更简洁的版本
 */
fun UnifiedTrackable.isSticker(): Boolean {
    // A null dispatch result counts as not a sticker rather than raising an error.
    return executeTypeSpecificAction(object : TypeSpecificAction<Boolean> {
        override fun onStickerItem(item: StickerItem) = true
        override fun onVideoTextureItem(item: VideoTextureItem) = false
    }) ?: false
}

fun UnifiedTrackable.isVideoTexture(): Boolean {
    return executeTypeSpecificAction(object : TypeSpecificAction<Boolean> {
        override fun onStickerItem(item: StickerItem) = false
        override fun onVideoTextureItem(item: VideoTextureItem) = true
    }) ?: false
}

/**
 * 批量收集原始对象 - 用于需要原始类型的地方
 */
fun List<UnifiedTrackable>.toOriginalItems(): List<EditorTrackItem> {
    // Both callbacks return the item upcast to EditorTrackItem, so only a null dispatch result
    // drops an entry.
    return this.mapNotNull { trackable ->
        trackable.executeTypeSpecificAction(object : TypeSpecificAction<EditorTrackItem?> {
            override fun onStickerItem(item: StickerItem): EditorTrackItem? = item
            override fun onVideoTextureItem(item: VideoTextureItem): EditorTrackItem? = item
        })
    }
}

// ===== 高级工具函数 =====

/**
 * 类似 when 语句的类型安全转换函数 - 有返回值
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> UnifiedTrackable.whenType(
    crossinline onSticker: (StickerItem) -> T,
    crossinline onVideoTexture: (VideoTextureItem) -> T
): T {
    // The visitor is typed T? to fit the nullable dispatch result, and the unchecked cast hands
    // the value back as T. The lambdas are crossinline because they are invoked from inside the
    // anonymous object.
    return executeTypeSpecificAction(object : TypeSpecificAction<T?> {
        override fun onStickerItem(item: StickerItem): T {
            return onSticker.invoke(item)
        }
        override fun onVideoTextureItem(item: VideoTextureItem): T {
            return onVideoTexture.invoke(item)
        }
    }) as T
}

/**
 * 安全的 when 语句 - 带默认值
 */
inline fun <T> UnifiedTrackable.whenTypeOrDefault(
    defaultValue: T,
    crossinline onSticker: (StickerItem) -> T = { defaultValue },
    crossinline onVideoTexture: (VideoTextureItem) -> T = { defaultValue }
): T {
    // A null from the dispatch, or from a lambda when T is nullable, is replaced by defaultValue.
    // An omitted lambda also yields defaultValue, so whenTypeOrDefault(0, onSticker = { 1 })
    // returns 1 for a sticker and 0 for a video texture.
    return executeTypeSpecificAction(object : TypeSpecificAction<T?> {
        override fun onStickerItem(item: StickerItem): T {
            return onSticker.invoke(item)
        }
        override fun onVideoTextureItem(item: VideoTextureItem): T {
            return onVideoTexture.invoke(item)
        }
    }) ?: defaultValue
}
