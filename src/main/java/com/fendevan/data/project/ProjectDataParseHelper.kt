/*
 * Converts between an exported project directory and the app's own draft storage, in both
 * directions. handleGenerate writes an export from a DraftBrief: page folders, step files
 * (AES-encrypted when a Secret is available), a single brief step and Config.json. parse reads
 * such a directory back into a DraftBrief, parsing each page's step file through parseStepFile.
 * Each step file is read twice: once with normalGson into a Project, then with projectDataGson
 * into a Draft. The adapters are single shared instances, and their projectPath, isPIPTemplate,
 * project, renderRatio and callbacks must be set before each Gson call; values left from one call
 * stay until the next call overwrites them.
 */
package com.fendevan.data.project

import app.logging.LogManager
import androidx.annotation.WorkerThread
import com.fendevan.data.bean.AnimationParameter
import com.fendevan.data.bean.AnimationParameters
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.AutoLayoutElement
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.BaseGridElement
import com.fendevan.data.bean.BorderModel
import com.fendevan.data.bean.Chroma
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.MagnifierBorder
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.Secret
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.adapter.AutoLayoutElementAdapter
import com.fendevan.data.bean.adapter.FilterAdjustAdapter
import com.fendevan.data.bean.adapter.GridLayoutElementAdapter
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.data.project.config.ProjectDataGenerateConfig
import com.fendevan.data.project.field.draft.DraftFrameTypeAdapter
import com.fendevan.data.project.ios.Config
import com.fendevan.data.project.ios.Project
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.displayRatio
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.permission.CryptoUtils
import app.permission.ParcelUtils
import app.core.MediaApplication
import app.draft.upgrade.DraftUpgrader
import media.FileUtils
import app.media2.PlaceholderImages
import app.media2.CanvasScaleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Every adapter property below is created once, when this object is first accessed, so all callers
 * share the same adapter state.
 */
object ProjectDataParseHelper {
    const val BRIEF_FILE_NAME = "brief.json"
    const val META_FILE_NAME = "meta.json"
    /**
     * parse uses this to build each page's new step path, as "<localID>/Steps/<millis>.json".
     */
    const val STEPS_DIR_NAME = "Steps"
    /**
     * For picture-in-picture exports, this is a byte copy of the written step file, so it is
     * encrypted whenever the step file is.
     */
    const val FILLED_TEMPLATE_FILE_NAME = "FilledTemplate.json"
    const val FILLED_TEMPLATE_META_FILE_NAME = "FillTemplateMetadata.json"
    /**
     * Written with draftGson, the app's own format, and not with projectDataGson like the step
     * files.
     */
    const val TEMPLATE_DRAFT_FILE_NAME = "TemplateDraft.json"

    private val loggerHelper = LogManager.getInstance().getLogger("ProjectDataParseHelper")
    /**
     * Must be declared above the adapter properties: Kotlin runs object property initializers in
     * textual order, and each adapter adds itself to this list as it is created.
     */
    private val projectDataAdapterList = mutableListOf<ProjectDataAdapter<*>>()
    /**
     * Kept as a typed field because handleGenerate sets ignoreLayerOrder on it directly.
     */
    private val draftAdapter = DraftAdapter().addToProjectDataAdapterList()
    private val filterAdapter = FilterAdapter().addToProjectDataAdapterList()
    private val videoTextureItemAdapter = VideoTextureItemAdapter().addToProjectDataAdapterList()
    /**
     * Besides the shared adapter fields, this adapter carries renderRatio,
     * ignoreVideoSliceIsSelected, videoInfoHolder and a progress callback, all of which are set
     * from this object.
     */
    private val videoSliceAdapter = VideoSliceAdapter().addToProjectDataAdapterList()
    private val sliceTransitionAdapter = SliceTransitionAdapter().addToProjectDataAdapterList()
    /**
     * Simple adapters need only the bean type; they still join the list, so they receive
     * projectPath, isPIPTemplate, project and the Gson like the others.
     */
    private val chromaAdapter = SimpleProjectDataAdapter<Chroma>().addToProjectDataAdapterList()
    private val effectSliceAdapter = EffectSliceAdapter().addToProjectDataAdapterList()
    private val audioInfoAdapter = AudioInfoAdapter().addToProjectDataAdapterList()
    private val backgroundInfoAdapter = BackgroundInfoAdapter().addToProjectDataAdapterList()
    private val stickerItemAdapter = StickerItemAdapter().addToProjectDataAdapterList()
    private val animationsParametersAdapter = SimpleProjectDataAdapter<AnimationParameters>().addToProjectDataAdapterList()
    private val animationParameterAdapter = SimpleProjectDataAdapter<AnimationParameter>().addToProjectDataAdapterList()
    private val autoLayoutContainerAdapter = SimpleProjectDataAdapter<AutoLayoutContainer>().addToProjectDataAdapterList()
    private val gridContainerAdapter = SimpleProjectDataAdapter<GridContainer>().addToProjectDataAdapterList()
    private val keyframeContextAdapter = SimpleProjectDataAdapter<KeyframeContext>().addToProjectDataAdapterList()
    private val keyframeAdapter = SimpleProjectDataAdapter<Keyframe>().addToProjectDataAdapterList()
    private val borderModelAdapter = SimpleProjectDataAdapter<BorderModel>().addToProjectDataAdapterList()
    private val maskAdapter = MaskAdapter().addToProjectDataAdapterList()
    private val cutoutStrokeAdapter = SimpleProjectDataAdapter<CutoutStroke>().addToProjectDataAdapterList()
    private val magnifierAdapter = SimpleProjectDataAdapter<Magnifier>().addToProjectDataAdapterList()
    private val magnifierBorderAdapter = SimpleProjectDataAdapter<MagnifierBorder>().addToProjectDataAdapterList()
    private val subtitleAnimationAdapter = SimpleProjectDataAdapter<SubtitleAnimation>().addToProjectDataAdapterList()

    /**
     * Primitive booleans go through MacBooleanJsonDeserializer. AutoLayoutElementAdapter,
     * GridLayoutElementAdapter and FilterAdjustAdapter are created inline and are not in
     * projectDataAdapterList, so the per-call project state is never set on them.
     */
    val projectDataGson: Gson = GsonBuilder().registerTypeAdapter(
        Boolean::class.javaPrimitiveType,
        MacBooleanJsonDeserializer()
    ).registerTypeAdapter(Draft::class.java, draftAdapter)
        .registerTypeAdapter(SliceTransition::class.java, sliceTransitionAdapter)
        .registerTypeAdapter(Chroma::class.java, chromaAdapter)
        .registerTypeAdapter(VideoSlice::class.java, videoSliceAdapter)
        .registerTypeAdapter(FilterInfo::class.java, filterAdapter)
        .registerTypeAdapter(EffectSlice::class.java, effectSliceAdapter)
        .registerTypeAdapter(AudioInfo::class.java, audioInfoAdapter)
        .registerTypeAdapter(VideoTextureItem::class.java, videoTextureItemAdapter)
        .registerTypeAdapter(BackgroundInfo::class.java, backgroundInfoAdapter)
        .registerTypeAdapter(StickerItem::class.java, stickerItemAdapter)
        .registerTypeAdapter(AnimationParameters::class.java, animationsParametersAdapter)
        .registerTypeAdapter(AnimationParameter::class.java, animationParameterAdapter)
        .registerTypeAdapter(AutoLayoutElement::class.java, AutoLayoutElementAdapter(true))
        .registerTypeAdapter(AutoLayoutContainer::class.java, autoLayoutContainerAdapter)
        .registerTypeAdapter(BaseGridElement::class.java, GridLayoutElementAdapter())
        .registerTypeAdapter(GridContainer::class.java, gridContainerAdapter)
        .registerTypeAdapter(KeyframeContext::class.java, keyframeContextAdapter)
        .registerTypeAdapter(Keyframe::class.java, keyframeAdapter)
        .registerTypeAdapter(BorderModel::class.java, borderModelAdapter)
        .registerTypeAdapter(Mask::class.java, maskAdapter)
        .registerTypeAdapter(CutoutStroke::class.java, cutoutStrokeAdapter)
        .registerTypeAdapter(Magnifier::class.java, magnifierAdapter)
        .registerTypeAdapter(MagnifierBorder::class.java, magnifierBorderAdapter)
        .registerTypeAdapter(SubtitleAnimation::class.java, subtitleAnimationAdapter)
        .registerTypeAdapter(FilterAdjust::class.java, FilterAdjustAdapter())
        .create()

    /**
     * Plain Gson with no custom adapters, used for Project, Config and brief step files.
     */
    val normalGson: Gson = GsonBuilder().create()

    /**
     * The application's Gson, used only for TemplateDraft.json.
     */
    private val draftGson: Gson = MediaApplication.getApplication().getGson()

    /**
     * Runs after projectDataGson is built, because init blocks and property initializers run in
     * textual order; placed any earlier, it would hand the adapters a null Gson.
     */
    init {
        for (projectDataAdapter in projectDataAdapterList) {
            projectDataAdapter.setProjectDataGson(projectDataGson)
        }
    }

    /**
     * Sets up the adapters, copies the cover, then for each page copies meta.json and the
     * thumbnail and writes a re-serialized step file. Afterwards it writes a single brief step
     * file, a brief whose save dir is the new project path, and Config.json. It throws
     * NullPointerException when the brief has no current step, and IllegalArgumentException when a
     * page localID or step would resolve outside its directory.
     */
    @WorkerThread
    fun handleGenerate(generateConfig: ProjectDataGenerateConfig) {
        loggerHelper.info("handleGenerate==>>start==>>currentCreateProjectPath:${generateConfig.currentCreateProjectPath}")
        // Only the video slice adapter gets this flag; the loop below sets the fields every
        // adapter shares.
        videoSliceAdapter.ignoreVideoSliceIsSelected = generateConfig.ignoreVideoSliceIsSelected
        for (projectDataAdapter in projectDataAdapterList) {
            projectDataAdapter.projectPath = generateConfig.currentCreateProjectPath
            projectDataAdapter.isPIPTemplate = generateConfig.isPIPTemplate

        }
        draftAdapter.ignoreLayerOrder = generateConfig.ignoreLayerOrder
        // The cover folder is copied before anything else and does not depend on the pages.
        FileUtils.copyDirectory(generateConfig.draftBrief.getCoverDirPath(), "${generateConfig.currentCreateProjectPath}${File.separator}Cover")
        val currentBriefStep = generateConfig.draftBrief.loadCurrentBriefStep()
        if (currentBriefStep == null) {
            loggerHelper.info("handleGenerate==>> currentBriefStep is null")
            throw NullPointerException(" currentBriefStep is null")
        }
        // -1 means no draft was found; the Config below then falls back to 5.
        var maxTrackCount = -1

        // Pages supplied in the config take the place of the brief step's own pages; when both are
        // null the loop is skipped, but the brief and Config are still written.
        val pages = generateConfig.draftPages ?: currentBriefStep.pages
        pages?.forEachIndexed { index, draftPage ->
            val fromPath = requireInsideDir(
                generateConfig.draftBrief.getSaveDirPath(),
                generateConfig.draftBrief.getSaveDirPath() + File.separator + draftPage.localID
            )
            val toPath = requireInsideDir(
                generateConfig.currentCreateProjectPath,
                generateConfig.currentCreateProjectPath + File.separator + draftPage.localID
            )
            // The destination page folder is emptied first so files from an earlier export into
            // the same path do not remain.
            FileUtils.deleteRecursivelyByPath(toPath)
            FileUtils.copyFileToDir("$fromPath${File.separator}${META_FILE_NAME}", toPath)
            // The thumbnail is copied only when the source meta loads; meta.json itself is copied
            // regardless.
            val draftMeta = DraftMeta.loadFromDir(fromPath)
            if (draftMeta != null) {
                FileUtils.copyFileToDir(draftMeta.thumbnailPath, toPath)
            }
            // A supplied draft at the same index is used first; getOrNull returns null for a
            // missing index, and the draft is then loaded from the page's step file under the save
            // dir.
            val draft = ParcelUtils.copyParcelableOrNull(generateConfig.drafts?.getOrNull(index)) ?: (Draft.loadDraftByDataFile(
                generateConfig.draftBrief.getProjectShareConfigInfo(),
                File("${generateConfig.draftBrief.getSaveDirPath()}${File.separator}${draftPage.step}")
            ))
            // When no draft loads, the page keeps its meta and thumbnail but gets no step file.
            if (draft != null) {
                // Set per page, before toJson, so the ratio matches the draft being written.
                videoSliceAdapter.renderRatio = draft.displayRatio()
                // Video slices are flagged as main track, and sticker items as not main track,
                // before serialization.
                draft.videoSlices?.forEach { videoSlice ->
                    videoSlice.setMainTrack(true)
                }
                draft.stickerItems?.forEach { stickerItem ->
                    stickerItem.stickerDalnoRel.setMainTrack(false)
                }

                val draftMaxTrackCount = draft.getMaxTrackCount()
                // The largest track count across all pages wins; for example, pages with 3 and 7
                // give 7.
                maxTrackCount = max(draftMaxTrackCount, maxTrackCount)

                val stepData = projectDataGson.toJson(draft)
                val toStepPath = requireInsideDir(
                    generateConfig.currentCreateProjectPath,
                    "${generateConfig.currentCreateProjectPath}${File.separator}${draftPage.step}"
                )
                // With an available secret the step file holds AES bytes from encryptString;
                // otherwise it is written as plain JSON text.
                if (generateConfig.secret?.isAvailable() == true) {
                    FileUtils.writeBytesToFile(
                        toStepPath,
                        encryptString(generateConfig.secret!!, stepData)
                    )
                } else {
                    FileUtils.writeTextFileAtomic(toStepPath, stepData)
                }
                // Picture-in-picture exports also keep FilledTemplate.json and TemplateDraft.json
                // inside the page folder.
                if (generateConfig.isPIPTemplate) {
                    val templatePath = File(toPath, FILLED_TEMPLATE_FILE_NAME).absolutePath
                    FileUtils.copyFileContents(toStepPath, templatePath, true)
                    FileUtils.writeTextFileAtomic(
                        File(toPath, TEMPLATE_DRAFT_FILE_NAME).absolutePath,
                        draftGson.toJson(draft)
                    )
                }
            }
        }
        // BriefSteps is removed so the export holds only the one brief step file written or copied
        // below.
        FileUtils.deleteRecursivelyByPath("${generateConfig.currentCreateProjectPath}${File.separator}BriefSteps")
        // When pages were supplied, a copy of the brief step with those pages is serialized;
        // otherwise the original file is copied unchanged.
        if (generateConfig.draftPages != null) {
            val copyBriefStep = currentBriefStep.copy(pages = generateConfig.draftPages!!)
            val stepData = MediaApplication.getApplication().getPlainGson().toJson(copyBriefStep)
            val toStepPath =
                "${generateConfig.currentCreateProjectPath}${File.separator}${currentBriefStep.fileRelativePath}"
            FileUtils.writeTextFileAtomic(toStepPath, stepData)
        } else {
            val fromStepPath =
                "${generateConfig.draftBrief.getSaveDirPath()}${File.separator}${currentBriefStep.fileRelativePath}"
            val toStepPath =
                "${generateConfig.currentCreateProjectPath}${File.separator}${currentBriefStep.fileRelativePath}"
            FileUtils.copyFile(fromStepPath, toStepPath)
        }
        // The brief copy is pointed at the new project, reset to step 0 and marked as not locally
        // parsed, so a later parse of this directory runs in full rather than returning early.
        val brief = generateConfig.draftBrief.copy().apply {
            setSaveDirPath(generateConfig.currentCreateProjectPath)
            setCurrentStep(0)
            // Only the current brief step is kept. This matches the single brief step file written
            // above after BriefSteps was removed.
            briefSteps = mutableListOf<String>().also { list -> currentBriefStep.fileRelativePath?.let { list.add(it) } }
            setFromLocalParseProject(false)
            saveToFile()
        }
        // A positive count is raised to at least 5, and anything else becomes 5; for example, 3
        // gives 5, 8 gives 8 and -1 gives 5.
        val config = Config(
            maxTrackCount.takeIf { it > 0 }?.coerceAtLeast(5)
                ?: 5
        )
        val configpath =
            generateConfig.currentCreateProjectPath + File.separator + "Config.json"
        FileUtils.writeTextFileAtomic(configpath, projectDataGson.toJson(config))
        // Logs only whether Config.json exists after the write.
        loggerHelper.info("handleGenerate==>>handleGenerate configFilePath isFileExists:${FileUtils.fileExists(configpath)}")
    }

    /**
     * Runs the full handleGenerate, then flattens page 0 into the project root. It copies the page
     * folder's contents up, replaces brief.json with a DraftMeta built from the source brief, and
     * deletes the page folder. It returns quietly, after the full export, when the written brief
     * or its first page cannot be loaded.
     */
    @WorkerThread
    fun handleGenerateSinglePage(generateConfig: ProjectDataGenerateConfig) {
        this.handleGenerate(generateConfig)
        val projectPath = generateConfig.currentCreateProjectPath
        val draftBrief = generateConfig.draftBrief
        val brief = DraftBrief.loadFromDir(projectPath) ?: return
        val page = brief.loadCurrentDraftPage(0) ?: return
        FileUtils.copyDirectory("${projectPath}${File.separator}${page.localID}", projectPath)
        val meta = DraftMeta().also {
            it.saveDirPath = projectPath
            it.steps = arrayListOf<String>().also {
                // Every occurrence of localID is removed from the step path; for example, step
                // "p1/Steps/10.json" with localID "p1" becomes "/Steps/10.json". A null step or
                // localID throws NullPointerException.
                it.add(page.step!!.replace(page.localID!!, ""))
            }
            it.templateId = draftBrief.getTemplateId()
            it.draftSource = draftBrief.getDraftSource()
            it.createTimeMs = draftBrief.getCreateTimeMs()
            it.draftSize = draftBrief.getDraftSize()
            it.durationMs = draftBrief.getDurationMs()
            it.clipCount = draftBrief.getClipCount()
            it.lastModifiedTimeMs = draftBrief.getLastModifiedTimeMs()
            it.thumbnailFileName = "thumb.jpg"
        }
        FileUtils.deleteRecursivelyByPath("${projectPath}${File.separator}${BRIEF_FILE_NAME}")
        FileUtils.deleteRecursivelyByPath("${projectPath}${File.separator}${page.localID}")
        meta.saveToFile()
    }

    /**
     * Runs on Dispatchers.IO. A directory with brief.json is treated as multi-page and one with
     * only meta.json as single-page. Each page's step file is re-parsed into a Draft and saved
     * through DraftManager, and the result is marked as locally parsed so later calls return at
     * once.
     */
    suspend fun parse(
        path: String,
        isPIPTemplate: Boolean,
        projectShareConfig: ProjectShareConfigInfo? = null,
        onProgressChanged: ((Int) -> Unit)? = null
    ): DraftBrief = withContext(Dispatchers.IO) {
        var draftBrief: DraftBrief? = DraftBrief.loadFromDir(path)?.also {
            it.setSaveDirPath(path)
            it.setProjectShareConfigInfo(projectShareConfig)
            it.setCreateTimeMs(System.currentTimeMillis())
            it.setLastModifiedTimeMs(it.getCreateTimeMs())
            // The current step becomes the last brief step index; null briefSteps gives 1 - 1 = 0.
            it.setCurrentStep((it.briefSteps?.size ?: 1) - 1)
        }
        // An already parsed project returns here, before Config.json is read or any adapter is
        // touched; the values set above are not saved to disk on this path.
        if (draftBrief?.isFromLocalParseProject() == true) {
            return@withContext draftBrief
        }
        val maxTrackCount = parseConfigMaxTrackCount(path)
        for (projectDataAdapter in projectDataAdapterList) {
            projectDataAdapter.projectPath = path
            projectDataAdapter.isPIPTemplate = isPIPTemplate
        }
        // Cleared so preview videos collected for an earlier project are not carried into this
        // one.
        videoSliceAdapter.videoInfoHolder.previewVideos.clear()
        if (draftBrief == null) {
            val draftMeta = DraftMeta.loadFromDir(path)
            // A directory with neither a brief nor a meta fails here with IllegalStateException.
            checkNotNull(draftMeta) { "meta is null in $path" }
            val briefSteps = draftMeta.steps
            draftMeta.saveDirPath = path
            draftMeta.projectShareConfigInfo = projectShareConfig
            draftMeta.createTimeMs = System.currentTimeMillis()
            draftMeta.lastModifiedTimeMs = draftMeta.createTimeMs
            // The meta's step list is emptied before saving; the original list is still held in
            // briefSteps.
            draftMeta.steps = ArrayList()
            val stepPath = briefSteps?.firstOrNull()
            // Only the first step is parsed. Its file is deleted after parsing, then the draft is
            // saved and the meta upgraded and marked as locally parsed. Without any step, the meta
            // is still upgraded and marked.
            return@withContext if (stepPath != null) {
                val stepFile = File(requireInsideDir(path, "${path}${File.separator}${stepPath}"))
                val draft = parseStepFile(
                    path,
                    path,
                    stepFile,
                    projectShareConfig,
                    maxTrackCount,
                    isPIPTemplate,
                    onProgressChanged
                )
                FileUtils.deleteRecursively(stepFile)
                DraftManager.getInstance().save(draftMeta, draft)
                DraftManager.getInstance().upgradeMeta(draftMeta, path).apply {
                    setFromLocalParseProject(true)
                    saveToFile()
                }
            } else {
                DraftManager.getInstance().upgradeMeta(draftMeta, path).apply {
                    setFromLocalParseProject(true)
                    saveToFile()
                }
            }
        }
        // From here on the multi-page path runs, with a non-null draftBrief.
        val oldBriefStep = draftBrief.loadCurrentBriefStep()
        val oldPages = oldBriefStep?.pages
        var latestPageLocalID: String? = null
        val newPages = mutableListOf<DraftPage>()
        // The new brief step gets a timestamped path under BriefSteps; newPages is filled by the
        // loop below, before newBriefStep is written.
        val newBriefStep = oldBriefStep?.copy(pages = newPages)?.apply {
            fileRelativePath = "BriefSteps${File.separator}${System.currentTimeMillis()}.json"
        }
        // Each page counts for 100 units, so overall progress is (index * 100 + pageProgress) /
        // totalCount; for example, with 3 pages, page index 1 at 50 gives 150 / 300, which reports
        // 50.
        var totalCount = oldPages?.size?.times(100) ?: 1
        var currentProgress = 0
        oldPages?.forEachIndexed { index, oldPage ->
            if (index == 0) {
                // The first page's localID is kept so it can be recorded as latestPageLocalID
                // below.
                latestPageLocalID = oldPage.localID
            }
            val pageSaveDir = requireInsideDir(path, "${path}${File.separator}${oldPage.localID}")
            val draftMeta = DraftMeta.loadFromDir(pageSaveDir)
            // The page meta is re-saved with its current directory, since the project may have
            // been moved here from elsewhere.
            draftMeta?.also {
                it.saveDirPath = pageSaveDir
                it.saveToFile()
            }
            val stepFile = File(requireInsideDir(path, "${path}${File.separator}${oldPage.step}"))
            val draft =
                parseStepFile(
                    path,
                    pageSaveDir,
                    stepFile,
                    projectShareConfig,
                    maxTrackCount,
                    isPIPTemplate
                ) { progress ->
                    val rightProgress = getRightProgress(
                        ((index * 100 + progress).toFloat() / totalCount).toFloat()
                    )
                    // Progress is reported only when the whole percent changes, which avoids
                    // repeating calls for the same value.
                    if (currentProgress != rightProgress) {
                        currentProgress = rightProgress
                        onProgressChanged?.invoke(rightProgress)
                    }

                }
            // A fresh timestamped step file under the page's Steps folder; each page has its own
            // localID folder, so two pages in the same millisecond do not collide.
            val newStep =
                "${oldPage.localID}${File.separator}${STEPS_DIR_NAME}${File.separator}${System.currentTimeMillis()}.json"
            draft.setSaveDirPath(pageSaveDir)
            // The draft's data path is absolute and sits under the brief's save dir, matching the
            // relative step stored in the new page.
            draft.setDataPath("${draftBrief.getSaveDirPath()}${File.separator}${newStep}")
            newPages.add(oldPage.copy(step = newStep))
            DraftManager.getInstance().saveDraftToFile(projectShareConfig, draft)
        }
        // The old brief step stays in the list and the new one is written and appended, so the
        // current step set below points at the new one whenever it exists.
        val steps = mutableListOf<String>().also {
            oldBriefStep?.fileRelativePath?.let { relativePath -> it.add(relativePath) }
            newBriefStep?.fileRelativePath?.let { relativePath ->
                FileUtils.writeTextFileAtomic(
                    "${draftBrief.getSaveDirPath()}${File.separator}${relativePath}",
                    normalGson.toJson(newBriefStep)
                )
                it.add(relativePath)
            }
        }
        draftBrief.setCurrentStep((steps.size) - 1)
        draftBrief.setBriefSteps(steps)
        draftBrief.setFromLocalParseProject(true)
        // A null config counts as not being the user's own project file, so the latest page ID is
        // recorded in that case too.
        if (projectShareConfig?.isMyProjectFile() != true) {
            if (latestPageLocalID != null && newBriefStep != null) {
                // The brief step file is rewritten only when the stored ID differs, the only
                // change needed after the write above.
                if (newBriefStep.latestPageLocalID != latestPageLocalID) {
                    newBriefStep.latestPageLocalID = latestPageLocalID

                    FileUtils.writeTextFileAtomic(
                        "${draftBrief.getSaveDirPath()}${File.separator}${newBriefStep.fileRelativePath}",
                        normalGson.toJson(newBriefStep)
                    )
                }
            }
        }
        draftBrief.saveToFile()
        return@withContext draftBrief
    }

    /**
     * Reads the step file first as a Project, for progress totals and render ratio, then again as
     * a Draft through projectDataGson after every adapter has that Project. It then sets track
     * counts, fills placeholders for missing grid images, upgrades the draft and, for
     * picture-in-picture, may write TemplateDraft.json. With a secret, the file is decrypted once
     * and the decrypted text serves both reads.
     */
    suspend fun parseStepFile(
        projectPath: String,
        draftSaveDirPath: String,
        stepFile: File,
        projectShareConfig: ProjectShareConfigInfo?,
        maxTrackCount: Int,
        isPIPTemplate: Boolean,
        onProgressChanged: ((Int) -> Unit)? = null
    ): Draft {
        val secret = projectShareConfig?.secret
        var decryptContent: String? = null
        val project = if (secret != null && secret.isAvailable()) {
            decryptContent = decryptString(stepFile, secret)
            normalGson.fromJson(decryptContent, Project::class.java)
        } else {
            InputStreamReader(FileInputStream(stepFile))
                .use { normalGson.fromJson(it, Project::class.java) }
        }
        // Listener setup runs on Dispatchers.Main; the suspend call finishes before any adapter is
        // configured.
        withContext(Dispatchers.Main) {
            setupProgressChangedListener(onProgressChanged, project)
        }
        // The adapters must hold this project and path before Draft deserialization starts below.
        for (projectDataAdapter in projectDataAdapterList) {
            projectDataAdapter.project = project
            projectDataAdapter.projectPath = projectPath
            projectDataAdapter.isPIPTemplate = isPIPTemplate
        }
        // Passed to the video slice adapter before the Draft is read, so slices parse against this
        // project's ratio.
        val renderRatio = parseRenderRatio(project)
        videoSliceAdapter.renderRatio = renderRatio
        val draft = if (decryptContent != null) {
            projectDataGson.fromJson(decryptContent, Draft::class.java)
        } else {
            InputStreamReader(FileInputStream(stepFile)).use {
                projectDataGson.fromJson(it, Draft::class.java)
            }
        }
        checkNotNull(draft) { "parse draft json failed, draft is null" }
        // A track count is the number of distinct z-orders; for example, stickers at z-orders 1, 1
        // and 2 make 2 tracks, and the larger of that and the Config value is stored.
        val subtitleTrackCount = draft.getSubtitleItems()?.groupBy { it.getZOrder() }?.size ?: 0
        val stickerItemsTrackCount = draft.getStickerItems()?.groupBy { it.getZOrder() }?.size ?: 0
        val mainTrackCount = max(maxTrackCount, max(subtitleTrackCount, stickerItemsTrackCount))
        draft.setMaxTrackCount(mainTrackCount)

        draft.setupAutoLayoutContainerComponent()
        // Image slices in grid layouts whose file is missing get the placeholder image path, so
        // the draft still references an existing file.
        draft.gridLayoutComponents.forEach { gridLayoutComponent ->
            gridLayoutComponent.getAllComponents().forEach { editorComponent ->
                if (editorComponent is VideoSlice && editorComponent.isImage() && !FileUtils.fileExists(
                        editorComponent.getDataPath()
                    )
                ) {
                    editorComponent.setImagePath(
                        PlaceholderImages.getPlaceholderComponentPath(MediaApplication.getApplication())
                    )
                }
            }
        }

        // Upgrades run in this order: upgradeToLatest, then upgradeLocalVersion.
        DraftUpgrader.getInstance().upgradeToLatest(projectShareConfig, draft, false)
        DraftUpgrader.getInstance().upgradeLocalVersion(projectShareConfig, draft, false)
        if (isPIPTemplate) {
            // An existing TemplateDraft.json is kept; only a missing one is written.
            val saveFile = File(draftSaveDirPath, TEMPLATE_DRAFT_FILE_NAME)
            if (!saveFile.exists()) {
                FileUtils.writeTextFileAtomic(saveFile.absolutePath, draftGson.toJson(draft))
            }
        }
        return draft
    }

    /**
     * Decrypts with AES/CBC/PKCS5PADDING; the key and IV are the UTF-8 bytes of the Secret's
     * strings, and a null key or ivKey throws NullPointerException.
     */
    fun decryptString(file: File, secret: Secret): String? {
        val bs = file.readBytes()
        val keyBytes = secret.key!!.toByteArray()
        val ivKeyBytes = secret.ivKey!!.toByteArray()
        val decryptBytes = CryptoUtils.decryptAes(
            bs,
            keyBytes,
            "AES/CBC/PKCS5PADDING",
            ivKeyBytes
        )
        // Returns null when CryptoUtils.decryptAes yields null. The text is decoded as UTF-8.
        return decryptBytes?.let { String(it) }
    }

    /**
     * The JSON is encoded as UTF-8 bytes before encryption.
     */
    fun encryptString(secret: Secret, json: String): ByteArray {
        return encryptString(secret, json.toByteArray())
    }

    /**
     * Uses the same cipher, key bytes and IV as decryptString, so output from here decrypts there
     * with the same Secret.
     */
    fun encryptString(secret: Secret, byteArray: ByteArray): ByteArray {
        val keyBytes = secret.key!!.toByteArray()
        val ivKeyBytes = secret.ivKey!!.toByteArray()
        return CryptoUtils.encryptAes(
            byteArray,
            keyBytes,
            "AES/CBC/PKCS5PADDING",
            ivKeyBytes
        )
    }

    /**
     * Prefers the design canvas pixel size, then the render ratio fields, and otherwise 0.5625,
     * which is 9 / 16. For example, a 1080 by 1920 canvas gives 0.5625. A zero in either dimension
     * skips that source, which avoids dividing by zero. A null frame type is parsed as 0.
     */
    private fun parseRenderRatio(project: Project): Float {
        val draftType = DraftFrameTypeAdapter.parseFrameType(project.mFrameType ?: 0)
        val designCanvas = project.designCanvas
        val canvasRatio =
            if (designCanvas != null && designCanvas.pixelWidth != 0f && designCanvas.pixelHeight != 0f) {
                (designCanvas.pixelWidth * 1.0f / designCanvas.pixelHeight)
            } else if (project.renderRatioWidth != 0f && project.renderRatioHeight != 0f) {
                project.renderRatioWidth / project.renderRatioHeight
            } else {
                0.5625f
            }
        return CanvasScaleUtils.getRatioByFrameType(
            draftType,
            canvasRatio
        )
    }

    /**
     * Reports progress as the video, texture and audio adapters finish parsing items.
     */
    private fun setupProgressChangedListener(
        onProgress: ((Int) -> Unit)? = null,
        project: Project
    ) {
        // A no-op callback replaces any listener left from an earlier parse, so that old listener
        // cannot fire.
        if (onProgress == null) {
            val noCallback = ProjectDataAdapter.Callback { }
            videoSliceAdapter.setCallback(noCallback)
            videoTextureItemAdapter.setCallback(noCallback)
            audioInfoAdapter.setCallback(noCallback)
            return
        }

        var currentProgress = 0
        var currentCount = 0
        // The total counts video slices, stickers, subtitles and music; with 8 items, each
        // callback adds 12.5 percent.
        val totalCount = (project.mVideoSlices?.size ?: 0) +
                (project.mStickerItems?.size ?: 0) +
                (project.mSubtitleItems?.size ?: 0) +
                (project.mMusicItems?.size ?: 0)

        // With a total of 0, the division gives Infinity, which getRightProgress clamps to 100.
        val callback = ProjectDataAdapter.Callback {
            currentCount++
            val rightProgress = getRightProgress(currentCount.toFloat() / totalCount)
            if (currentProgress != rightProgress) {
                currentProgress = rightProgress
                onProgress.invoke(rightProgress) //监听方法调用
            }
        }

        videoSliceAdapter.setCallback(callback)
        videoTextureItemAdapter.setCallback(callback)
        audioInfoAdapter.setCallback(callback)
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator check stops
     * "/a/bc" from passing for base "/a/b". It returns childPath unchanged and throws
     * IllegalArgumentException when the path is outside.
     */
    private fun requireInsideDir(baseDir: String, childPath: String): String {
        val base = File(baseDir).canonicalFile.path
        val child = File(childPath).canonicalFile.path
        require(child == base || child.startsWith(base + File.separator)) {
            "path $childPath is outside of $baseDir"
        }
        return childPath
    }

    /**
     * Turns a 0-to-1 fraction into a clamped percent; for example, 0.456 gives 46, a negative
     * value gives 0 and 1.3 gives 100.
     */
    private fun getRightProgress(value: Float): Int =
        value.times(100).roundToInt().coerceAtLeast(0).coerceAtMost(100)

    /**
     * Returns maxCountInZAxis from Config.json, or 5 when the file is missing or the field is
     * null.
     */
    private fun parseConfigMaxTrackCount(path: String): Int {
        val file = File(path, "Config.json")
        if (file.exists()) {
            InputStreamReader(FileInputStream(file)).use { reader ->
                return normalGson.fromJson(reader, Config::class.java).maxCountInZAxis?.toInt()
                    ?: 5
            }
        }
        return 5
    }

    /**
     * Registers the adapter and returns it with its own type, so each property initializer both
     * fills the list and keeps a typed reference.
     */
    private fun <T : ProjectDataAdapter<*>> T.addToProjectDataAdapterList(): T {
        this@ProjectDataParseHelper.projectDataAdapterList.add(this)
        return this
    }
}
