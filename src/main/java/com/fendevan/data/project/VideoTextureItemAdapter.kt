/*
 * Converts a VideoTextureItem's subtitle drawable to and from the extra JSON fields of project
 * data. When reading, deserializeExtra chooses a drawable by "titleType". Two type codes go
 * through the template parser, and every other code creates a class taken from
 * SubtitleUtil.subtitleClasses. Fields common to all subtitle drawables, such as timing, locks,
 * blend and keyframes, are applied afterwards. When writing, serializeExtra emits the same keys,
 * copies fonts and template folders into the project directory, and stores their paths through
 * getVNRelativePath. Both methods rely on identical key names, so a key renamed in one must be
 * renamed in the other.
 */
package com.fendevan.data.project

import android.text.Layout
import app.core.MediaApplication
import media.FileUtils
import app.subtitle.template.SubtitleTemplateParser
import com.fendevan.data.bean.AnimationParameters
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import logging.Logger
import java.io.File
import java.util.ArrayList

class VideoTextureItemAdapter : ProjectDataAdapter<VideoTextureItem>() {
    /**
     * This is appended to projectPath with nothing in between. For example, "/p/proj" becomes
     * "/p/proj/Font". Both font-copy branches of serializeExtra and the template title loop use
     * it.
     */
    private val fontRelativePath = "${File.separator}Font"
    /**
     * Template folders live below this directory, keyed by md5. The import path in
     * deserializeExtra is projectPath + this + md5, while serializeExtra also appends the
     * template's folder name.
     */
    private val subtitleTemplateRelativePath = "${File.separator}TitleTemplate"


    /**
     * Builds the drawable and always assigns it to videoTextureItem.videoSubtitleDrawable, even
     * when it is null. That happens for an unknown type code or when a template can't be located.
     * If no gson is available, the method returns early and the item is left unchanged.
     * "titleType" and "lengthUs" are read without null checks, so a missing key throws, while
     * "startUs" defaults to 0.
     */
    override fun deserializeExtra(videoTextureItem: VideoTextureItem, jsonObject: JsonObject) {
        val gson = getProjectDataGson() ?: return
        val type = jsonObject.get("titleType").asInt
        val startUs = jsonObject["startUs"]?.asLong ?: 0L
        val lengthUs = jsonObject["lengthUs"].asLong
        // The blend mode is kept as a nullable number and is applied near the end, only when the
        // key was present.
        val blendMode: Number? = jsonObject.get("blendMode")?.asInt

        // Only the class branch below uses this list, passing it to handleTextInputResult.
        val list =
            gson.fromJson<ArrayList<String>>(
                jsonObject.get("textArray"),
                object : TypeToken<ArrayList<String>>() {}.type
            )

        val isTransition =
            ProjectHelper.getAsBooleanInProject(jsonObject.get("isTransition"))
        // The keyframe context is parsed from its string form. When it is absent it stays null, so
        // the keyframe and line-height fallbacks below are skipped.
        val keyFrameContext: KeyframeContext? =
            if (jsonObject.has("keyframeContext")) gson.fromJson(
                jsonObject.get("keyframeContext").toString(), KeyframeContext::class.java
            ) else null

        var drawable: BaseVideoTextureVideoDrawable? = null
        when (type) {
            // These two type codes route to the template parser. Any other code is looked up in
            // SubtitleUtil.subtitleClasses.
            99998, 99999 -> {
                val parser = SubtitleTemplateParser()
                val templateMetaJson = jsonObject.get("titleTemplateJSON")?.toString()

                val templateMeta: Meta? =
                    templateMetaJson?.let { gson.fromJson(it, object : TypeToken<Meta>() {}.type) }

                // 预先缓存FontBounds
                templateMeta?.titles?.forEach {
                    // Each title's font path is resolved and written back into the meta before
                    // parsing, so the parser sees the resolved path even when the file is missing.
                    // return@forEach skips only the bounds caching for that title.
                    val fontFile = getRealPath(it.fontFilePath)
                    it.fontFilePath = fontFile
                    fontFile.let { font ->
                        if (!FileUtils.fileExists(font)) {
                            return@forEach
                        }
                        FontHelper.getFontBounds(font, if (isPIPTemplate()) 1002 else 1003)
                    }
                }

                // Resolution order: an existing file at the resolved titleTemplatePath wins.
                // Otherwise the md5 is looked up in SubtitleTypeRepository and the template is
                // copied into the project. If neither works, the drawable is null.
                val templatePath = jsonObject.get("titleTemplatePath")?.asString
                val templateMd5 = jsonObject.get("titleTemplateMd5")?.asString

                drawable = if (FileUtils.fileExists(getRealPath(templatePath))) {
                    parser.parse(type, getRealPath(templatePath), templateMeta)
                } else if (null != templateMd5) {
                    val subtitleType =
                        SubtitleTypeRepository.getSubtitleTypeByMd5(templateMd5)
                    if (subtitleType != null) {
                        // 导入
                        val newPathDir = "${projectPath}${subtitleTemplateRelativePath}${File.separator}${templateMd5}"

                        // The copy has to complete before parse reads newPathDir. A repository
                        // miss leaves the drawable null.
                        subtitleType.copyToPath(newPathDir, MediaApplication.getInstance2())
                        parser.parse(type, newPathDir, templateMeta)
                    } else null
                } else null

                // Price and md5 are set only on template containers, and serializeExtra writes
                // both back under the same keys.
                if (drawable is BaseSubtitleTemplateContainer) {
                    drawable.templatePrice = jsonObject.get("titleTemplatePrice")?.asDouble
                    drawable.templateMd5 = templateMd5
                }

                // Cleared on both branches, on whichever drawable was produced.
                drawable?.isShouldInitPosition = false
            }
            else -> {
                // Unknown codes leave the drawable null. newInstance needs a no-argument
                // constructor on the registered class.
                val clazz = SubtitleUtil.subtitleClasses.get(type)
                if (clazz != null) {
                    drawable =
                        clazz.newInstance() as BaseVideoSubtitleDrawable?
                    drawable?.isShouldInitPosition = false

                    if (drawable != null) {
                        // The cast throws if the registered class is not a VideoSubtitleDrawable.
                        // It also smart-casts the drawable for all the property writes that
                        // follow.
                        drawable as VideoSubtitleDrawable
                        // Blank paths are ignored. Font bounds are cached for the resolved path
                        // before the drawable receives it.
                        jsonObject.get("fontFilePath")?.asString?.takeIf { it.isNotBlank() }?.let {
                            val fontPath = getRealPath(it)
                            FontHelper.getFontBounds(
                                fontPath,
                                if (isPIPTemplate()) 1002 else 1003
                            )
                            drawable.fontPath = fontPath
                        }
                        // The name is set through the setter that ignores price, and fontPrice is
                        // then assigned explicitly, defaulting to 0.0.
                        drawable.setFontNameIgnoreFontPrice(jsonObject.get("fontName")?.asString)
                        drawable.fontPrice = jsonObject.get("fontPrice")?.asDouble ?: 0.0
                        (jsonObject.get("maxWidth")?.asFloat ?: -1f).takeIf { it > 0 }?.let {
                            drawable.maxWidth = it
                        }

                        (jsonObject.get("maxHeight")?.asFloat ?: -1f).takeIf { it > 0 }?.let {
                            drawable.maxHeight = it
                        }

                        (jsonObject.get("minWidth")?.asFloat ?: -1f).takeIf { it > 0 }?.let {
                            drawable.minWidth = it
                        }

                        (jsonObject.get("maxLines")?.asInt ?: -1).takeIf { it > 0 }?.let {
                            drawable.maxLines = it
                        }
                        // Defaults to 0 when absent, while serializeExtra writes any value of 0 or
                        // above.
                        drawable.textCase = jsonObject.get("textCase")?.asInt ?: 0
                        if (jsonObject.get("textType") != null) {
                            drawable.textType = jsonObject.get("textType")?.asInt!!
                        }
                        // Codes 0, 1 and 2 mirror the mapping in serializeExtra. A missing or
                        // other code keeps the drawable's current alignment.
                        when (jsonObject.get("alignment")?.asInt) {
                            0 -> drawable.alignment = Layout.Alignment.ALIGN_NORMAL
                            1 -> drawable.alignment = Layout.Alignment.ALIGN_OPPOSITE
                            2 -> drawable.alignment = Layout.Alignment.ALIGN_CENTER
                        }
                        // Both this anchor and textListFormat below accept a possibly null int,
                        // which is handed to fromValue as is.
                        drawable.anchorTextBoxAlignment =
                            AnchorTextBoxAlignment.fromValue(jsonObject.get("textVerticalAnchor")?.asInt)
                        drawable.handleTextInputResult(list)


                        // The key is required and is read without a null check. serializeExtra
                        // stores fontSize divided by scale, and the value is assigned here as it
                        // is.
                        drawable.fontSize = jsonObject.get("fontPointSize").asFloat

                        drawable.textListFormat =
                            TextListFormat.fromValue(jsonObject.get("listStyle")?.asInt)

                        // When the key is absent, the value is taken from the keyframe's original
                        // lineHeightMultipleByFontSize, but only for clientType 4 with a keyframe
                        // context. Otherwise the drawable keeps its default.
                        if (jsonObject.has("fontLineHeightScale")) {
                            drawable.fontLineHeightScale =
                                jsonObject.get("fontLineHeightScale").asFloat
                        } else {
                            Logger.instance.info("dont contain fontLineHeightScale, current clientType is ${project.clientType}")

                            if (project.clientType == 4) {
                                if (keyFrameContext != null) {
                                    drawable.fontLineHeightScale =
                                        keyFrameContext.original.lineHeightMultipleByFontSize
                                }
                            }
                        }


                        drawable.sourceUUID = jsonObject.get("sourceUUID")?.asString
                        drawable.sourceMediaIdentifier = jsonObject.get("sourceMediaIdentifier")?.asString

                        // Parsed only when present, and serializeExtra writes it only when it is
                        // non-null.
                        if (jsonObject.has("subtitleAnimation")) {
                            drawable.subtitleAnimation = gson.fromJson(
                                jsonObject["subtitleAnimation"],
                                SubtitleAnimation::class.java
                            )
                        }
                    }
                }
            }
        }

        (drawable as? BaseVideoSubtitleDrawable)?.apply {
            // This block runs for whichever branch produced a BaseVideoSubtitleDrawable. A null
            // drawable skips all of it.
            this.startTimeUs = startUs
            this.durationUs = lengthUs
            this.isTransitionSubtitle = isTransition
            this.isFillingHighlight =
                ProjectHelper.getAsBooleanInProject(
                    jsonObject.get("fillingHighlight")
                )

            this.isManualLocked =
                ProjectHelper.getAsBooleanInProject(
                    jsonObject.get("manualLocked")
                )

            this.isLockedInEditor =
                ProjectHelper.getAsBooleanInProject(
                    jsonObject.get("lockedInEditor")
                )

            this.setUuid(jsonObject.get("uuid")?.asString)

            // The key is spelled "animatorParameters", the same spelling that serializeExtra
            // writes.
            if (jsonObject.has("animatorParameters")) {
                this.animationParameters = gson.fromJson(
                    jsonObject["animatorParameters"].toString(),
                    AnimationParameters::class.java
                )
            }

            // Converted through BlendModeConverter only when "blendMode" was present.
            blendMode?.toInt()?.let {
                this.blend = BlendModeConverter.parseBlendMode(it)
            }

            // This runs last, after every field above has been set. The original snapshot is
            // applied first, and then the keyframe list is stored.
            if (keyFrameContext != null) {
                this.updateByKeyframe(keyFrameContext.original)
                this.keyframes = keyFrameContext.keyframeArray
            }
        }

        videoTextureItem.videoSubtitleDrawable = drawable
    }

    /**
     * id, uuid and both lock flags are written before the type check, so every drawable gets them,
     * and a null drawable yields null values. Everything after that requires a
     * BaseVideoSubtitleDrawable.
     */
    override fun serializeExtra(src: VideoTextureItem, jsonObject: JsonObject) {
        val drawable = src.videoSubtitleDrawable

        jsonObject.addProperty("id", drawable?.id)
        jsonObject.addProperty("uuid", drawable?.getUuid())
        jsonObject.addProperty("lockedInEditor", drawable?.isLockedInEditor)
        jsonObject.addProperty("manualLocked", drawable?.isManualLocked)

        if (drawable !is BaseVideoSubtitleDrawable) {
            return
        }

        if (drawable is VideoSubtitleDrawable) {
            drawable.apply {
                // Stored divided by scale. For example, fontSize 48 at scale 2 stores 24.
                jsonObject.addProperty("fontPointSize", fontSize / scale)
                val list = textList
                val gson = getProjectDataGson()

                // If no gson is available, the result is a null tree for textArray.
                jsonObject.add("textArray", gson?.toJsonTree(list))

                jsonObject.addProperty("textVerticalAnchor", anchorTextBoxAlignment.value)

                // Other alignments write no key, so deserializeExtra keeps the default for them.
                when (alignment) {
                    Layout.Alignment.ALIGN_NORMAL -> jsonObject.addProperty("alignment", 0)
                    Layout.Alignment.ALIGN_OPPOSITE -> jsonObject.addProperty("alignment", 1)
                    Layout.Alignment.ALIGN_CENTER -> jsonObject.addProperty("alignment", 2)
                    else -> {}
                }

                // 序列化字库
                if (FileUtils.fileExists(fontPath)) {
                    val fontDir = "${projectPath}${fontRelativePath}"

                    val newFontFile =
                        FileUtils.copyFileToDirOptional(fontPath, fontDir, true)
                    if (newFontFile != null) {
                        jsonObject.addProperty("fontFilePath", getVNRelativePath(newFontFile))
                        jsonObject.addProperty("fontName", "")
                    } else {
                        jsonObject.addProperty("fontName", fontName)
                    }
                } else {
                    // Without a file, the font is looked up by name and its path copied. If the
                    // lookup or the copy fails, only the name is saved.
                    val info = FontHelper.getFontInfo(fontName)

                    if (info.exists) {
                        val fontDir = "${projectPath}${fontRelativePath}"

                        val newFontFile =
                            FileUtils.copyFileToDirOptional(info.path, fontDir, true)
                        if (newFontFile != null) {
                            jsonObject.addProperty("fontFilePath", getVNRelativePath(newFontFile))
                            jsonObject.addProperty("fontName", "")
                        } else {
                            jsonObject.addProperty("fontName", fontName)
                        }
                    } else {
                        jsonObject.addProperty("fontName", fontName)
                    }
                }

                jsonObject.addProperty("fontPrice", fontPrice)

                // Each limit is written only when positive, matching the checks in
                // deserializeExtra.
                if (maxWidth > 0) {
                    jsonObject.addProperty("maxWidth", maxWidth)
                }

                if (maxHeight > 0) {
                    jsonObject.addProperty("maxHeight", maxHeight)
                }

                if (minWidth > 0) {
                    jsonObject.addProperty("minWidth", minWidth)
                }

                if (maxLines > 0) {
                    jsonObject.addProperty("maxLines", maxLines)
                }

                if (textCase >= 0) {
                    jsonObject.addProperty("textCase", textCase)
                }

                jsonObject.addProperty("textType", textType)

                // The type code written here decides which branch deserializeExtra takes.
                jsonObject.addProperty("titleType", getType())

                jsonObject.addProperty("listStyle", textListFormat.value)

                jsonObject.addProperty("sourceUUID", sourceUUID)
                jsonObject.addProperty("sourceMediaIdentifier", sourceMediaIdentifier)

                // Written only when set. Its absence triggers the clientType fallback when
                // reading.
                fontLineHeightScale?.apply {
                    jsonObject.addProperty("fontLineHeightScale", this)
                }

                subtitleAnimation?.apply {
                    jsonObject.add("subtitleAnimation", getProjectDataGson().toJsonTree(this))
                }
            }
        } else if (drawable is BaseSubtitleTemplateContainer) {
            // Template branch: the text list, template folder, md5, type, meta and price are
            // written here.
            val list = drawable.getTextList()
            val gson = getProjectDataGson()

            jsonObject.add("textArray", gson?.toJsonTree(list))

            // Target: projectPath + /TitleTemplate + /md5 + / + the template folder's file name.
            val templatePath = File.separator + drawable.templateMd5 + File.separator + FileUtils.getFileName(drawable.templatePath, false)
            val newDirPath = "${projectPath}${subtitleTemplateRelativePath}${templatePath}"
            // The folder is copied on every save, and the stored path points at the copy.
            FileUtils.copyDirectory(drawable.templatePath, newDirPath)

            jsonObject.addProperty("titleTemplatePath", getVNRelativePath(newDirPath))
            jsonObject.addProperty("titleTemplateMd5", drawable.templateMd5)
            jsonObject.addProperty("titleType", drawable.getType())

            val fontDir = "${projectPath}${fontRelativePath}"
            // Title fonts are copied into projectPath/Font, and the meta is changed in place.
            // Titles that had a file get a relative path with a blank name and PostScript name.
            // Titles found by name get only their path replaced.
            drawable.templateMeta?.titles?.forEach {
                if (FileUtils.fileExists(it.fontFilePath)) {
                    FileUtils.copyFileToDirOptional(it.fontFilePath, fontDir, true)
                        ?.apply {
                            it.fontFilePath = getVNRelativePath(this)
                            it.fontName = ""
                            it.fontPostScriptName = ""
                        }
                } else {
                    val info = FontHelper.getFontInfo(it.fontName)
                    if (info.exists) {
                        FileUtils.copyFileToDirOptional(info.path, fontDir, true)
                            ?.apply { it.fontFilePath = getVNRelativePath(this) }
                    }
                }
            }
            // The meta is serialized after the loop, so the JSON carries the rewritten font paths.
            drawable.templateMeta?.let { meta ->
                jsonObject.add("titleTemplateJSON", getProjectDataGson().toJsonTree(meta))
            }

            jsonObject.addProperty("titleTemplatePrice", drawable.templatePrice)
        }

        // These common fields follow for both branches. startUs comes from the item, and
        // deserializeExtra assigns it to the drawable's startTimeUs.
        jsonObject.addProperty("isTransition", drawable.isTransitionSubtitle)
        jsonObject.addProperty("lengthUs", drawable.durationUs)
        jsonObject.addProperty("startUs", src.startTimeUs)

        jsonObject.addProperty("blendMode", BlendModeConverter.toBlendMode(src.videoSubtitleDrawable.blend))

        // This replaces the "lockedInEditor" value added at the top, and both read the same
        // property.
        jsonObject.addProperty("lockedInEditor", drawable.isLockedInEditor)

        // A keyframe snapshot is taken at the drawable's start time and paired with its keyframe
        // list. deserializeExtra reapplies the snapshot through updateByKeyframe.
        drawable.createKeyframe(drawable.startTimeUs).also {
            val keyframeContext = KeyframeContext(it, src.videoSubtitleDrawable.keyframes)
            jsonObject.add("keyframeContext", getProjectDataGson().toJsonTree(keyframeContext))
        }
        // Always written, even when animationParameters is null.
        jsonObject.add("animatorParameters", getProjectDataGson().toJsonTree(drawable.animationParameters))
    }
}
