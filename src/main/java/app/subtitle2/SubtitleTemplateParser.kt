/*
 * Turns a subtitle template directory into a SubtitleTemplateStackContainer. Meta comes from the
 * argument or from meta.json, with meta_debug.json preferred in debug subtitle animation mode.
 * Animated image files then fill matching image elements with frames, and elements and effects are
 * indexed by id. The id maps are never cleared, so entries from earlier parses remain until an
 * equal id replaces them.
 */
package app.subtitle2

import logging.Logger
import android.util.SparseArray
import app.prefs2.VideoEditorPrefs
import applog.AppLog
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.videogenerator.sticker.StickerTypeDetector
import com.fendevan.core.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.Element
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.project.MaskAdapter
import com.fendevan.data.project.SimpleProjectDataAdapter
import com.google.gson.GsonBuilder
import loggers.LoggerFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader

class SubtitleTemplateParser(private val editorPreferences: VideoEditorPrefs? = null) {
    private var templatePath: String? = null
    private var meta: Meta? = null

    /**
     * Images, then titles, then stacks are put here, so when two share an id the later kind
     * replaces the earlier.
     */
    private val elementsById = SparseArray<Element>()
    private val effectsById = SparseArray<Effect>()

    private val gson = GsonBuilder()
        .registerTypeAdapter(Mask::class.java, MaskAdapter())
        .registerTypeAdapter(KeyframeContext::class.java, SimpleProjectDataAdapter<KeyframeContext>())
        .registerTypeAdapter(Keyframe::class.java, SimpleProjectDataAdapter<Keyframe>())
        .create()

    private val logger: Logger = LoggerFactory.get().getLogger("SubtitleTemplateParser")

    /**
     * A null id looks up key -1, giving null unless some effect was stored with id -1.
     */
    fun getEffect(id: Int?): Effect? = effectsById[id ?: -1]
    fun getElement(id: Int): Element? = elementsById[id]

    fun resolvePath(path: String): String {
        return "${templatePath}${File.separator}${path}"
    }

    /**
     * Gives 0 when meta or its titles are null, and -1 when the element is not among the titles.
     */
    fun indexOfTitle(element: Element): Int {
        return meta?.titles?.indexOf(element) ?: 0
    }

    @kotlin.jvm.Throws(Exception::class)
    fun parseTemplate(
        subtitleTemplateType: Int,
        destPath: String,
        templateMeta: Meta? = null
    ): BaseSubtitleTemplateContainer? {
        if (!StoragePathUtils.fileExists(destPath)) {
            throw FileNotFoundException()
        }

        // The path is set before meta is read, so it changes even when the call then returns null;
        // meta keeps its previous value in that case.
        this.templatePath = destPath
        val rootDir = File(destPath)
        var newTemplateMeta = templateMeta
        if (newTemplateMeta == null) {
            var metaFile = File(rootDir, "meta.json")
            // In debug mode, prefer meta_debug.json when it is present
            if (editorPreferences?.isDebugSubtitleAnimation() == true) {
                val debugFile = File(rootDir, "meta_debug.json")
                if (debugFile.exists()) {
                    metaFile = debugFile
                }
            }
            if (!metaFile.exists()) {
                return null
            }
            // use closes the reader even when Gson throws; an empty file makes fromJson return
            // null, which ends in the NullPointerException below.
            newTemplateMeta = InputStreamReader(FileInputStream(metaFile)).use { reader ->
                gson.fromJson(reader, Meta::class.java)
            }
        }
        meta = newTemplateMeta

        // Extract the frames of animated images referenced by the template
        val filePaths = rootDir.listFiles()
        // listFiles gives null when destPath is not a directory or cannot be listed, and only
        // direct children are examined.
        filePaths?.forEach { file ->
             val path = file.absolutePath
             if(StickerTypeDetector.isAnimated(path)) {
                 val filename = StoragePathUtils.getFileName(path, false)
                 meta?.images?.let { images ->
                     val files = mutableListOf<ImageElement>().apply {
                         images.forEach {
                             if (it.path == filename) {
                                 add(it)
                             }
                         }
                     }
                     // Every image whose path equals the derived file name gets the frames; if
                     // extraction throws, that image is left as it was and the loop goes on.
                     files.forEach { file ->
                         try {
                             val decodeResult = StickerExtractor.extract(path)
                             file.frameDurations = decodeResult.framesDurations ?: emptyList()
                             file.images = decodeResult.framesPath ?: emptyList()
                             file.gif = true
                             // Duration is the sum of the frame durations, for example 40, 40 and
                             // 60 give 140.
                             file.duration = file.frameDurations.sumOf { it.toLong() }
                         } catch (e: Exception) {
                             AppLog.e(e, "error while extra gif")
                         }
                     }
                 }
             }
        }

        val newMeta = meta ?: run {
            logger.e("meta is null")
            throw NullPointerException("meta is null")
        }

        newMeta.images?.forEach { image ->
            elementsById.put(image.id, image)
        }
        newMeta.titles?.forEach { title ->
            elementsById.put(title.id, title)
        }
        newMeta.stacks?.forEach { stack ->
            elementsById.put(stack.id, stack)
        }

        // Bubbling, KTV and typing effects share one id space, with later lists overwriting
        // earlier ones on equal ids.
        newMeta.effectCenter?.bubblings?.forEach { effect ->
            effectsById.put(effect.id, effect)
        }
        newMeta.effectCenter?.KTVs?.forEach { effect ->
            effectsById.put(effect.id, effect)
        }
        newMeta.effectCenter?.typings?.forEach { effect ->
            effectsById.put(effect.id, effect)
        }

        // Type, path, meta and parser are assigned before parse(newMeta.layout) runs, so they are
        // already set while the layout is parsed.
        val container = SubtitleTemplateStackContainer().apply {
            this.templateType = subtitleTemplateType
            this.templatePath = this@SubtitleTemplateParser.templatePath
            this.templateMeta = meta
            this.parser = this@SubtitleTemplateParser
            this.parse(newMeta.layout)
            // 设置模板渲染缩放比例
            this.templateRenderScale = newMeta.scale ?: 1.0f
        }

        return container
    }

    /**
     * Uses the same adapters as parseTemplate but leaves the parser's path, meta and id maps
     * untouched.
     */
    fun parseMeta(metaString: String): Meta = gson.fromJson(metaString, Meta::class.java)
}
