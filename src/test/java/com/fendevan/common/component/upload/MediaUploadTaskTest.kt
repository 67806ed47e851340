/*
 * Tests MediaUploadTask's own bookkeeping with a Task subclass whose upload steps do nothing and a
 * Recorder listener that logs each callback as a string. One test checks three things about fail:
 * it sets FAILED, it notifies current listeners, and a listener added later is replayed the start
 * and the same failure. The other checks that prepareParam counts each path's size once. It also
 * checks that progress is reported as a whole percentage of the total bytes.
 */
package com.fendevan.common.component.upload

import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableAddMediaParam
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The state an upload task keeps for its listeners: failure replay and size-weighted progress. */
@RunWith(RobolectricTestRunner::class)
class MediaUploadTaskTest {

    private class Task : MediaUploadTask("task-1", 7) {
        override fun startUpload(client: MediaUploader): Disposable = Disposables.empty()
        override fun createMediaLink(p: AddMediaParam, r: AddMediaResponse, b: ImmutableGetMediaLinkParam.Builder) = Completable.complete()
        override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> = Single.never()
    }

    private class Recorder : UploadListener<MediaUploadTask> {
        val events = mutableListOf<String>()
        var failure: Throwable? = null
        override fun onUploadStart(uploader: MediaUploadTask, sizeStr: String?, path: String?) { events += "start" }
        /**
         * onUploadCancel is logged as "uploading", so that entry in the expected lists stands for
         * this callback.
         */
        override fun onUploadCancel(uploader: MediaUploadTask) { events += "uploading" }
        override fun onUploadProgress(uploader: MediaUploadTask, progress: Int) { events += "progress $progress" }
        override fun onUploadFailed(uploader: MediaUploadTask, throwable: Throwable) { events += "failed"; failure = throwable }
        override fun onSuccess(uploader: MediaUploadTask) { events += "success" }
    }

    private fun param(size: Long) = ImmutableAddMediaParam.builder()
        .media_type(3).media_create_at(1L).file_md5("md5-$size").file_size(size).build()

    @Test
    fun aFailureReachesCurrentListenersAndIsReplayedToLaterOnes() {
        val task = Task()
        val early = Recorder()
        task.addListener(early)
        task.markUploading()
        val error = IllegalStateException("refused")

        task.fail(error)

        assertEquals(MediaUploadTaskStatus.FAILED, task.status)
        // The early listener got its start when added, then the cancel callback, then the failure.
        assertEquals(listOf("start", "uploading", "failed"), early.events)
        val late = Recorder()
        task.addListener(late)
        // A listener added after the failure gets a start and the failure, but no cancel callback.
        assertEquals(listOf("start", "failed"), late.events)
        // assertSame: the very throwable passed to fail is replayed.
        assertSame(error, late.failure)
    }

    @Test
    fun progressIsWeightedBySizeAndAFilePreparedTwiceCountsOnce() {
        val task = Task()
        val listener = Recorder()
        task.addListener(listener)
        task.prepareParam(param(200), "/a")
        task.prepareParam(param(600), "/b")
        // The same path again adds nothing, so the total is 200 + 600 = 800.
        task.prepareParam(param(600), "/b")
        assertEquals(800L, task.totalSize)

        // Half of the 200-byte file is 100 of 800 bytes, 12.5%, reported as 12.
        task.onProgress(50, "/a")
        assertEquals(12, task.progress)
        // With /b complete, 100 + 600 = 700 of 800 bytes is 87.5%, reported as 87.
        task.onProgress(100, "/b")
        assertEquals(87, task.progress)
        // The start is the one addListener sent; each progress change then reaches the listener
        // once.
        assertEquals(listOf("start", "progress 12", "progress 87"), listener.events)
    }
}
