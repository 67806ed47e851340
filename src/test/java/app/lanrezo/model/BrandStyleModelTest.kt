/*
 * Inflates the layout of a BrandStyleModel and attaches it to a ViewBindingHolder through
 * bindView, called by reflection. After binding the model, it checks through StyleItemBinding that
 * the style name fills tvStyleName while tvContentFont stays hidden.
 */
package app.lanrezo.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewbinding.StyleItemBinding

/** The brand style card of the style list: what the builder is given is what the card shows. */
@RunWith(RobolectricTestRunner::class)
class BrandStyleModelTest {

    @Test
    fun theStyleNameIsShownAsTheNameAndNotAsAContentFont() {
        // The click handlers are empty lambdas; only the text and the visibility are checked.
        val model = BrandStyleModel().styleName("Brand A").onPrimaryClick { }.onSecondaryClick { }
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(model.layout, FrameLayout(context), false)
        val holder = ViewBindingHolder(model.javaClass)
        ViewBindingHolder::class.java.getDeclaredMethod("bindView", View::class.java)
            .apply { isAccessible = true }.invoke(holder, root)
        model.bind(holder)
        // The holder's viewBinding is filled by bindView and is cast to the binding for this
        // layout.
        val binding = holder.viewBinding as StyleItemBinding

        assertEquals("Brand A", binding.tvStyleName.text.toString())
        assertEquals(View.GONE, binding.tvContentFont.visibility)
    }
}
