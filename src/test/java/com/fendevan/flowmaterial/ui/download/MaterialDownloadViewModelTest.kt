/*
 * Checks MaterialDownloadViewModel's downloadRequest as it moves between Uninitialized, Success
 * and Fail. A small file is written to app storage and a material pointing at it is downloaded,
 * then cancelled. A second material points at a path that was never written. The helpers poll the
 * view model's state through withState while idling the main looper, and the assertions read the
 * settled Async value.
 */
package com.fendevan.flowmaterial.ui.download

import android.os.Looper
import app.common.TestApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The download step behind a long press in the library: a material whose file is stored is handed
 * on at once, and one of the user's own stickers (library type 2002) whose file is gone fails
 * instead of being fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialDownloadViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the current Async request from the view model's state.
     */
    private fun request(viewModel: MaterialDownloadViewModel) = withState(viewModel) { it.downloadRequest }

    /** The view model's state store runs off the main thread: poll until the request settles. */
    private fun waitFor(viewModel: MaterialDownloadViewModel, settled: (Any) -> Boolean) {
        // Returns after about 10 seconds even if the request never settles; the assertions that
        // follow are what fail in that case.
        val deadline = System.currentTimeMillis() + 10_000
        while (!settled(request(viewModel)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Either outcome ends the wait; the caller decides which one was expected.
     */
    private fun waitForResult(viewModel: MaterialDownloadViewModel) = waitFor(viewModel) { it is Success<*> || it is Fail<*> }

    @Test
    fun aStoredFileIsHandedOnAndAMissingOwnStickerFails() {
        // Three bytes are enough for the file to exist at the path the material names.
        val stored = File(app.filesDir, "m1.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val material = Material(uniqueId = "m1", suffix = "png", type = "Shapes", filePath = stored.absolutePath)
        // The repository has no API or DAOs assigned.
        val viewModel = MaterialDownloadViewModel(MaterialDownloadState(), app, MaterialsRepository())

        viewModel.download(material, app, "")
        waitForResult(viewModel)
        // Invoking the Success returns the argument, compared by value with one wrapping the same
        // material.
        assertEquals(MaterialDownloadSuccessArgument(material), request(viewModel)())

        viewModel.downloadCancel()
        // downloadCancel resets the request to Uninitialized; the next download starts from that
        // state.
        waitFor(viewModel) { it == Uninitialized }
        assertEquals(Uninitialized, request(viewModel))

        // Nothing is written to this path, so the file does not exist.
        val gone = Material(
            uniqueId = "m2", suffix = "png", type = "Shapes", resourceLibraryType = 2002,
            filePath = File(app.filesDir, "gone.png").absolutePath,
        )
        viewModel.download(gone, app, "")
        waitForResult(viewModel)
        val failed = request(viewModel)
        assertTrue(failed is Fail)
        // The exact message text is part of the check.
        assertEquals("Local file not exit", (failed as Fail).error.message)
    }
}
