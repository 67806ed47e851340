/*
 * Checks UploadStatusIcon's inflated children under Robolectric. A view built in code and then
 * given onFinishInflate gets child views, and the status, progress and animation calls change
 * those children, found here by id. A view that never gets that call has no children and takes the
 * same calls without effect.
 */
package com.fendevan.common.widget

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.fendevan.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UploadStatusIconTest {

    /**
     * A view built in code never gets onFinishInflate from an XML inflater, so it is called by
     * hand here; every lookup by id in the first two tests depends on it.
     */
    private fun inflated(): UploadStatusIcon =
        UploadStatusIcon(RuntimeEnvironment.getApplication()).apply { onFinishInflate() }

    @Test
    fun statusShowsExactlyOneOfContainerAndErrorIcon() {
        val icon = inflated()
        val container = icon.findViewById<View>(R.id.flUploading)
        val error = icon.findViewById<View>(R.id.ivUploadingError)

        // showUploading leaves the flUploading container gone and the error icon visible, and
        // showIdle below turns both the other way, so each state shows exactly one of the two.
        icon.showUploading()
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.VISIBLE, error.visibility)

        icon.showIdle()
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun progressAndAnimationReachTheInflatedChildren() {
        val icon = inflated()
        icon.setProgress(42)
        assertEquals(42, icon.findViewById<ProgressBar>(R.id.pbUploading).progress)
        icon.startUploadAnimation()
        assertTrue((icon.findViewById<ImageView>(R.id.ivUploading).drawable as AnimationDrawable).isRunning)
    }

    @Test
    fun builtInCodeWithoutInflateIgnoresCalls() {
        // Without onFinishInflate the view has no children, so these three calls find nothing to
        // change and must not throw; childCount stays 0.
        val icon = UploadStatusIcon(RuntimeEnvironment.getApplication())
        icon.showUploading()
        icon.setProgress(10)
        icon.startUploadAnimation()
        assertEquals(0, icon.childCount)
    }
}
