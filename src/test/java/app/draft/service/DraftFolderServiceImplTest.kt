package app.draft.service

import app.common.TestApplication
import app.dallator.DraftRepository
import app.folder.DraftFolderComponentProvider
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ServiceLocator

/**
 * The DraftRepository that the cloud project download asks DRouter for: once a downloaded project is
 * imported, deleteDraft drops the filing of its draft path in the draft folders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftFolderServiceImplTest {

    @Test
    fun deleteDraftDropsTheDraftsFolderFiling() = runBlocking {
        val folders = DraftFolderComponentProvider.obtainComponent(RuntimeEnvironment.getApplication()).folderManager
        val path = "/drafts/cloud-import-1"
        folders.tidDraftToFolder(null, path)
        assertNotNull(folders.getDraftAttributionDao().findByDraftPath(path))

        ServiceLocator.of(DraftRepository::class.java).get().deleteDraft(path)

        assertNull(folders.getDraftAttributionDao().findByDraftPath(path))
    }
}
