/*
 * Runs the project import end to end on real files in a temporary folder. A helper builds an
 * encrypted .fp zip the way a sharing app would, and importProject unzips it and parses it into a
 * DraftBrief while emitting progress. The last test first saves a draft, packs it with
 * handleGenerate and then imports the packed file. A stub user account is registered with DRouter
 * for each test instance and unregistered after the test. A failed import surfaces as an
 * IllegalStateException whose message names the stage that failed.
 */
package com.fendevan.data.project

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import account.UserAccount
import com.didi.drouter.api.DRouter
import com.didi.drouter.store.ServiceKey
import com.fendevan.core.extensions.collectForProgress
import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import android.os.Environment
import android.os.Looper
import com.fendevan.core.extensions.TaskState
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.project.config.ProjectFileGenerateConfig
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * A shared project package (.fp) from another app is unzipped with its password and parsed into a
 * draft; a saved draft packed as a project file comes back as the same draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProjectImportHelperTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The registration happens when the instance is constructed, before any test body runs; JUnit
     * builds a new instance for every test, so each test gets its own registration, which
     * unregister undoes.
     */
    private val registration = DRouter.register(ServiceKey.build(UserAccount::class.java), object : UserAccount {
        override fun getUserId() = "someone"
        override fun getUserRole() = 7
        override fun getUserToken() = ""
        override fun getUserName() = "someone"
    })

    @After
    fun unregister() = registration.unregister()

    /** The package a sharing app writes: one project folder (brief.json inside), zipped with the padded password. */
    private fun sharedPackage(name: String, password: String, withShareConfig: Boolean = false): File {
        // The folder is named after the project, so the zip holds one top-level folder with that
        // name.
        val projectDir = tmp.newFolder(name)
        // saveToFile writes the brief into the save directory set here, which is the project
        // folder about to be zipped.
        DraftBrief().apply {
            setName(name)
            setFromLocalParseProject(true)
            setSaveDirPath(projectDir.path)
        }.saveToFile()
        // The share config gets three bytes that the import cannot read, which forces the "share
        // config" failure.
        if (withShareConfig) File(projectDir, PROJECT_SHARE_CONFIG_FILE_NAME).writeBytes(byteArrayOf(1, 2, 3))
        val fp = File(tmp.root, "$name.fp")
        // The zip is encrypted with the padded form of the password, so callers of importProject
        // must pass getInputPassword of the same text.
        ZipFile(fp, ProjectImportHelper.getInputPassword(password).toCharArray()).addFolder(projectDir, ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
        })
        return fp
    }

    @Test
    fun aSharedPackageImportsIntoItsOwnFolderWithProgressUpToTheParsedDraft() = runBlocking {
        val fp = sharedPackage("trip", "1234")
        val progress = ArrayList<Int>()

        // collectForProgress passes each progress value to the lambda and returns the final
        // result, which is the parsed brief.
        val brief = ProjectImportHelper.importProject(fp.path, ProjectImportHelper.getInputPassword("1234"))
            .collectForProgress { progress.add(it) }

        assertEquals("trip", brief.name)
        val saveDir = File(brief.saveDirPath)
        assertEquals("trip", saveDir.name)
        // One folder lies between importedDir and the project folder, so the grandparent is
        // compared; canonical paths keep differently written forms of the same directory equal.
        assertEquals(File(ProjectImportHelper.importedDir).canonicalPath, saveDir.parentFile!!.parentFile!!.canonicalPath)
        assertTrue(File(saveDir, DraftBrief.BRIEF_FILE_NAME).isFile)
        // Only the range of the progress values is checked, not how many there are or their order.
        assertTrue(progress.all { it in 0..100 })
    }

    @Test
    fun aWrongPasswordOrAnUnreadableShareConfigFailsTheImport() = runBlocking {
        val locked = sharedPackage("locked", "1234")
        // Both sides use the same password here, so unzipping succeeds and the failure can only
        // come from the share config.
        val shared = sharedPackage("shared", "", withShareConfig = true)

        // Each case carries a word that the exception message must contain, which tells the unzip
        // stage apart from the config stage.
        for ((fp, password, why) in listOf(Triple(locked, "4321", "unzip error"), Triple(shared, "", "share config"))) {
            try {
                ProjectImportHelper.importProject(fp.path, ProjectImportHelper.getInputPassword(password)).collectForProgress { }
                // This line is reached only if the import finished without throwing.
                fail("imported ${fp.name}")
            } catch (expected: IllegalStateException) {
                assertTrue(expected.message, expected.message!!.contains(why))
            }
        }
    }

    @Test
    fun aSavedDraftPackedAsAProjectFileImportsBackAsTheSameDraft() {
        // 400 MB free: packing keeps 200 MB in reserve
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        // The 2048-byte length is compared after the round trip to show that the slice still
        // points at a file of the same size.
        val photo = tmp.newFile("photo.png").apply { writeBytes(ByteArray(2048)) }
        val brief = DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(tmp.newFolder("saved").path)
        }
        val draft = Draft().apply {
            frameType = 4
            videoSlices = arrayListOf(VideoSlice().apply {
                sliceId = 1
                type = VideoSlice.TYPE_IMAGE
                imagePath = photo.path
                setRange(0L, 3_000_000L)
            })
        }
        // The draft has to be saved before packing, because handleGenerate is given only the
        // brief.
        DraftManager.getInstance().createAndSaveDraft(brief, draft)

        // packed as "edit with VN" packs it: no share config, the default password
        val fp = runBlocking {
            // handleGenerate emits a stream of task states; only the Result carries the packed
            // file's path, and first() stops collecting there.
            ProjectImportHelper.handleGenerate(ProjectFileGenerateConfig(brief, ".fp").apply { isSkipOtherAppEdit = true })
                .filterIsInstance<TaskState.Result<String, Int>>().first().result
        }
        assertTrue(fp, fp.endsWith("Trip.fp") && File(fp).isFile)

        // the parse hands its progress listener over on the main thread, which the test keeps turning
        val importing = GlobalScope.async(Dispatchers.IO) { ProjectImportHelper.importProject(fp).collectForProgress { } }
        // The loop stops after 20 s of polling even if the import has not finished.
        val deadline = System.currentTimeMillis() + 20_000
        while (!importing.isCompleted && System.currentTimeMillis() < deadline) {
            // idle runs everything posted to the main looper so far, including the hand-over of
            // the progress listener.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val imported = runBlocking { importing.await() }
        assertEquals("Trip", imported.name)
        // The brief lists the draft's pages, and the single saved draft gives exactly one page.
        val pages = imported.loadCurrentPages()!!
        assertEquals(1, pages.size)
        val back = imported.loadDraft(pages[0])!!
        assertEquals(4, back.frameType)
        val slice = back.videoSlices.single()
        assertEquals(VideoSlice.TYPE_IMAGE, slice.type)
        assertEquals(2048L, File(slice.imagePath).length())
        // a 3 s photo keeps the default 62 s of its video info, counted in milliseconds
        assertEquals(62_000L, slice.videoInfo!!.durationMs)
    }
}
