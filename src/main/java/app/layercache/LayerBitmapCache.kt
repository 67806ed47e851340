/*
 * Renders a single editor component of the current draft to a PNG and reuses it later, first from
 * an in-memory BitmapLruCache and then from a file in the layer cache directory. loadLayerImage
 * hashes the component's render fields into a file name. On a miss it clones the draft given to
 * setDraft, strips the copy down to the target with prepareDraft and the per-type prepare helpers,
 * and starts an ImageCaptureVideoPlayer on it. Only one capture runs at a time: requests made
 * while isRendering is set wait in pendingImages and are replayed when the capture succeeds or
 * fails. The capture's bitmap transform crops each frame to the drawn rectangle of
 * activeComponent, which prepareDraft sets.
 */
package app.layercache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.widget.ImageView
import app.anim.DraftCloner
import app.anim.FileNameUtils
import app.bitmapcache.BitmapLruCache
import app.core.MediaApplication
import com.fendevan.core.draft.removeComponent
import com.fendevan.core.draft.setupDraft
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.project.EffectiveRender
import com.fendevan.editorwidget.R
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import java.io.File
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min
import si.Logger
import yg.MathUtil

class LayerBitmapCache(private val context: Context) {
    /**
     * Keyed by the full PNG path, so an entry and its file on disk share one name.
     */
    private val diskCache = BitmapLruCache<String>(context)
    /**
     * Set just before a capture starts and cleared in either callback; while it is true, cache
     * misses are queued instead of starting a second player. Volatile makes writes from the
     * callbacks visible to other threads.
     */
    @Volatile
    private var isRendering = false
    /**
     * loadLayerImage renders from the copy returned by DraftCloner.cloneDraft, and on a cache miss
     * does nothing while this is null.
     */
    private var draft: Draft? = null
    /**
     * Only the latest player is kept: the previous one is released before a new one is created.
     */
    private var capturePlayer: ImageCaptureVideoPlayer? = null
    /**
     * One ImageView per component; a second request for the same component during a capture
     * replaces the first view.
     */
    private var pendingImages = HashMap<EditorComponent, ImageView>()
    /**
     * The component that stays centred and enlarged in the prepared draft; the crop reads its draw
     * rectangle, and when it is null the full frame is kept.
     */
    private var activeComponent: EditorComponent? = null
    /**
     * Filled during prepareDraft and removed from the draft only after every loop has finished
     * walking the draft's lists.
     */
    private val removedComponents: MutableList<EditorComponent> = ArrayList()
    /**
     * UUIDs that stay in the prepared draft: the target's own plus the children of a kept
     * container. Stickers and subtitles whose UUID is absent are removed.
     */
    private val componentUuids: MutableList<String> = ArrayList()
    private val cacheDir: String = StoragePathUtils.getComponentLayerCacheSaveDir(MediaApplication.getApplication())

    private fun shortenKey(md5String: String): String {
        // A key made of several hashes can pass 200 characters. Such a key is hashed again, so
        // every part of it still changes the file name.
        if (md5String.length <= 200) {
            return md5String
        }
        return FileNameUtils.stringToMd5(md5String)
    }

    // Hashes the fields marked with @EffectiveRender, walking up the class hierarchy.
    private fun hashAnnotatedFields(obj: Any): String {
        val builder = StringBuilder()
        val gson = MediaApplication.getApplication().gson
        var clazz: Class<*>? = obj.javaClass
        val fields = mutableListOf<Field>()
        // Walks from the runtime class up through each superclass, so annotated fields declared on
        // a base component count too.
        while (clazz != null) {
            val declaredFields = clazz.declaredFields
            fields.addAll(declaredFields)
            clazz = clazz.superclass
        }
        for (f in fields) {
            // Unannotated fields are skipped, so changes made only to them keep the same key and
            // reuse the cached image.
            f.getAnnotation(EffectiveRender::class.java) ?: continue
            try {
                f.isAccessible = true
                // Each value is serialized with the application's Gson, and the JSON strings are
                // joined in field order and hashed once at the end.
                val value = f[obj]
                builder.append(gson.toJson(value))
            } catch (e: Exception) {
                Logger.debug(e)
                // If a field cannot be read or serialized, an EditorComponent falls back to the
                // hash of its whole JSON; any other object adds nothing to the key.
                return if (obj is EditorComponent) {
                    FileNameUtils.stringToMd5(MediaApplication.getApplication().gson.toJson(obj))
                } else ""
            }
        }
        return FileNameUtils.stringToMd5(builder.toString())
    }

    /**
     * Joins one hash per child without hashing again, so the length grows with the child count;
     * shortenKey hashes it again once it passes 200 characters.
     */
    private fun hashComponents(components: List<Any>): String {
        val builder = StringBuilder()
        for (obj in components) {
            builder.append(hashAnnotatedFields(obj))
        }
        return builder.toString()
    }

    /**
     * Picks the key inputs by type. Containers use their children's hashes from getAllComponents,
     * text hosts use the hash of each text element, and a VideoSlice uses its own annotated
     * fields. Every other component uses the MD5 of its full JSON. For containers and text hosts,
     * the component's own annotated fields do not enter the key. A grid with three children gives
     * three joined hashes.
     */
    private fun computeKey(component: EditorComponent): String {
        var key = hashAnnotatedFields(component)
        if (component is VideoSlice) {
            key = hashAnnotatedFields(component)
        } else if (component is StickerGroupComponent) {
            key = hashComponents(component.getAllComponents())
        } else if (component is GridLayoutComponent) {
            key = hashComponents(component.getAllComponents())
        } else if (component is MelsaVexLayoutComponent) {
            key = hashComponents(component.getAllComponents())
        } else if (component is AutoLayoutContainerComponent) {
            key = hashComponents(component.getAllComponents())
        } else if (component is TextInputHost) {
            val builder = StringBuilder()
            for (element in component.allTextElement) {
                builder.append(hashAnnotatedFields(element))
            }
            key = builder.toString()
        } else {
            key = FileNameUtils.stringToMd5(MediaApplication.getApplication().gson.toJson(component))
        }
        return key
    }

    /**
     * A non-target container is only queued for removal. The target is sized to the draft's render
     * ratio and scaled about its centre by min(1/normalized width, 1/normalized height), so its
     * larger side fills the frame. For example, 0.5 x 0.25 gives min(2, 4) = 2, making it 1.0 x
     * 0.5. Its rotation is cleared, it is centred, and its children's UUIDs are recorded so their
     * stickers and subtitles are kept.
     */
    private fun prepareAutoLayout(
        draft: Draft,
        autoLayoutContainerComponent: AutoLayoutContainerComponent,
        isDelete: Boolean
    ) {
        if (isDelete) {
            removedComponents.add(autoLayoutContainerComponent)
            return
        }

        autoLayoutContainerComponent.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        autoLayoutContainerComponent.handleComponentResize(
            min(
                1 / autoLayoutContainerComponent.componentNormalizedWidth,
                1 / autoLayoutContainerComponent.componentNormalizedHeight
            ), EditorComponentPinPosition.CENTER
        )
        autoLayoutContainerComponent.componentRotateDegree = 0f
        autoLayoutContainerComponent.updateComponentNormalizedCenter(.5f, .5f)
        val components = autoLayoutContainerComponent.getAllComponents()
        val uuids = components.map { it.getUUID() }
        componentUuids.addAll(uuids)
        activeComponent = autoLayoutContainerComponent
    }

    /**
     * Unlike the auto layout, this first resets the scale to fitScale and then sets the size
     * directly. For example, 0.4 x 0.8 gives min(2.5, 1.25) = 1.25, making it 0.5 x 1.0 while
     * keeping the aspect ratio.
     */
    private fun prepareMelsaVexLayout(
        draft: Draft,
        melsaVexLayoutComponent: MelsaVexLayoutComponent,
        isDelete: Boolean
    ) {
        if (isDelete) {
            removedComponents.add(melsaVexLayoutComponent)
            return
        }
        melsaVexLayoutComponent.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        melsaVexLayoutComponent.componentRotateDegree = 0f
        melsaVexLayoutComponent.componentScale = melsaVexLayoutComponent.fitScale
        melsaVexLayoutComponent.updateComponentNormalizedCenter(.5f, .5f)

        val normalizedWidth: Float = melsaVexLayoutComponent.componentNormalizedWidth
        val normalizedHeight: Float = melsaVexLayoutComponent.componentNormalizedHeight
        val scale = min(1 / normalizedWidth, 1 / normalizedHeight)
        melsaVexLayoutComponent.updateComponentSize(normalizedWidth * scale, normalizedHeight * scale)
        val components = melsaVexLayoutComponent.getAllComponents()
        val uuids = components.map { it.getUUID() }
        componentUuids.addAll(uuids)
        activeComponent = melsaVexLayoutComponent
    }

    /**
     * Same steps as the MelsaVex layout, except the scale is reset to 1 before the size is fitted
     * to the frame.
     */
    private fun prepareGridLayout(draft: Draft, gridComponent: GridLayoutComponent, isDelete: Boolean) {
        if (isDelete) {
            removedComponents.add(gridComponent)
            return
        }
        gridComponent.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        gridComponent.componentRotateDegree = 0f
        gridComponent.componentScale = 1f
        gridComponent.updateComponentNormalizedCenter(.5f, .5f)
        val normalizedWidth = gridComponent.componentNormalizedWidth
        val normalizedHeight = gridComponent.componentNormalizedHeight
        val scale = min(
            1 / normalizedWidth,
            1 / normalizedHeight
        )
        gridComponent.updateComponentSize(normalizedWidth * scale, normalizedHeight * scale)
        val components = gridComponent.getAllComponents()
        val uuids = components.map { it.getUUID() }
        componentUuids.addAll(uuids)
        activeComponent = gridComponent
    }

    /**
     * Same steps as the auto layout: resize about the centre, clear rotation, centre, and record
     * the children's UUIDs.
     */
    private fun prepareStickerGroup(
        draft: Draft,
        stickerGroupComponent: StickerGroupComponent,
        isDelete: Boolean
    ) {
        if (isDelete) {
            removedComponents.add(stickerGroupComponent)
            return
        }
        stickerGroupComponent.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        stickerGroupComponent.handleComponentResize(
            min(
                1 / stickerGroupComponent.componentNormalizedWidth,
                1 / stickerGroupComponent.componentNormalizedHeight
            ), EditorComponentPinPosition.CENTER
        )
        stickerGroupComponent.componentRotateDegree = 0f
        stickerGroupComponent.updateComponentNormalizedCenter(.5f, .5f)
        val components = stickerGroupComponent.getAllComponents()
        val uuids = components.map { it.getUUID() }
        componentUuids.addAll(uuids)
        activeComponent = stickerGroupComponent
    }

    /**
     * The caller decides removal from componentUuids. Only the target is enlarged and centred; a
     * subtitle kept because it belongs to a kept container stays where it is. notifyContentUpdated
     * runs after the drawable has been moved.
     */
    private fun prepareSubtitle(
        draft: Draft,
        subtitleItem: VideoTextureItem,
        isDelete: Boolean,
        isActive: Boolean
    ) {
        if (isDelete) {
            removedComponents.add(subtitleItem.videoSubtitleDrawable)
            return
        }
        if (isActive) {
            subtitleItem.videoSubtitleDrawable.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            val scale = min(
                1 / subtitleItem.videoSubtitleDrawable.componentNormalizedWidth,
                1 / subtitleItem.videoSubtitleDrawable.componentNormalizedHeight
            )
            subtitleItem.videoSubtitleDrawable.handleComponentResize(
                scale,
                EditorComponentPinPosition.CENTER
            )
            subtitleItem.videoSubtitleDrawable.componentRotateDegree = 0f
            subtitleItem.videoSubtitleDrawable.updateComponentNormalizedCenter(.5f, .5f)
            subtitleItem.videoSubtitleDrawable.notifyContentUpdated()
            activeComponent = subtitleItem.videoSubtitleDrawable
        }
    }

    /**
     * Works like prepareSubtitle for a sticker's slice, and also sets the target's background
     * scale mode and colour to 0.
     */
    private fun prepareStickerSlice(
        draft: Draft,
        videoSlice: VideoSlice,
        isDelete: Boolean,
        isActive: Boolean
    ) {
        if (isDelete) {
            removedComponents.add(videoSlice)
            return
        }
        if (isActive) {
            videoSlice.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            videoSlice.handleComponentResize(
                min(
                    1 / videoSlice.componentNormalizedWidth,
                    1 / videoSlice.componentNormalizedHeight
                ), EditorComponentPinPosition.CENTER
            )
            videoSlice.componentRotateDegree = 0f
            videoSlice.updateComponentNormalizedCenter(.5f, .5f)
            videoSlice.backgroundScaleMode = 0
            videoSlice.backgroundColor = 0
            activeComponent = videoSlice
        }
    }

    // Strips the draft down to the given component so it can be rendered on its own.
    private fun prepareDraft(draft: Draft, uuid: String) {
        // Runs before any component list is read.
        draft.setupDraft()
        // The fields are shared across captures, so results from the previous call are cleared.
        // The target UUID is seeded so that a sticker or subtitle that is itself the target is
        // kept.
        activeComponent = null
        removedComponents.clear()
        componentUuids.clear()
        componentUuids.add(uuid)
        // Containers go first, because their prepare calls add child UUIDs that the sticker and
        // subtitle loops check.
        for (component in draft.gridLayoutComponents) {
            prepareGridLayout(draft, component, component.getUUID() != uuid)
        }
        for (component in draft.melsaVexLayoutComponents) {
            prepareMelsaVexLayout(draft, component, component.getUUID() != uuid)
        }
        for (component in draft.autoLayoutContainerComponents) {
            prepareAutoLayout(draft, component, component.getUUID() != uuid)
        }
        for (component in draft.stickerGroupComponents) {
            prepareStickerGroup(draft, component, component.getUUID() != uuid)
        }
        // Every video slice, target or not, gets an emptied background, and its image path is
        // replaced by the path of a bundled material file.
        for (component in draft.videoSlices) {
            component.background = BackgroundInfo().apply {
                type = 0
                blurRadius = 0
                imagePath = ""
                color = 0
            }
            component.imagePath = StoragePathUtils.getMaterialFileWithSuffix(
                MediaApplication.getApplication(),
                "asset_tag_color_clear.png",
                null
            )
        }

        draft.stickerItems?.let { stickers ->
            for (item in stickers) {
                // A sticker is kept if its UUID is the target or a child of a kept container; only
                // the target itself is enlarged and centred.
                prepareStickerSlice(
                    draft,
                    item.stickerDalnoRel,
                    !componentUuids.contains(item.stickerDalnoRel.getUUID()),
                    item.stickerDalnoRel.getUUID() == uuid
                )
            }
        }
        draft.subtitleItems?.let { subtitles ->
            for (item in subtitles) {
                prepareSubtitle(draft, item, !componentUuids.contains(item.getUUID()), item.getUUID() == uuid)
            }
        }
        // Removal happens after all loops, so none of the draft's lists shrink while they are
        // being iterated.
        for (component in removedComponents) {
            removeComponent(draft, component)
        }
    }

    /**
     * Synchronized because the capture callbacks call back into this method to replay queued
     * requests, and it may also be called from the UI. Lookup order is the memory cache, then the
     * file on disk, then a fresh capture.
     */
    @Synchronized
    fun loadLayerImage(component: EditorComponent, imageView: ImageView) {
        val key = shortenKey(computeKey(component))
        val path = "$cacheDir${File.separator}$key.png"
        val cachedBitmap = diskCache.get(path)
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap)
            return
        } else if (StoragePathUtils.fileExists(path)) {
            val bitmap = BitmapFactory.decodeFile(path)
            diskCache.put(path, bitmap)
            imageView.setImageBitmap(bitmap)
        } else {
            // The placeholder is shown at once, so the view does not keep an older component's
            // image while it waits.
            imageView.setImageResource(R.drawable.ic_default_sticker_material)
            if (isRendering) {
                pendingImages[component] = imageView
                return
            }
            // If there is no draft or cloning fails, the placeholder stays and nothing is queued.
            val draft = draft ?: return
            val cloned = DraftCloner.cloneDraft(draft) ?: return
            prepareDraft(cloned, component.getUUID())

            capturePlayer?.release()
            capturePlayer = ImageCaptureVideoPlayer.create(cloned, false)
            // Set before setup, so a request arriving while the player is being configured is
            // queued rather than starting another capture.
            isRendering = true
            capturePlayer?.setDraft(cloned, true, Bitmap.CompressFormat.PNG, true)
            capturePlayer?.setCallback(object : ImageCaptureVideoPlayer.CaptureCallback {
                // The flag is cleared first, so replayed requests can start the next capture. The
                // decoded bitmap is stored under the path computed for this request, not under
                // savePath.
                override fun onCaptured(savePath: String) {
                    isRendering = false
                    runCatching {
                        val bitmap = BitmapFactory.decodeFile(savePath)
                        diskCache.put(path, bitmap)
                        imageView.setImageBitmap(bitmap)
                        if (pendingImages[component] != null) {
                            pendingImages.remove(component)?.setImageBitmap(bitmap)
                        }
                        // The queue is copied and cleared before the replay, because the replay
                        // can add to pendingImages again. The first uncached entry starts a new
                        // capture, and the rest are queued behind it.
                        val pending = HashMap(pendingImages)
                        pendingImages.clear()
                        for (entry in pending.entries) {
                            loadLayerImage(entry.key, entry.value)
                        }
                    }
                }

                // The placeholder stays on the failed view; each pending request is retried, and
                // each can start a new capture attempt.
                override fun onError() {
                    isRendering = false
                    Logger.warn("generate layer bitmap failed")
                    val pending = HashMap(pendingImages)
                    pendingImages.clear()
                    for (entry in pending.entries) {
                        loadLayerImage(entry.key, entry.value)
                    }
                }
            })
            capturePlayer?.setBitmapTransform(object : ImageCaptureVideoPlayer.BitmapTransform {
                override fun transform(srcBitmap: Bitmap): Bitmap {
                    return try {
                        val component = activeComponent ?: return srcBitmap
                        val cropRect: RectF = component.getDrawRectWithMatrix()
                        // Dividing by the container size, which the prepare step set to the render
                        // ratio, turns the rectangle into fractions of the frame. For example,
                        // left 100 and right 300 in a width of 400 give 0.25 to 0.75; on a
                        // 1080-pixel-wide bitmap that is x = 270 and width = 540.
                        val normCropRect = RectF(
                            cropRect.left / component.containerWidth,
                            cropRect.top / component.containerHeight,
                            cropRect.right / component.containerWidth,
                            cropRect.bottom / component.containerHeight
                        )
                        Logger.info("transform bitmap cropRect $normCropRect")
                        // The origin is clamped to at least 0, and the size to what remains past
                        // it, so a rectangle reaching outside the frame still yields a valid crop.
                        val x = max(
                            MathUtil.round(normCropRect.left * srcBitmap.width),
                            0
                        )
                        val y = max(
                            MathUtil.round(normCropRect.top * srcBitmap.height),
                            0
                        )
                        val width = min(
                            MathUtil.round(normCropRect.width() * srcBitmap.width),
                            srcBitmap.width - x
                        )
                        val height = min(
                            MathUtil.round(normCropRect.height() * srcBitmap.height),
                            srcBitmap.height - y
                        )
                        Logger.info("transform bitmap x:$x y:$y width:$width height:$height ${srcBitmap.width} ${srcBitmap.height}")
                        Bitmap.createBitmap(srcBitmap, x, y, width, height)
                    } catch (e: Exception) {
                        Logger.error(e, "error while transform bitmap")
                        srcBitmap
                    }
                }
            })
            // The key is passed as the file name, with the same directory as cacheDir, matching
            // the path checked above. The quality value 80 has no effect, because PNG compression
            // is lossless.
            capturePlayer?.captureToFile(
                Bitmap.CompressFormat.PNG,
                80,
                false,
                key,
                StoragePathUtils.getComponentLayerCacheSaveDir(MediaApplication.getApplication()),
                false,
                true
            )
        }
    }


    /**
     * Queued views keep their placeholder. The player is released but the field still holds it, so
     * the next capture's release call reaches it again.
     */
    fun release() {
        pendingImages.clear()
        capturePlayer?.release()
    }

    /**
     * Only the reference is stored; cloning happens at capture time, so changes made to this draft
     * afterwards appear in later renders.
     */
    fun setDraft(draft: Draft) {
        this.draft = draft
    }

    companion object
}
