/*
 * Checks TemplateParseHelper.parseTemplate in both of its forms. The flow form is collected into a
 * list of briefs, and the callback form reports success or failure through two lambdas. A template
 * folder here is a temporary directory with only a saved DraftBrief inside its Data subfolder. No
 * other draft files are written.
 */
package com.fendevan.template.component.helper

import app.common.TestApplication
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * A stored template folder parses to its draft through the project-share service's convertFlow:
 * the project is read from the folder's Data subfolder; a missing folder fails the parse.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateParseHelperTest {
    /**
     * JUnit creates a fresh temporary folder for each test and deletes it afterwards, so no parse
     * sees another test's files.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aTemplateFolderParsesToTheDraftInItsDataFolderAndAMissingOneFails() = runBlocking {
        val templateDir = tmp.newFolder("Demo")
        val dataDir = File(templateDir, "Data")
        // Only the brief is saved, into Data; the flag marks it as a locally parsed project.
        DraftBrief().apply {
            name = "demo"
            saveDirPath = dataDir.path
            isFromLocalParseProject = true
        }.saveToFile()

        // toList collects every emission, so exactly one brief must come out of a folder holding
        // one.
        val briefs = TemplateParseHelper.parseTemplate(templateDir.path).toList()
        assertEquals(1, briefs.size)
        assertEquals("demo", briefs[0].name)
        assertEquals(dataDir.path, briefs[0].saveDirPath)

        var failure: Throwable? = null
        // The success lambda is ignored. The assertion right after it relies on the error callback
        // having run before parseTemplate returns.
        TemplateParseHelper.parseTemplate(File(templateDir, "missing").path, { }, { failure = it })
        // A folder that does not exist fails with a NullPointerException, which is handed to the
        // error callback rather than thrown.
        assertTrue(failure is NullPointerException)
    }
}
