/*
 * Builds the empty and loading status models against a bare FrameLayout parent, binds each model
 * to its own built view, and reads the resulting child views.
 */
package app.status.model

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusViewModelsTest {
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /** The empty state of a list: a full bind shows the image and colour, a diff bind only swaps what changed. */
    @Test
    fun emptyModelBindsImageColourAndRetry() {
        val first = EmptyStatusViewModel().setEmptyImageRes(android.R.drawable.ic_menu_search)
            .setEmptyTextColor(Color.RED).setClickListener { }
        val view = first.buildView(parent)
        first.bind(view)
        // handlePostBind runs the post-bind step as well, as a list would do after bind.
        first.handlePostBind(view, 0)
        assertEquals(View.VISIBLE, view.imageView.visibility)
        assertTrue(view.hasOnClickListeners())

        val second = EmptyStatusViewModel().setEmptyImageRes(0).setEmptyTextColor(Color.RED)
        // Binding with the previous model passes that model in for comparison. Image resource 0
        // hides the image, the missing click listener removes the old one, and with no text on
        // either model the text view stays hidden.
        second.bind(view, first)
        second.handlePostBind(view, 0)
        assertEquals(View.GONE, view.imageView.visibility)
        assertFalse(view.hasOnClickListeners())
        assertEquals(View.GONE, view.textView.visibility)
    }

    @Test
    fun loadingModelTintsItsProgressBar() {
        val tint = ColorStateList.valueOf(Color.WHITE)
        val model = LoadingStatusViewModel().setLoadingTintList(tint)
        val view = model.buildView(parent)
        model.bind(view)
        assertEquals(tint, view.progressBar.indeterminateTintList)
    }
}
