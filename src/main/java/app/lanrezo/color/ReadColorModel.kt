/*
 * Binds one row of a read-only color list with Epoxy: a swatch, its hex text and a checkbox whose
 * state and enabled flags follow isChecked, isSelectable and isLocked. User changes are reported
 * through SelectionListener.onSelectChanged.
 */
package app.lanrezo.color

import android.annotation.SuppressLint
import android.graphics.Color
import app.binding3.ColorItemBinding2
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.util.Locale

abstract class ReadColorModel : ViewBindingEpoxyModel<ColorItemBinding2>() {
    @EpoxyAttribute
    var colorHex: String = ""
    @EpoxyAttribute
    var isSelectable: Boolean = false
    @EpoxyAttribute
    var isChecked: Boolean = false
    @EpoxyAttribute
    var isLocked: Boolean = false
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ReadColorModel.SelectionListener? = null

    override fun getDefaultLayout(): Int = R.layout.lanrezo_item_read_color

    @SuppressLint("Range")
    override fun bindViewBinding(binding: ColorItemBinding2) {
        // Throws if colorHex is not in a form Color.parseColor accepts.
        binding.colorIcon.setBackgroundColor(Color.parseColor(colorHex))
        val colorValue = colorHex.replace("#", "").uppercase(Locale.ROOT)
        binding.colorText.text = colorValue

        // Cleared first so that setting isChecked on a recycled view does not report a change to
        // the old row's listener.
        binding.selectBox.setOnCheckedChangeListener(null)
        // Locked rows always show as checked.
        binding.selectBox.isChecked = isChecked || isLocked

        // Dimmed and inert when locked, or when selection is on but this row is unchecked:
        // isSelectable=true with isChecked=false gives 0.6 alpha, while isChecked=true stays live
        // so it can be unchecked.
        if (isLocked || (isSelectable && !isChecked)) {
            binding.root.alpha = 0.6f
            binding.root.isClickable = false
            binding.selectBox.isClickable = false
            //Cannot uncheck blocked items, so disable it.
            binding.selectBox.isEnabled = false
        } else {
            binding.root.alpha = 1f
            binding.root.isClickable = true
            binding.selectBox.isClickable = true
            binding.selectBox.isEnabled = true
            binding.selectBox.setOnCheckedChangeListener { _, isChecked ->
                listener?.onSelectChanged(isChecked)
            }
            // Tapping the row toggles the box, which fires the listener set just above.
            binding.root.setOnClickListener {
                binding.selectBox.isChecked = !binding.selectBox.isChecked
            }
        }
    }


    interface SelectionListener {
        fun onSelectChanged(isSelect: Boolean)
    }
}
