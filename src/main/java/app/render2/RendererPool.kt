/*
 * Pools Renderer2 instances per concrete class so they can be reused instead of rebuilt.
 * acquireRenderer tries, in order, an active renderer with the same UUID, an idle cached one
 * (preferring a UUID match) and the factory. recycleRenderer moves an active renderer back to its
 * cache, and releaseAll releases everything and empties both collections. Each cache list is
 * locked on itself for compound find and remove steps.
 */
package app.render2

import app.callback.NoArgFunction
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class RendererPool() {
    /**
     * Idle renderers, keyed by exact runtime class, each held in a CopyOnWriteArrayList.
     */
    private val rendererCache = ConcurrentHashMap<Class<out Renderer2>, MutableList<Renderer2>>()
    private val activeRenderers: MutableSet<Renderer2> = ConcurrentHashMap.newKeySet()

    fun <T : Renderer2> acquireRenderer(
        rendererType: Class<T>, factory: NoArgFunction<out T>, uuid: String?
    ): T {
        // An already active renderer with the same UUID is returned again, but only if its class
        // equals rendererType exactly; a subclass does not match.
        var renderer: T? = activeRenderers.find { it.getUUID() == uuid }?.takeIf { it.javaClass == rendererType }?.let {
            it as T
        }

        if (renderer == null) {
            val cache = rendererCache.getOrPut(rendererType) { CopyOnWriteArrayList() }

            synchronized(cache) {
                // Lookup and removal happen under the list's lock, so two callers cannot take the
                // same idle renderer.
                renderer = if (cache.isNotEmpty()) {
                    // 1. 尝试根据uuid找到复用池中的renderer
                    val matchingRenderer = uuid?.let { targetUuid ->
                        cache.find { it.getUUID() == targetUuid }
                    }

                    if (matchingRenderer != null) {
                        cache.remove(matchingRenderer)
                        Logger.log("Found and reusing renderer with matching UUID: $uuid for ${rendererType.simpleName}")
                        matchingRenderer as T
                    } else {
                        // 2. 如果没有找到匹配的，则移除并返回第一个
                        cache.removeAt(0) as T
                    }
                } else {
                    // 3. 如果缓存为空，则创建新的 renderer
                    Logger.log("Creating new ${rendererType.simpleName}")
                    factory.invoke()
                }
            }
        }

        activeRenderers.add(renderer!!)
        return renderer as T
    }

    fun getRendererCache(): MutableMap<Class<out Renderer2>, MutableList<Renderer2>> {
        return rendererCache
    }

    fun findRenderer(uuid: String?): Renderer2? {
        return activeRenderers.find { it.getUUID() == uuid }
    }

    fun getActiveRenderers(): MutableSet<Renderer2> {
        return activeRenderers
    }

    fun releaseAll(isDestroy: Boolean) {
        // 释放所有缓存中的 renderer
        rendererCache.forEach { (_, cacheList) ->
            synchronized(cacheList) {
                cacheList.forEach {
                    try {
                        it.release(isDestroy)
                    } catch (_: Exception) {

                    }
                }
                cacheList.clear()
            }

        }
        rendererCache.clear()

        // 释放所有活动的 renderer
        activeRenderers.forEach {
            try {
                it.release(isDestroy)
            } catch (_: Exception) {

            }
        }
        activeRenderers.clear()
    }


    fun recycleRenderer(renderer: Renderer2) {
        // Only currently active renderers are reset and cached, so recycling twice or recycling an
        // unknown renderer does nothing; a reset that throws is ignored.
        if (activeRenderers.remove(renderer)) {
            try {
                renderer.reset()
            } catch (_: Exception) {

            }
            // Keyed by the runtime class, the same key acquireRenderer uses when it passes
            // rendererType.
            val rendererType = renderer::class.java
            val cache = rendererCache.getOrPut(rendererType) { CopyOnWriteArrayList() }
            synchronized(cache) {
                cache.add(renderer)
            }
        }
    }

    companion object

}
