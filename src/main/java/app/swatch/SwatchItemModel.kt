/*
 * Defines an Epoxy model for one color swatch in a list. Its fields are set before binding.
 * Binding paints the selected and unselected views with the same color, shows exactly one of them
 * depending on `selected`, and sends container clicks to the supplied listener.
 */
package app.swatch

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.editor.binding.SelectedViewBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SwatchItemModel : ViewBindingEpoxyModel<SelectedViewBinding>() {

    @ColorInt var selectedColor: Int = 0
    var borderVisible: Boolean = false
    var selected: Boolean = false
    /**
     * Must be assigned before a bound item is clicked, because dispatchClick invokes it and
     * reading an unset lateinit throws.
     */
    lateinit var clickListener: () -> Unit

    override fun getLayoutId(): Int {
        return R.layout.editor_picture_color_item_color
    }

    private fun dispatchClick(v: View) {
        clickListener.invoke()
    }

    override fun SelectedViewBinding.bindViewBinding() {
        container.setOnClickListener(::dispatchClick)
        selectedView.setBackgroundColor(selectedColor)
        viewUnselected.setBackgroundColor(selectedColor)

        flSelected.isVisible = selected
        viewUnselected.isVisible = !selected
    }
}
