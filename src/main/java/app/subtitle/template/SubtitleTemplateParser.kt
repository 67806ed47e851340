/*
 * Loads a subtitle template directory into a tree of template containers. parse reads meta.json
 * unless a Meta is passed in; it reads meta_debug.json instead when the debug preference is on and
 * that file exists. It turns animated image files into frame lists on the matching image entries
 * and indexes elements and effects by id. Last, it hands the layout to a root
 * SubtitleTemplateStackContainer that holds a reference back to this parser. The lookup methods
 * depend on state that parse sets.
 */
package app.subtitle.template

import android.util.SparseArray

import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.Element
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.project.MaskAdapter
import com.fendevan.data.project.SimpleProjectDataAdapter
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.videogenerator.sticker.StickerTypeDetector
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader

import app.logging.LogManager
import app.settings.VideoEditorPrefs
import logging.Logger
import media.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SubtitleTemplateParser(private val editorPreferences: VideoEditorPrefs? = null) {


    private var meta: Meta? = null
    private var templateDir: String? = null

    /**
     * Filled by parse and never cleared, so calling parse again on the same instance keeps earlier
     * ids that are not overwritten.
     */
    private val elementsById = SparseArray<Element>()
    private val effectsById = SparseArray<Effect>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The same Gson instance serves both parse and parseMeta, so both use the Mask,
     * KeyframeContext and Keyframe adapters.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Mask::class.java, MaskAdapter())
        .registerTypeAdapter(KeyframeContext::class.java, SimpleProjectDataAdapter<KeyframeContext>())
        .registerTypeAdapter(Keyframe::class.java, SimpleProjectDataAdapter<Keyframe>())
        .create()

    private val log = LogManager.getInstance().getLogger("SubtitleTemplateParser")


    fun parseMeta(metaString: String): Meta {
        return gson.fromJson(metaString, Meta::class.java)
    }

    /**
     * A null id is looked up as -1.
     */
    fun findEffect(id: Int?): Effect? {
        return effectsById[id ?: -1]
    }

    fun findElement(id: Int): Element? {
        return elementsById[id]
    }

    /**
     * Before parse sets templateDir, the prefix is the text null.
     */
    fun resolvePath(path: String): String {
        return templateDir + File.separator + path
    }

    /**
     * Returns -1 for an element not among the titles, and 0 when meta or its titles list is
     * absent.
     */
    fun indexOfTitle(element: Element?): Int {
        return meta?.titles?.indexOf(element) ?: 0
    }

    @Throws(FileNotFoundException::class, java.lang.Exception::class)
    fun parse(subtitleTemplateType: Int, destPath: String?, templateMeta: Meta? = null): BaseSubtitleTemplateContainer? {
        // A missing directory throws, while a missing meta file only makes parse return null.
        if (!FileUtils.fileExists(destPath)) {
            throw FileNotFoundException()
        }

        templateDir = destPath

        val dirFile = File(templateDir)

        // A Meta passed in by the caller skips reading any file.
        if (templateMeta == null) {
            val metaFile = File(dirFile, "meta.json").let { f ->
                if (editorPreferences?.isDebugSubtitleAnimation == true) {
                    val debugFile = File(dirFile, "meta_debug.json")
                    if (debugFile.exists()) {
                        debugFile
                    } else {
                        f
                    }
                } else {
                    f
                }
            }
            if (!metaFile.exists()) {
                return null
            }

            // use closes the reader even when Gson throws.
            val metaJsonReader = InputStreamReader(FileInputStream(metaFile))
            meta = metaJsonReader.use { gson.fromJson(it, Meta::class.java) }
        } else {
            meta = templateMeta
        }

        // 这里判断是否是gif然后提前转换
        dirFile.listFiles()?.forEach {
            val path = it.absolutePath
            // Each animated file is matched to the image entries whose path equals the name
            // returned by FileUtils.getFileName(path, false).
            if (StickerTypeDetector.isAnimated(path)) {
                val fileName = FileUtils.getFileName(path, false)
                meta?.images?.filter {
                    it.path == fileName
                }?.forEach {
                    // A failed extraction is only logged, and that entry is left as it was.
                    try {
                        val extractGIFResult = StickerExtractor.extract(path)

                        it.frameDurations = extractGIFResult.framesDurations ?: emptyList()
                        it.images = extractGIFResult.framesPath ?: emptyList()
                        it.isGif = true

                        // The duration is the sum of the frame durations; for example, frames of
                        // 40, 40 and 60 give 140.
                        it.duration = it.frameDurations.sumOf { duration -> duration.toLong() }
                    } catch (e: Exception) {
                        Logger.instance.e(e, "error while extra gif")
                    }
                }
            }
        }

        // Gson returns null for an empty meta file, and that case ends here with a
        // NullPointerException after the log line.
        meta.let {
            if (it == null) {
                log.error("meta is null")
                throw NullPointerException("meta is null")
            }

            // Images, titles and stacks share one id map, so a later list overwrites an earlier
            // entry with the same id.
            it.images?.forEach {
                elementsById.put(it.id, it)
            }

            it.titles?.forEach {
                elementsById.put(it.id, it)
            }

            it.stacks?.forEach {
                elementsById.put(it.id, it)
            }

            // Bubblings, KTVs and typings also share one map, with the later entry winning on a
            // duplicate id.
            it.effectCenter?.bubblings?.forEach {
                effectsById.put(it.id, it)
            }

            it.effectCenter?.KTVs?.forEach {
                effectsById.put(it.id, it)
            }

            it.effectCenter?.typings?.forEach {
                effectsById.put(it.id, it)
            }

            // Indexing runs before this, so both id maps are already filled when the container
            // receives the parser and starts parsing the layout.
            val rootContainer = SubtitleTemplateStackContainer().apply {
                templateType = subtitleTemplateType
                templatePath = templateDir
                this.templateMeta = meta
                parser = this@SubtitleTemplateParser
            }
            rootContainer.parse(it.layout)

            // The render scale falls back to 1.0 when meta has no scale.
            rootContainer.setTemplateRenderScale(meta?.scale ?: 1.0f)

            return rootContainer
        }
    }
}
