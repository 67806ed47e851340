/*
 * Binds one subtitle animation option into an Epoxy list row: the button reflects the selected
 * flag, the param decides whether a text label, a none icon or both appear, and a tap reports the
 * param's type.
 */
package com.fendevan.editorwidget.subtitle.animation

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.databinding.EditorSubtitleAnimationItemBinding
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
@StabilityInferred(parameters = 0)
abstract class SubtitleAnimationItemModel :
    ViewBindingEpoxyModel<EditorSubtitleAnimationItemBinding>() {

    /**
     * Must be set before binding; it receives animationParam.type, not a list position.
     */
    @EpoxyAttribute
    lateinit var clickListener: (Int) -> Unit

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    lateinit var animationParam: SubtitleAnimationMenuParam

    override fun getDefaultLayout() = R.layout.editor_subtitle_animation_item
    override fun bindViewBinding(binding: EditorSubtitleAnimationItemBinding): Unit = with(binding) {
        animationButton.isSelected = selected
        // A textResId of 0 means no label, so the text view is hidden and setText is skipped.
        tvAnimationName.visibility =
            if (animationParam.textResId != 0) View.VISIBLE else View.GONE
        // Only type 0 shows the none icon, so type 0 with textResId 0 shows the icon alone.
        ivAnimationNone.visibility =
            if (animationParam.type != 0) View.GONE else View.VISIBLE

        if (animationParam.textResId != 0)
            tvAnimationName.setText(animationParam.textResId)

        // Set again on every bind so a recycled view reports the type of its current item.
        animationButton.setOnClickListener {
            clickListener(animationParam.type)
        }
    }
}
