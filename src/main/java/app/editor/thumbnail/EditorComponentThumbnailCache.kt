/*
 * Produces and caches a thumbnail for a single editor component of the current draft.
 * loadThumbnail hashes the component's render-relevant fields into a digest that names a PNG in
 * the layer directory. It checks the in-memory LRU cache first, then the disk. On a miss it copies
 * the draft, strips it down to the target component, and has an image-capture player render a
 * frame, which is cropped to the component's rectangle. Only one capture runs at a time: views
 * requested meanwhile wait in pendingViews and are requested again when the capture succeeds or
 * fails. setDraft must be called first, or misses only show the placeholder.
 */
package app.editor.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.widget.ImageView
import app.bitmapcache.BitmapLruCache
import app.core.MediaApplication
import media.FileUtils
import app.permission.Md5Utils
import app.permission.ParcelUtils
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.project.EffectiveRender
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.draft.deleteComponent
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import logging.Logger
import java.io.File
import java.lang.reflect.Field
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers

class EditorComponentThumbnailCache(private val context: Context) {
    companion object

    /**
     * Draft that thumbnails are rendered from; while null, loadThumbnail leaves missing thumbnails
     * on the placeholder.
     */
    private var currentDraft: Draft? = null
    private val bitmapCache = BitmapLruCache<String>(context)
    private val cacheDirectory = FileUtils.getLayerDir(MediaApplication.getInstance2())
    /**
     * Player of the latest capture; setRenderEnabled is called on it before it is replaced and in
     * clear.
     */
    private var player: ImageCaptureVideoPlayer? = null

    /**
     * True while a capture runs; loadThumbnail sets it and either capture callback clears it.
     */
    @Volatile
    private var generating = false
    /**
     * Views that asked while a capture was running, keyed by component, so a later request for the
     * same component replaces the earlier view.
     */
    private val pendingViews = HashMap<EditorComponent, ImageView>()

    /**
     * Components that prepareDraft queues for deletion from the copied draft once every pass has
     * decided what to keep.
     */
    private val components = ArrayList<EditorComponent>()
    /**
     * UUIDs of the target and of every child of a target container; sticker and subtitle items
     * whose UUID is absent here are removed.
     */
    private val uuids = ArrayList<String>()

    /**
     * Rectangle source for cropping the captured frame; it stays null unless the target is a
     * container, sticker slice or subtitle, and then the frame is kept whole.
     */
    private var currentComponent: EditorComponent? = null

    /**
     * Collects fields from the class and every superclass, serializes with Gson only those marked
     * EffectiveRender, and returns the MD5 of the concatenation, so edits to unmarked fields keep
     * the same key.
     */
    private fun digestAnnotatedFields(obj: Any): String {
        val builder = StringBuilder()
        val gson = MediaApplication.getInstance2().gson
        var clz: Class<*>? = obj::class.java
        val fields = ArrayList<Field>()
        while (clz != null) {
            fields.addAll(clz.declaredFields)
            clz = clz.superclass
        }
        fields.forEach {
            it.getAnnotation(EffectiveRender::class.java) ?: return@forEach
            try {
                it.isAccessible = true
                builder.append(gson.toJson(it.get(obj)))
            } catch (e: Exception) {
                Logger.appLogger.error(e, "")
                // Returning here leaves the whole method, dropping fields already appended: an
                // EditorComponent falls back to the MD5 of its full JSON, anything else to an
                // empty string.
                return if (obj is EditorComponent) {
                    // fallback
                    Md5Utils.md5OfString(MediaApplication.getInstance2().gson.toJson(obj))
                } else {
                    ""
                }
            }
        }
        return Md5Utils.md5OfString(builder.toString())
    }

    /**
     * Concatenates the children's digests without hashing again, so the key grows with the number
     * of children.
     */
    private fun digestList(list: List<Any>): String {
        val builder = StringBuilder()
        list.forEach {
            builder.append(digestAnnotatedFields(it))
        }
        return builder.toString()
    }

    private fun digestComponent(component: EditorComponent): String {
        digestAnnotatedFields(component)
        // A slice hashes its own marked fields, containers and sticker groups join their
        // children's digests, text hosts join the digests of their text elements, and any other
        // type hashes its full JSON.
        return when (component) {
            is VideoSlice -> digestAnnotatedFields(component)
            is StickerGroupComponent -> digestList(component.getAllComponents())
            is GridLayoutComponent -> digestList(component.getAllComponents())
            is AutoLayoutContainerComponent -> digestList(component.getAllComponents())
            is TextInputHost -> {
                val builder = StringBuilder()
                for (text in component.allTextElement) {
                    builder.append(digestAnnotatedFields(text))
                }
                builder.toString()
            }
            else -> return Md5Utils.md5OfString(MediaApplication.getInstance2().gson.toJson(component))
        }
    }

    /**
     * A non-target container is queued for deletion; the target is sized to the draft's render
     * ratio, scaled until its larger normalized side reaches 1, unrotated and centered, and its
     * children's UUIDs are kept.
     */
    private fun applyAutoLayout(
        draft: Draft,
        container: AutoLayoutContainerComponent,
        shouldRemove: Boolean
    ) {
        if (shouldRemove) {
            components.add(container)
        } else {
            container.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            // For a normalized size of 0.5 × 0.25 the factor is min(2, 4) = 2, giving 1 × 0.5:
            // full width without overflowing.
            container.handleComponentResize(
                min(
                    1f / container.componentNormalizedWidth,
                    1f / container.componentNormalizedHeight
                ), EditorComponentPinPosition.CENTER
            )
            container.componentRotateDegree = 0f
            container.updateComponentNormalizedCenter(0.5f, 0.5f)
            uuids.addAll(container.getAllComponents().map { it.getUUID() })
            currentComponent = container
        }
    }

    /**
     * Same fitting as the other containers, but the scale is reset to 1 and the size is set
     * directly instead of calling handleComponentResize.
     */
    private fun applyGridLayout(draft: Draft, grid: GridLayoutComponent, shouldRemove: Boolean) {
        if (shouldRemove) {
            components.add(grid)
        } else {
            grid.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            grid.componentRotateDegree = 0f
            grid.componentScale = 1.0f
            grid.updateComponentNormalizedCenter(0.5f, 0.5f)
            val normalizedWidth = grid.componentNormalizedWidth
            val normalizedHeight = grid.componentNormalizedHeight
            // For 0.8 × 0.4 the factor is min(1.25, 2.5) = 1.25, so the size becomes 1 × 0.5.
            val scale = min(1f / normalizedWidth, 1f / normalizedHeight)
            grid.updateComponentSize(
                normalizedWidth * scale,
                normalizedHeight * scale
            )

            uuids.addAll(grid.getAllComponents().map { it.getUUID() })
            currentComponent = grid
        }
    }

    private fun applyStickerGroup(
        draft: Draft,
        group: StickerGroupComponent,
        shouldRemove: Boolean
    ) {
        if (shouldRemove) {
            components.add(group)
        } else {
            group.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            group.handleComponentResize(
                min(
                    1f / group.componentNormalizedWidth,
                    1f / group.componentNormalizedHeight
                ), EditorComponentPinPosition.CENTER
            )
            group.componentRotateDegree = 0f
            group.updateComponentNormalizedCenter(0.5f, 0.5f)

            uuids.addAll(group.getAllComponents().map { it.getUUID() })
            currentComponent = group
        }
    }

    /**
     * A subtitle outside uuids is removed; the target is fitted, centered and redrawn; a kept
     * subtitle that belongs to the target container is left as it is.
     */
    private fun applySubtitle(
        draft: Draft,
        item: VideoTextureItem,
        shouldRemove: Boolean,
        isTarget: Boolean
    ) {
        if (shouldRemove) {
            components.add(item.videoSubtitleDrawable)
        } else if (isTarget) {
            item.videoSubtitleDrawable.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            val scale = min(
                1f / item.videoSubtitleDrawable.componentNormalizedWidth,
                1f / item.videoSubtitleDrawable.componentNormalizedHeight
            )
            item.videoSubtitleDrawable.handleComponentResize(scale, EditorComponentPinPosition.CENTER)
            item.videoSubtitleDrawable.componentRotateDegree = 0f
            item.videoSubtitleDrawable.updateComponentNormalizedCenter(0.5f, 0.5f)
            item.videoSubtitleDrawable.notifyContentUpdated()

            currentComponent = item.videoSubtitleDrawable
        }
    }

    private fun applyStickerSlice(
        draft: Draft,
        slice: VideoSlice,
        shouldRemove: Boolean,
        isTarget: Boolean
    ) {
        if (shouldRemove) {
            components.add(slice)
        } else if (isTarget) {
            slice.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
            slice.handleComponentResize(
                min(
                    1f / slice.componentNormalizedWidth,
                    1f / slice.componentNormalizedHeight
                ), EditorComponentPinPosition.CENTER
            )
            slice.componentRotateDegree = 0f
            slice.updateComponentNormalizedCenter(0.5f, 0.5f)
            // A transparent background with scale mode 0 leaves only the sticker's own pixels in
            // the frame.
            slice.backgroundScaleMode = 0
            slice.backgroundColor = Color.TRANSPARENT

            currentComponent = slice
        }
    }

    /**
     * Mutates the given draft so it renders only the target. Containers run first because they add
     * their children's UUIDs, which the later sticker and subtitle checks read. Deletions wait
     * until the end so the draft's lists are not changed while they are iterated.
     */
    private fun prepareDraft(draft: Draft, uuid: String) {
        draft.resetRenderIndexes()
        currentComponent = null
        uuids.clear()
        components.clear()

        // Seeding the target UUID keeps a sticker or subtitle whose own UUID is the target.
        uuids.add(uuid)

        draft.gridLayoutComponents.forEach {
            applyGridLayout(draft, it, it.getUUID() != uuid)
        }
        draft.autoLayoutContainerComponents.forEach {
            applyAutoLayout(draft, it, it.getUUID() != uuid)
        }
        draft.stickerGroupComponents.forEach {
            applyStickerGroup(draft, it, it.getUUID() != uuid)
        }
        // Every video slice gets a transparent background and a clear image, so no video content
        // shows behind the target.
        draft.videoSlices.forEach {
            val background = BackgroundInfo()
            background.type = 0
            background.blurRadius = 0
            background.imagePath = ""
            background.color = Color.TRANSPARENT
            it.background = background
            // replace the slice content with a transparent image
            it.imagePath = FileUtils.getMaterialFilePath(
                MediaApplication.getInstance2(),
                "asset_tag_color_clear.png",
                null
            )
        }
        draft.stickerItems?.forEach {
            // A sticker survives when its UUID is in uuids, but it is only refitted when it is the
            // target itself.
            applyStickerSlice(draft, it.stickerDalnoRel, !uuids.contains(it.stickerDalnoRel.getUUID()), it.stickerDalnoRel.getUUID() == uuid)
        }
        draft.subtitleItems?.forEach {
            applySubtitle(draft, it, !uuids.contains(it.getUUID()), (it.getUUID() == uuid))
        }
        components.forEach {
            draft.deleteComponent(it)
        }
    }

    @Synchronized
    fun loadThumbnail(component: EditorComponent, imageView: ImageView) {
        val digest = digestComponent(component)
        // The same path serves as the memory-cache key and the disk lookup, so a component whose
        // marked fields have not changed reuses its earlier PNG.
        val key = cacheDirectory + File.separator + digest + ".png"
        val bitmap = bitmapCache[key]
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        } else if (FileUtils.fileExists(key)) {
            val decodedBitmap = BitmapFactory.decodeFile(key)
            bitmapCache.put(key, decodedBitmap)
            imageView.setImageBitmap(decodedBitmap)
        } else {
            imageView.setImageResource(R.drawable.ic_default_sticker_material)
            if (generating) {
                // While a capture runs, the view keeps the placeholder and waits here.
                pendingViews[component] = imageView
            } else {
                // Without a draft the method returns with generating still false, so a later call
                // after setDraft can start a capture.
                val draft = currentDraft ?: return
                generating = true
                // Working on a copy keeps the deletions and resizing out of the draft being
                // edited; if the copy returns null, the live draft is modified.
                val saveDraft = ParcelUtils.copyParcelableOrNull(draft) ?: draft
                prepareDraft(saveDraft, component.getUUID())
                player?.setRenderEnabled()
                player = ImageCaptureVideoPlayer.create(saveDraft, false)
                player?.loadDraft(saveDraft, true, Bitmap.CompressFormat.PNG, true)
                player?.listener = (object : ImageCaptureVideoPlayer.CaptureListener {
                    // The decoded frame is cached under key, not savePath, so later lookups for
                    // this digest hit memory.
                    override fun onCaptured(savePath: String) {
                        val decodedBitmap = BitmapFactory.decodeFile(savePath)
                        bitmapCache.put(key, decodedBitmap)
                        imageView.setImageBitmap(decodedBitmap)
                        generating = false
                        pendingViews[component]?.let {
                            pendingViews.remove(component)
                        }
                        // Each waiting view is requested again; cache hits are filled directly,
                        // and the first miss starts the next capture.
                        pendingViews.forEach { (t, u) ->
                            loadThumbnail(t, u)
                        }
                    }

                    // The failed component's view keeps the placeholder, while the waiting views
                    // still get their turn.
                    override fun onFailed() {
                        generating = false
                        Logger.appLogger.warn("generate layer bitmap failed")
                        pendingViews.forEach { (t, u) ->
                            loadThumbnail(t, u)
                        }
                    }
                })
                // Converts the component's draw rectangle into fractions of its container, scales
                // them to the frame's pixels, and clamps the result so the crop stays inside the
                // bitmap.
                player?.bitmapProcessor = ImageCaptureVideoPlayer.BitmapProcessor setBitmapProcessor@{ bitmap ->
                    try {
                        val drawable = currentComponent ?: return@setBitmapProcessor bitmap
                        val rect = drawable.getDrawRectWithMatrix()
                        // normalize
                        val cropRect = RectF(
                            rect.left / drawable.containerWidth,
                            rect.top / drawable.containerHeight,
                            rect.right / drawable.containerWidth,
                            rect.bottom / drawable.containerHeight
                        )
                        Logger.appLogger.info("transform bitmap cropRect $cropRect")
                        // For example, a left edge of 270 in a 1080-wide container gives 0.25, so
                        // x is 180 on a 720-pixel frame; a width fraction of 0.5 gives 360, capped
                        // at 720 - 180 = 540.
                        val x =
                            (cropRect.left * bitmap.width).roundToInt().coerceAtLeast(
                                0
                            )
                        val y =
                            (cropRect.top * bitmap.height).roundToInt().coerceAtLeast(
                                0
                            )
                        val w =
                            (cropRect.width() * bitmap.width).roundToInt().coerceAtMost(
                                bitmap.width - x
                            )
                        val h =
                            (cropRect.height() * bitmap.height).roundToInt().coerceAtMost(
                                bitmap.height - y
                            )
                        Logger.appLogger.info(
                            "transform bitmap x:$x y:$y width:$w height:$h ${bitmap.width} ${bitmap.height}"
                        )
                        return@setBitmapProcessor Bitmap.createBitmap(bitmap, x, y, w, h)
                    } catch (e: Exception) {
                        Logger.appLogger.error(e, "error while transform bitmap")
                    }
                    // Reached after an exception, so the uncropped frame is still saved.
                    return@setBitmapProcessor bitmap
                }

                // The capture is named by the digest, in the same layer directory the cache path
                // points into.
                player?.startCapture(
                    Bitmap.CompressFormat.PNG,
                    80,
                    false,
                    digest,
                    FileUtils.getLayerDir(MediaApplication.getInstance2()),
                    false,
                    true
                )
            }
        }
    }

    /**
     * Drops the waiting views and calls setRenderEnabled on the player; the generating flag and
     * cached bitmaps stay as they are.
     */
    fun clear() {
        pendingViews.clear()
        player?.setRenderEnabled()
    }

    /**
     * Thumbnails already cached stay valid, because keys depend only on component fields, not on
     * the draft.
     */
    fun setDraft(draft: Draft) {
        this.currentDraft = draft
        Dispatchers
    }
}
