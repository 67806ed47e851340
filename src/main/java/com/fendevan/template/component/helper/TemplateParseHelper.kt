/*
 * Turns a template location into DraftBrief results, sometimes paired with a LocalTemplate, by
 * handing a directory to a lazily built ProjectShareService. Archives are unpacked with a password
 * into a folder named after the file's MD5. The first subdirectory found there is then converted.
 * Callers can take the returned Flows or use callback variants that collect them.
 * parseTemplateAsync launches on a main-dispatcher scope whose SupervisorJob keeps one failed
 * launch from cancelling the others, and file work runs on Dispatchers.IO through flowOn.
 */
package com.fendevan.template.component.helper

import android.app.Activity
import app.core.MediaApplication
import media.FileUtils
import app.permission.Md5Utils
import app.permission.ZipUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object TemplateParseHelper {

    /**
     * Resolved once, when the object is first initialized; parseLocalTemplate unpacks imported
     * archives beneath it.
     */
    private val importedTemplateDir: String =
        FileUtils.getImportedTemplateDir(MediaApplication.getApplication())

    private val projectShareServiceFactory: () -> ProjectShareService = TemplateParseHelperProjectShareService2

    /**
     * Created on first access, so the factory runs at most once for the life of the object.
     */
    internal val projectShareService: ProjectShareService by lazy {
        projectShareServiceFactory()
    }
    /**
     * Collection inside parseTemplateAsync happens here, so its onSuccess and onFailed callbacks
     * run on the main dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson = Gson()

    /**
     * The flow emits one directory, so flatMapLatest never has an earlier inner flow to cancel.
     * Errors are rethrown and reach whoever collects.
     */
    suspend fun parseTemplate(templateDir: String): Flow<DraftBrief> {
        return flow {
            emit(templateDir)
        }.flatMapLatest { dir ->
            projectShareService.convertFlow(dir)
        }.catch {
            throw it
        }
    }

    suspend fun parseTemplate(
        templateDir: String,
        onSuccess: (DraftBrief) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // An upstream failure goes to onFailed and ends collection, and onSuccess runs once for
        // each emitted brief.
        parseTemplate(templateDir)
            .catch { onFailed(it) }.collect { brief -> onSuccess(brief) }
    }

    fun parseTemplateAsync(
        activity: Activity,
        vntPath: String,
        onSuccess: (TemplateParseResult) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        scope.launch {
            val imageShare = ImageShareHelper.checkGetImageShare(vntPath)
            val imageOpenResult = ImageShareHelper.openPassword(activity, imageShare)
            // A cancelled password prompt is reported as ImagePasswordCancel, and nothing is
            // parsed.
            if (imageOpenResult?.cancel == true) {
                onFailed.invoke(TemplateShareException.ImagePasswordCancel(RuntimeException("cancel")))
                return@launch
            }
            // The input counts as an image share only if a wrapper was found and the password step
            // succeeded. Otherwise the path is parsed directly as a template directory.
            val isImageShare =
                imageShare != null && imageOpenResult?.success == true
            val password = imageOpenResult?.password
            val realVntPath = if (isImageShare) {
                ImageShareHelper.getRealVntPath(vntPath)
            } else {
                vntPath
            }
            // Only the direct branch sets this, inside map, before the same item reaches collect.
            // Results from the unpacked branch therefore report false.
            var newTemplate = false
            val templateFlow = if (!isImageShare) {
                TemplateParseHelper.parseTemplate(vntPath).map {
                    newTemplate = true
                    Pair(it, LocalTemplateManager.loadTemplateFromDir(vntPath))
                }
            } else {
                // Encrypted input goes through parseLocalTemplate, which unpacks the real archive
                // path and pairs each brief with its LocalTemplate.
                TemplateParseHelper.parseLocalTemplate(password!!, realVntPath)
            }
            templateFlow.catch {
                onFailed(it)
            }.collect { onSuccess(TemplateParseResult(it.first, it.second, newTemplate)) }
        }
    }

    private suspend fun parseOnlineTemplate(
        password: String,
        vntPath: String,
        onlineDefaultParsePath: String
    ): Flow<DraftBrief> =
        flow {
            val vntFile = File(vntPath)
            if (!vntFile.exists()) {
                throw IllegalStateException("file not exists")
            }
            //解压到指定目录
            val id = Md5Utils.md5OfFile(vntPath)
            // For example, base "/x" and an MD5 of "ab12" give "/x/ab12", so the same archive
            // always unpacks into the same folder.
            val vntDir = onlineDefaultParsePath + File.separator + id
            try {
                ZipUtils.extractZip(vntFile, vntDir, password)
            } catch (e: Exception) {
                e.printStackTrace()
                // Logged, then rethrown, so the flow fails and a downstream catch receives the
                // error.
                throw e
            }
            //自动找到模板所在的子文件夹
            val templateDir = File(vntDir).listFiles()?.firstOrNull { it.isDirectory }?.absolutePath
            // listFiles gives null when vntDir is not a directory. The unpacked folder is removed
            // before failing, so an unusable archive leaves nothing behind.
            if (templateDir == null || templateDir.isEmpty()) {
                FileUtils.deleteRecursivelyByPath(vntDir)
                throw RuntimeException("templateDir is null")
            }
            // flowOn affects only the upstream, so both the unpacking above and the conversion
            // below run on Dispatchers.IO.
            emit(templateDir)
        }.flatMapConcat { templateDir ->
            projectShareService.convertFlow(templateDir)
        }.flowOn(Dispatchers.IO)

    private suspend fun parseLocalTemplate(password: String, vntPath: String): Flow<Pair<DraftBrief, LocalTemplate?>> =
        flow {
            val vntFile = File(vntPath)
            if (!vntFile.exists()) {
                throw IllegalStateException("file not exists")
            }
            //解压到导入模板目录
            val vntDir = importedTemplateDir + File.separator + Md5Utils.md5OfFile(vntPath)
            try {
                ZipUtils.extractZip(vntFile, vntDir, password)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            //自动找到模板所在的子文件夹
            val templateDir = File(vntDir).listFiles()?.firstOrNull { it.isDirectory }?.absolutePath
            if (templateDir == null || templateDir.isEmpty()) {
                FileUtils.deleteRecursivelyByPath(vntDir)
                throw IllegalStateException("templateDir is null")
            }
            emit(templateDir)
        }.flatMapConcat { templateDir ->
            parseTemplate(templateDir).map {
                val localTemplate = LocalTemplateManager.loadTemplateFromDir(templateDir)
                Pair(it, localTemplate)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Converts a data directory, then adds audio tuning data parsed from that directory's
     * data.json to the brief.
     */
    private suspend fun parseTemplateData(dataDir: String): Flow<DraftBrief> {
        return flow {
            emit(dataDir)
        }.flatMapConcat { dir ->
            projectShareService.convertDataFlow(dir)
        }.map { brief ->
            val text = try {
                // A read failure gives empty text instead of failing the flow, and that empty text
                // is still passed to the parse service.
                File(dataDir, "data.json").readText()
            } catch (e: Exception) {
                ""
            }
            val parseService = MediaServiceProvider.INSTANCE.getVntParseService()
            val vnt = parseService.parseVntByVntJsonData(brief.projectId, 0, brief.name, text)
            vnt.projectAudioEntity?.audioTuningMap?.let {
                // Stored only when present; the brief's extra map is changed in place, and that
                // same brief is emitted.
                brief.extra["audioTuningMap"] = it
            }
            brief
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Public entry that supplies the fixed archive password to the private overload.
     */
    suspend fun parseOnlineTemplate(
        vntPath: String,
        onlineDefaultImportedPath: String,
    ): Flow<DraftBrief> =
        parseOnlineTemplate(
            password = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h",
            vntPath = vntPath,
            onlineDefaultParsePath = onlineDefaultImportedPath
        )

    suspend fun parseOnlineTemplate(
        vntPath: String,
        onlineDefaultImportedPath: String,
        onSuccess: (DraftBrief) -> Unit,
        onFailed: (Throwable) -> Unit = {}
    ) {
        // onFailed defaults to doing nothing, so errors are dropped unless the caller passes a
        // handler.
        parseOnlineTemplate(
            password = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h",
            vntPath = vntPath,
            onlineDefaultParsePath = onlineDefaultImportedPath
        ).catch { onFailed(it) }.collect { brief -> onSuccess(brief) }
    }
}
