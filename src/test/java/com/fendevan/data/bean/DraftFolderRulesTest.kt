/*
 * Writes drafts, metas and briefs into temporary folders and reads them back through their static
 * loaders. Draft.loadFromDraftDir reads the data file, recovers a leftover .tmp copy and rejects
 * JSON that has no slice list. DraftMeta.loadFromDir uses the folder it reads from as the save
 * path and picks up a .projectConfig file beside it. DraftBrief resolves its step files by
 * relative path and leaves its share config out of what it writes.
 */
package com.fendevan.data.bean

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import app.core.MediaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** How a draft, its meta and its brief are written into a project folder and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftFolderRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Sets a frameType that the loads below check to confirm the saved draft came back.
     */
    private fun draftIn(dir: File) = Draft().apply {
        setSaveDirPath(dir.path)
        // An empty slice list is enough to load; a file with no slice list at all is rejected
        // further down.
        videoSlices = ArrayList()
        frameType = 4
    }

    @Test
    fun aDraftSavedAsJsonLoadsBackAndAnInterruptedSaveIsRecovered() {
        val dir = tmp.newFolder("page")
        val draft = draftIn(dir)
        // saveToFile takes bytes that are already serialized, here by the application's gson.
        draft.saveToFile(MediaApplication.getInstance2().gson.toJson(draft).toByteArray())

        val loaded = Draft.loadFromDraftDir(null, dir)
        assertNotNull(loaded)
        assertEquals(4, loaded!!.frameType)
        // dataPath is set to the file the draft was read from.
        assertEquals(File(dir, Draft.DATA_FILE_NAME).path, loaded.dataPath)

        // stopped between deleting data.json and renaming the .tmp file into place
        File(dir, Draft.DATA_FILE_NAME).renameTo(File(dir, Draft.DATA_FILE_NAME + ".tmp"))
        // With only the .tmp file present, loading still succeeds, and the file is moved back to
        // data.json.
        assertEquals(4, Draft.loadFromDraftDir(null, dir)!!.frameType)
        assertTrue(File(dir, Draft.DATA_FILE_NAME).isFile)

        // a file without a slice list is not a draft
        File(dir, Draft.DATA_FILE_NAME).writeText("{\"mFrameType\":4}")
        // The JSON has mFrameType but no slice list, so the load returns null.
        assertNull(Draft.loadFromDraftDir(null, dir))
    }

    @Test
    fun aMetaReadFromAMovedFolderPointsAtThatFolderAndAnImportedOneIsProtected() {
        val first = tmp.newFolder("first")
        // The meta is saved with the first folder as its path, and the folder is then renamed on
        // disk.
        DraftMeta(name = "trip", saveDirPath = first.path).saveToFile()
        val moved = File(tmp.root, "moved")
        first.renameTo(moved)

        val meta = DraftMeta.loadFromDir(moved)
        assertEquals("trip", meta!!.name)
        // saveDirPath comes from the folder the meta was read from, not from the stored value.
        assertEquals(moved.path, meta.saveDirPath)
        assertNull(meta.projectShareConfigInfo)

        // a shared project keeps its config beside the pages; its key is not in this build
        File(moved, ".projectConfig").writeText("x")
        // An unreadable config still yields a ProjectShareConfigInfo, marked protected, rather
        // than null.
        assertTrue(DraftMeta.loadFromDir(moved)!!.projectShareConfigInfo!!.isProtect())

        // A folder with no meta file gives null.
        assertNull(DraftMeta.loadFromDir(tmp.newFolder("empty")))
    }

    @Test
    fun aBriefLoadsItsStepsByIndexAndKeepsTheShareConfigOutOfItsFile() {
        val dir = tmp.newFolder("brief")
        File(dir, "BriefSteps").mkdirs()
        // Step files list their pages by localID: step 1 has only a, and step 2 has a and b with b
        // as the latest page.
        File(dir, "BriefSteps/1.json").writeText("{\"latestPageLocalID\":\"a\",\"pages\":[{\"localID\":\"a\",\"step\":\"a/Steps/1.json\"}]}")
        File(dir, "BriefSteps/2.json").writeText("{\"latestPageLocalID\":\"b\",\"pages\":[{\"localID\":\"a\"},{\"localID\":\"b\"}]}")
        DraftBrief().apply {
            saveDirPath = dir.path
            briefSteps = listOf("BriefSteps/1.json", "BriefSteps/2.json")
            currentStep = 0
            projectShareConfigInfo = ProjectShareConfigInfo(null, null, true, null)
        }.saveToFile()
        // The share config set above is left out of the written file, so the protectMode key is
        // absent.
        assertFalse(File(dir, DraftBrief.BRIEF_FILE_NAME).readText().contains("protectMode"))

        val brief = DraftBrief.loadFromDir(dir)!!
        assertNull(brief.projectShareConfigInfo)
        // currentStep 0 resolves to the first path in briefSteps, and the loaded step keeps that
        // relative path.
        assertEquals("a", brief.loadCurrentBriefStep()!!.latestPageLocalID)
        assertEquals("BriefSteps/1.json", brief.loadCurrentBriefStep()!!.fileRelativePath)
        // past the end gives the last step, a negative index none
        assertEquals("b", brief.loadBriefStep(7)!!.latestPageLocalID)
        assertNull(brief.loadBriefStep(-1))
        brief.currentStep = 1
        // loadCurrentDraftPage(1) reads index 1 of the current step's pages, which in step 2 is b;
        // index 2 is past both pages and gives null.
        assertEquals("b", brief.loadCurrentDraftPage(1)!!.localID)
        assertNull(brief.loadCurrentDraftPage(2))
    }
}
