/*
 * Checks renameDraftBrief on a two-item list. Each draft has a real save directory under a
 * temporary folder, so the new name can be read back from disk with loadFromDir.
 */
package com.fendevan.folder.utils

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import com.fendevan.data.bean.DraftBrief
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Renaming a draft from the project list, a folder or the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftBriefListCommonUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun renamingADraftReplacesItsEntryInPlaceAndSavesTheNewName() {
        // Each brief needs its own directory because the renamed draft is saved to its
        // saveDirPath.
        val a = DraftBrief().apply { name = "A"; saveDirPath = tmp.newFolder("a").path }
        val b = DraftBrief().apply { name = "B"; saveDirPath = tmp.newFolder("b").path }

        val renamed = DraftBriefListCommonUtils.renameDraftBrief(b, "Holiday", listOf(a, b))

        // The returned list carries the new name at b's position, while b itself still says "B"
        // and only the saved copy in b's directory reads "Holiday".
        assertEquals(listOf("A", "Holiday"), renamed.map { it.name })
        assertEquals("B", b.name)
        assertEquals("Holiday", DraftBrief.loadFromDir(b.saveDirPath)!!.name)
    }
}
