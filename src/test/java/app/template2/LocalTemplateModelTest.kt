/*
 * Binds LocalTemplateModel to an inflated item_template cell for a given creation type and reads
 * the state of the type icon.
 */
package app.template2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.template.binding.PageCountItemBinding
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The template cell of the template lists (feed, categories, search, likes, local): its type icon
 * tells an AI template from a video one.
 */
@RunWith(RobolectricTestRunner::class)
class LocalTemplateModelTest {

    private fun typeIcon(creationType: Int): ImageView {
        val context = RuntimeEnvironment.getApplication()
        val model = LocalTemplateModel().creationType(creationType).onClickListener { }
        val holder = ViewBindingHolder(model.javaClass)
        val cell = LayoutInflater.from(context).inflate(R.layout.item_template, FrameLayout(context), false)
        // bindView is reached by reflection to attach the inflated cell to the holder, so the
        // holder has its view binding before model.bind reads it.
        ViewBindingHolder::class.java.getDeclaredMethod("bindView", View::class.java)
            .apply { isAccessible = true }.invoke(holder, cell)
        model.bind(holder)
        return (holder.viewBinding as PageCountItemBinding).ivType
    }

    /**
     * mResource holds the id last given to setImageResource, and ImageView offers no getter for
     * it.
     */
    private fun ImageView.resource(): Int =
        ImageView::class.java.getDeclaredField("mResource").apply { isAccessible = true }.getInt(this)

    @Test
    fun anAITemplateShowsTheAIIconAVideoOneTheVideoIconAndTheDefaultTypeNone() {
        // Creation type 5 shows the AI icon, type 1 shows the video icon, and type 4 hides the
        // icon.
        assertEquals(R.drawable.template_item_ai, typeIcon(5).resource())
        assertEquals(R.drawable.template_item_video, typeIcon(1).resource())
        assertEquals(View.GONE, typeIcon(4).visibility)
    }
}
