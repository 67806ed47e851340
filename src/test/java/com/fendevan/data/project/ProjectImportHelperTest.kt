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

/** Job 4: a shared project package (.fp) from another app is unzipped with its password and parsed into a draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProjectImportHelperTest {
    @get:Rule
    val tmp = TemporaryFolder()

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
        val projectDir = tmp.newFolder(name)
        DraftBrief().apply {
            setName(name)
            setFromLocalParseProject(true)
            setSaveDirPath(projectDir.path)
        }.saveToFile()
        if (withShareConfig) File(projectDir, PROJECT_SHARE_CONFIG_FILE_NAME).writeBytes(byteArrayOf(1, 2, 3))
        val fp = File(tmp.root, "$name.fp")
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

        val brief = ProjectImportHelper.importProject(fp.path, ProjectImportHelper.getInputPassword("1234"))
            .collectForProgress { progress.add(it) }

        assertEquals("trip", brief.name)
        val saveDir = File(brief.saveDirPath)
        assertEquals("trip", saveDir.name)
        assertEquals(File(ProjectImportHelper.importedDir).canonicalPath, saveDir.parentFile!!.parentFile!!.canonicalPath)
        assertTrue(File(saveDir, DraftBrief.BRIEF_FILE_NAME).isFile)
        assertTrue(progress.all { it in 0..100 })
    }

    @Test
    fun aWrongPasswordOrAnUnreadableShareConfigFailsTheImport() = runBlocking {
        val locked = sharedPackage("locked", "1234")
        val shared = sharedPackage("shared", "", withShareConfig = true)

        for ((fp, password, why) in listOf(Triple(locked, "4321", "unzip error"), Triple(shared, "", "share config"))) {
            try {
                ProjectImportHelper.importProject(fp.path, ProjectImportHelper.getInputPassword(password)).collectForProgress { }
                fail("imported ${fp.name}")
            } catch (expected: IllegalStateException) {
                assertTrue(expected.message, expected.message!!.contains(why))
            }
        }
    }
}
