/*
 * Builds password-protected project archives and imports them back as parsed drafts. On export,
 * handleGenerate clears the shared create-project directory and has ProjectDataParseHelper write
 * one or all drafts. It then writes an AES-encrypted .projectConfig unless other-app editing is
 * skipped, checks free space, zips the folder and turns the zip monitor into TaskState values
 * ending with the archive path. On import, importProject extracts into a fresh folder under
 * importedDir, reads the share config, checks a non-blank unique id through ProjectShareService,
 * and parses the draft, with extraction scaled to 0–80 and parsing to 80–100.
 * importAndParseProject copies an already unpacked folder and parses it, emitting no progress.
 */
package com.fendevan.data.project

import account.UserAccount
import com.fendevan.core.extensions.TaskState
import com.fendevan.core.extensions.toFlowProgressResult
import com.fendevan.core.util.ConstantFlags
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareAuthorInfo
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.Secret
import com.fendevan.data.project.config.ProjectDataGenerateConfig
import com.fendevan.data.project.config.ProjectFileGenerateConfig
import com.fendevan.data.project.service.ProjectShareService
import app.core.MediaApplication
import router.ServiceLocator
import app.logging.LogManager
import app.permission.CryptoUtils
import app.permission.DeviceUtils
import app.permission.Md5Utils
import app.permission.ZipUtils
import logging.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 工程导入与生成工具类
 */
object ProjectImportHelper {

    private val logger = LogManager.getInstance()
        .getLogger("ProjectImportHelper")

    /**
     * Resolved as soon as the object is initialised, unlike projectShareService, which is resolved
     * on its first use.
     */
    private val accountService: UserAccount =
        ServiceLocator.locate(UserAccount::class.java).get()

    /**
     * Thrown inside handleGenerate's flow when free storage minus the generated folder's size is
     * under 200 MB; the only code defined here is ERROR_CODE_NO_ENOUGH_SPACE.
     */
    class ProjectGenerateException(val errorCode: Int) : RuntimeException() {
        companion object {
            const val ERROR_CODE_NO_ENOUGH_SPACE = 1
        }
    }

    // 默认的工程压缩包密码（62个字符）
    private const val XOR_KEY = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"

    internal val projectShareService: ProjectShareService by lazy {
        ServiceLocator.locate(ProjectShareService::class.java).get()
    }

    /**
     * 解析输入密码，不足62个字符则用默认密码在后面补齐
     * @param inputPassword 输入的密码
     * @return 真实密码
     */
    fun getInputPassword(inputPassword: String): String {
        // A shorter input is padded with XOR_KEY from the index equal to its own length, so the
        // result is 62 characters: a 10-character input keeps its 10 characters and gains the last
        // 52 of the key. An empty input returns the whole key, and inputs of 62 or more come back
        // unchanged, never cut.
        if (inputPassword.length >= 62) {
            return inputPassword
        }
        val password = inputPassword + XOR_KEY.substring(inputPassword.length)
        return password
    }

    /**
     * Collects the account's role, name, id and token, the device's Android ID, and the protect
     * mode, unique id and secret. It serialises them with Gson and writes the AES/CBC-encrypted
     * bytes to .projectConfig inside the given project folder.
     */
    fun generateProjectShareConfigInfo(
        currentCreateProjectPath: String,
        protectMode: Boolean,
        configUniqueId: String?,
        secret: Secret?
    ) {
        logger.debug("generateProjectShareConfigInfo==>>start $configUniqueId")
        // 生成分享配置(.projectConfig)
        val projectShareConfigFilePath =
            "$currentCreateProjectPath${File.separator}.projectConfig"
        // The last field depends on ConstantFlags.debugBooleanFlag, so debug and release builds
        // store different values here.
        val projectShareAuthorInfo = ProjectShareAuthorInfo(
            accountService.getUserRole(),
            accountService.getUserName(),
            accountService.getUserId(),
            accountService.getUserToken(),
            null,
            if (ConstantFlags.debugBooleanFlag) "vlognow" else "flow-user"
        )
        val projectShareConfigInfo: ProjectShareConfigInfo = ProjectShareConfigInfo(
            projectShareAuthorInfo,
            DeviceUtils.getAndroidId(MediaApplication.getInstance2()),
            protectMode,
            configUniqueId,
            secret = secret
        )
        // Key and IV are fixed constants, so the same JSON always encrypts to the same bytes.
        val infoJson = ProjectDataParseHelper.normalGson.toJson(projectShareConfigInfo)

        val configData = infoJson.toByteArray()


        StoragePathUtils.writeBytesToFile(
            projectShareConfigFilePath,
            CryptoUtils.encryptAes(
                configData,
                PROJECT_SHARE_CONFIG_AES_KEY,
                "AES/CBC/PKCS5PADDING",
                PROJECT_SHARE_CONFIG_AES_IV
            )
        )
        logger.debug(
            "generateProjectShareConfigInfo==>>projectShareConfigFilePath isFileExists:" + StoragePathUtils.fileExists(
                projectShareConfigFilePath
            )
        )
    }

    /**
     * Writes the same encrypted .projectConfig as generateProjectShareConfigInfo, but the author
     * comes from the caller rather than the signed-in account, no device id is stored and protect
     * mode is always true.
     */
    internal fun generateCloudProjectShareConfigInfo(
        currentCreateProjectPath: String,
        cloudProjectAuthorInfo: ProjectShareAuthorInfo
    ) {
        // 生成分享配置(.projectConfig)
        val projectShareConfigFilePath =
            "$currentCreateProjectPath${File.separator}.projectConfig"
        // configUniqueId 为空，导入时不校验分享配置
        val projectShareConfigInfo: ProjectShareConfigInfo = ProjectShareConfigInfo(
            cloudProjectAuthorInfo,
            null,
            true,
            "",
            null
        )
        val infoJson = ProjectDataParseHelper.normalGson.toJson(projectShareConfigInfo)
        val configData = infoJson.toByteArray()
        StoragePathUtils.writeBytesToFile(
            projectShareConfigFilePath,
            CryptoUtils.encryptAes(
                configData,
                PROJECT_SHARE_CONFIG_AES_KEY,
                "AES/CBC/PKCS5PADDING",
                PROJECT_SHARE_CONFIG_AES_IV
            )
        )
        logger.debug(
            "generateProjectShareConfigInfo==>>projectShareConfigFilePath isFileExists:" + StoragePathUtils.fileExists(
                projectShareConfigFilePath
            )
        )
    }

    /**
     * 生成全量工程压缩包
     */
    @Throws(Exception::class)
    fun generateDefaultFlowProjectZip(
        draftBrief: DraftBrief,
        draft: Draft?
    ): Flow<String> {
        // Reuses the protect mode, secret and unique id from the draft's stored share config, so a
        // re-export keeps them; with no stored config, protection is off and the other two are
        // null.
        val projectShareConfigInfo = draftBrief.loadProjectShareConfigInfo()
        val config = ProjectFileGenerateConfig(draftBrief,
            extension = ".fp"
        ).apply {
            // 全量工程忽略视频分片选中状态
            ignoreVideoSliceIsSelected = true
            // A null draft leaves drafts null, and handleGenerate hands it on unchanged.
            this.drafts = draft?.let {
                listOf(it)
            }
            isSinglePage = false
            this.protectMode = projectShareConfigInfo?.protectMode ?: false
            this.secret = projectShareConfigInfo?.secret
            this.configUniqueId = projectShareConfigInfo?.uniqueId
            // Names the folder and archive after the draft, falling back to the current time in
            // milliseconds.
            this.getProjectFileName = {
                draftBrief.name ?: System.currentTimeMillis().toString()
            }
            // Sets both full-edit flags on the brief loaded from the generated folder, the same
            // flags handleGenerate sets when other-app editing is skipped.
            onDataGenerateCompleted = { projectDirPath ->
                DraftBrief.loadFromDir(projectDirPath)?.apply {
                    this.fullEditEver = true
                    this.forceFullEditing = true
                }
            }
        }
        // Drops the progress states and yields only the archive path; errors, including low space,
        // surface when the flow is collected, not when this method returns.
        return handleGenerate(config).filterIsInstance<TaskState.Result<String, Int>>().map { it.result }

    }


    /**
     * 生成工程压缩包
     */
    fun handleGenerate(config: ProjectFileGenerateConfig): Flow<TaskState<String, Int>> {
        // Nothing runs until the flow is collected; each run starts by clearing the create-project
        // directory, which every generation uses as its parent.
        return flow {
            val currentCreateProjectDir =
                StoragePathUtils.getCurrentCreateProjectDir(MediaApplication.getInstance2())

            // 每次要生成之前都清除文件夹
            StoragePathUtils.deleteDirectory(currentCreateProjectDir)

            // Name order is the config callback, then the draft name, then the time, e.g. a draft
            // named Trip with no callback gives createDir/Trip.
            val currentProjectDirName =
                config.getProjectFileName?.invoke()
                    ?: config.draftBrief.name
                    ?: System.currentTimeMillis().toString()
            val currentProjectPath =
                currentCreateProjectDir + File.separator + currentProjectDirName

            ProjectDataGenerateConfig(
                draftBrief = config.draftBrief,
                currentCreateProjectPath = currentProjectPath
            ).apply {
                ignoreLayerOrder = config.ignoreLayerOrder
                ignoreVideoSliceIsSelected = config.ignoreVideoSliceIsSelected
                secret = config.secret
                when {
                    // 生成单草稿工程
                    config.isSinglePage -> {
                        // Keeps only the first draft; subList(0, 1) throws on an empty list, while
                        // null drafts stay null.
                        drafts = config.drafts?.subList(0, 1)
                        ProjectDataParseHelper.handleGenerateSinglePage(this)
                    }
                    // 默认生成所有草稿的工程
                    else -> {
                        drafts = config.drafts
                        ProjectDataParseHelper.handleGenerate(this)
                    }
                }

                // 生成分享配置
                if (!config.isSkipOtherAppEdit) {
                    // Written into the project folder before zipping, so the config travels inside
                    // the archive.
                    generateProjectShareConfigInfo(
                        currentProjectPath,
                        config.protectMode,
                        config.configUniqueId,
                        config.secret
                    )
                } else {
                    // 防止其他app编辑后外，无法再外部继续编辑
                    DraftBrief.loadFromDir(currentProjectPath)?.apply {
                        this.fullEditEver = true
                        this.forceFullEditing = true
                    }
                }

                // Called after the data and config are written but before the size check and zip,
                // so anything it adds to the folder is measured and zipped.
                config.onDataGenerateCompleted?.invoke(currentProjectPath)
            }

            val projectFile = File(currentProjectPath)
            val currentProjectFileName = projectFile.name
            // The archive sits beside its folder, e.g. folder Trip with extension .fp gives
            // createDir/Trip.fp.
            val currentProjectFilePath =
                StoragePathUtils.getCurrentCreateProjectDir(MediaApplication.getInstance2()) +
                        File.separator + currentProjectFileName + config.extension

            // 剩余空间不要低于200M，同时要预估可以生成的文件大小
            if (StoragePathUtils.getAvailableStorageBytes() - StoragePathUtils.getDirectorySize(projectFile) < 200 * 1024 * 1024L) {
                // With 500 MB free and a 350 MB folder, 150 MB would remain, below 200 × 1024 ×
                // 1024 bytes, so the flow ends here before any zip starts.
                throw ProjectGenerateException(ProjectGenerateException.ERROR_CODE_NO_ENOUGH_SPACE)
            }

            // 通过密码压缩zip
            val password = when {
                config.accessPassword.isNullOrBlank() -> "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"
                else -> config.accessPassword
            }

            val progressMonitor = ZipUtils.zipFolder(
                currentProjectFilePath,
                password,
                currentProjectPath,
                true
            )
            // The monitor reaches onStartZip before it is emitted, so a caller that stops after
            // the first value can still follow the zip.
            config.onStartZip?.invoke(progressMonitor, currentProjectFilePath)
            // flatMapConcat replaces the single (monitor, path) pair with the TaskState values
            // from toFlowProgressResult, whose lambda supplies the archive path as the result.
            emit(progressMonitor to currentProjectFilePath)
        }.flatMapConcat { pair ->
            pair.first.toFlowProgressResult {
                pair.second
            }
        }
    }

    /**
     * Generates the project file on a thread of its own. Once the zip runs, its monitor and file
     * path go to config.onStartZip (the caller follows the zip through the monitor); an error goes
     * to config.onFailed.
     */
    fun generateProjectInThread(config: ProjectFileGenerateConfig) {
        thread {
            try {
                // first() stops collecting at the first TaskState; any Throwable, including
                // ProjectGenerateException or an empty flow, goes to onFailed and nothing returns
                // to the calling thread.
                runBlocking { handleGenerate(config).first() }
            } catch (e: Throwable) {
                config.onFailed?.invoke(e)
            }
        }
    }

    /**
     * The extraction folder is the MD5 of the archive path plus the current time, so importing the
     * same file twice gives two separate folders.
     */
    fun importProject(
        path: String,
        password: String = XOR_KEY,
        importedDir: String = ProjectImportHelper.importedDir,
    ): Flow<TaskState<DraftBrief, Int>> = parseProject(
        path,
        importedDir + File.separator + Md5Utils.md5OfString(path + System.currentTimeMillis()),
        password
    )


    /**
     * 只解析工程
     */
    internal fun parse(
        projectPath: String,
        projectShareConfigInfo: ProjectShareConfigInfo?,
    ): Flow<TaskState<DraftBrief, Int>> {
        Logger.log("start parse")
        // channelFlow lets the parser's plain progress callback send values; trySend does not
        // suspend, it returns a failure result if the channel cannot take the value.
        return channelFlow {
            val brief = ProjectDataParseHelper.parse(projectPath, isPIPTemplate = false, projectShareConfigInfo) {
                this.trySend(TaskState.Progress(it))
            }
            trySend(TaskState.Result(brief))
            awaitClose { }
        }
    }


    /**
     * 解析、导入工程
     */
    private fun parseProject(
        projectPath: String,
        importProjectPath: String,
        password: String
    ): Flow<TaskState<DraftBrief, Int>> {
        // Extraction progress p becomes p × 0.8 and parse progress q becomes 80 + q × 0.2, e.g.
        // 50% extracted shows 40 and 50% parsed shows 90; flowOn(Dispatchers.IO) moves every step
        // off the collector's thread.
        return flow {
            // 解压前校验目标文件是否存在
            val zipFile = File(projectPath)
            // Checked before extraction so a missing archive ends the flow with a plain exception.
            if (!zipFile.exists()) {
                throw Exception("file not exists")
            }
            emit(ZipUtils.extractZipWithMonitor(zipFile, importProjectPath, password, true))
        }.flatMapConcat { extractMonitor ->
            extractMonitor.toFlowProgressResult {
                // The first listed entry is taken as the project folder, and listFiles gives no
                // fixed order, so the archive must hold exactly one top-level entry; a null
                // listing throws below.
                File(importProjectPath).listFiles()?.let { files ->
                    return@toFlowProgressResult files[0].absolutePath
                }

                throw Exception("projectPath is null")
            }
        }.map { result ->
            // 解压进度占总进度的 0~80
            when (result) {
                is TaskState.Progress -> TaskState.Progress((result.progress / 100.0f * 80).toInt())
                else -> result
            }
        }.flatMapConcat { result ->
            when (result) {
                is TaskState.Progress -> flowOf(TaskState.Progress(result.progress))
                is TaskState.Result -> {
                    // A blank or missing unique id parses at once. Otherwise importShareProject
                    // must report the share as available: request errors are rethrown as
                    // RequestProjectShareConfigException and an unavailable share as
                    // ProjectExpiredException.
                    val parsePath = result.result
                    val projectShareConfigInfo = getProjectShareConfigInfo(parsePath)
                    val cloudUniqueId = projectShareConfigInfo?.uniqueId
                    if (cloudUniqueId.isNullOrBlank()) {
                        parse(parsePath, projectShareConfigInfo)
                    } else {
                        projectShareService.importShareProject(cloudUniqueId)
                            .catch {
                                throw RequestProjectShareConfigException(it)
                            }.flatMapConcat {
                                if (it.isAvailable()) {
                                    // 保存网络请求到的分享信息，用于导入
                                    projectShareConfigInfo?.projectShareConfigResponse =
                                        it

                                    parse(parsePath, projectShareConfigInfo)
                                } else {
                                    throw ProjectExpiredException()
                                }
                            }
                    }.map { progress ->
                        // 解析进度占总进度的 80~100
                        when (progress) {
                            is TaskState.Progress -> TaskState.Progress((80 + progress.progress / 100.0f * 20).toInt())
                            else -> progress
                        }
                    }
                }
                else -> throw IllegalStateException()
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Default parent folder for importProject and the parent used by importAndParseProject.
     */
    internal val importedDir: String =
        StoragePathUtils.getImportedProjectDir(MediaApplication.getInstance2())

    /**
     * 导入工程文件
     */
    fun importAndParseProject(
        projectDir: String,
        needCoverage: Boolean,
        isProjectMode: Boolean,
        cloudProjectAuthorInfo: ProjectShareAuthorInfo?
    ): Flow<DraftBrief> {
        return flow {
            // With needCoverage the target is named after the source folder, so a reimport
            // replaces the earlier copy; otherwise the MD5 of path plus time gives a new folder on
            // every call.
            val dirName = if (needCoverage) {
                val file = File(projectDir)
                file.name ?: Md5Utils.md5OfString(projectDir + System.currentTimeMillis())
            } else {
                Md5Utils.md5OfString(projectDir + System.currentTimeMillis())
            }
            val projectTargetDirPath = importedDir + File.separator + dirName
            val destDir = File(projectTargetDirPath)
            if (destDir.exists() && needCoverage) {
                Logger.log("delete old Project Dir")
                StoragePathUtils.deleteDirectory(projectTargetDirPath)
            }

            // 拷贝整个文件夹到新的目录下
            val importSuc = StoragePathUtils.copyDirectory(projectDir, projectTargetDirPath)
            // 云项目的配置文件
            if (isProjectMode && cloudProjectAuthorInfo != null) {
                // For source /x/Trip with needCoverage, the config goes to
                // importedDir/Trip/Trip/.projectConfig.
                val projectName = File(projectDir).name
                generateCloudProjectShareConfigInfo(
                    "$projectTargetDirPath${File.separator}$projectName",
                    cloudProjectAuthorInfo
                )
            }
            // Checked only after the cloud config step; a failed copy ends the flow with
            // IllegalStateException.
            if (!importSuc) {
                throw IllegalStateException("copy dir failed")
            }
            // The next step takes the first subdirectory of this folder as the project; none found
            // throws NullPointerException.
            emit(destDir)
        }
            .map { importProjectPath ->
                val projectDir = importProjectPath.listFiles()?.firstOrNull { it.isDirectory }
                    ?: throw NullPointerException("project file not exist")

                val parseProjectPath = projectDir.absolutePath

                val projectShareConfigInfo = getProjectShareConfigInfo(parseProjectPath)

                Logger.log("start parse")
                // No unique id is checked with the server here; the config read above is attached
                // to the brief after parsing instead of being passed to the parser.
                val brief = ProjectDataParseHelper.parse(parseProjectPath, isPIPTemplate = false)
                brief.projectShareConfigInfo = projectShareConfigInfo
                return@map brief
            }
            .flowOn(Dispatchers.IO)
    }
}
