/*
 * Checks that MultiStatusController calls only the build hook that matches its current status:
 * content, loading, empty or error. It also checks that clear drops a build that was posted but
 * has not run. RecordingController logs which hook ran. settle idles the main looper so posted
 * builds execute, then returns and empties that log, so each assertion sees only the builds since
 * the previous settle.
 */
package com.fendevan.vlog.base.epoxy

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiStatusControllerTest {

    private class RecordingController : MultiStatusController() {
        val built = mutableListOf<String>()
        override fun buildContentModels() {
            built.add("content")
        }

        override fun buildEmptyView() {
            built.add("empty")
        }

        override fun buildLoadingView() {
            built.add("loading")
        }

        override fun buildErrorView() {
            built.add("error")
        }

        override fun onClear() {
        }
    }

    /**
     * Copies the log before clearing it, so the returned list is unaffected by the clear.
     */
    private fun RecordingController.settle(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return built.toList().also { built.clear() }
    }

    @Test
    fun eachShowCallBuildsOnlyItsOwnState() {
        val controller = RecordingController()
        controller.requestModelBuild()
        assertEquals(listOf("content"), controller.settle())

        controller.showLoading()
        assertEquals(listOf("loading"), controller.settle())
        // showEmpty takes a Boolean; with true it leads to the empty build alone.
        controller.showEmpty(true)
        assertEquals(listOf("empty"), controller.settle())
        controller.showError()
        assertEquals(listOf("error"), controller.settle())
        controller.showContent()
        assertEquals(listOf("content"), controller.settle())
        assertEquals(MultiStatusController.Status.CONTENT, controller.status)
    }

    @Test
    fun clearCancelsAPendingBuild() {
        val controller = RecordingController()
        // the first build runs at once; later ones are posted
        controller.showContent()
        controller.settle()
        controller.showLoading()
        // clear comes right after showLoading and before the looper runs, so the posted loading
        // build never happens.
        controller.clear()
        assertEquals(emptyList<String>(), controller.settle())
    }
}
