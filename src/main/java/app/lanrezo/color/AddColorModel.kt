/*
 * Binds one tile of a color list with Epoxy: an empty colorHex gives an add-color tile, any other
 * value gives a swatch with its hex text and a remove button. Both states report taps through
 * ColorItemListener.
 */
package app.lanrezo.color

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.binding3.ColorItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.util.Locale

abstract class AddColorModel : ViewBindingEpoxyModel<ColorItemBinding>() {
    /**
     * -1 keeps the layout's own background on the add tile; any other value is applied as a
     * resource.
     */
    @EpoxyAttribute
    var backgroundRes: Int = -1
    @EpoxyAttribute
    var colorHex: String = ""
    /**
     * DoNotHash keeps the listener out of Epoxy's change check, so a new listener instance alone
     * does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ColorItemListener? = null

    override fun getDefaultLayout(): Int = R.layout.lanrezo_item_add_color

    override fun bindViewBinding(binding: ColorItemBinding) {
        // Each branch sets all five visibilities because a recycled view may still show the other
        // state.
        if (TextUtils.isEmpty(colorHex)) {
            binding.colorImage.visibility = View.GONE
            binding.removeButton.visibility = View.GONE
            binding.colorText.visibility = View.GONE
            binding.addColorLayout.visibility = View.VISIBLE
            binding.colorBackground.visibility = View.GONE
            if (backgroundRes != -1) {
                binding.addColorLayout.setBackgroundResource(backgroundRes)
            }
            binding.addColorLayout.setOnClickListener {
                listener?.onAddClick()
            }
        } else {
            binding.colorImage.visibility = View.VISIBLE
            binding.removeButton.visibility = View.VISIBLE
            binding.colorText.visibility = View.VISIBLE
            binding.addColorLayout.visibility = View.GONE
            binding.colorBackground.visibility = View.VISIBLE
            // parseColor throws on a form it does not accept; for "#ff8800" the text below drops
            // '#' and uppercases, giving "FF8800".
            binding.colorImage.setBackgroundColor(Color.parseColor((colorHex)))
            val colorValue = colorHex.replace("#", "").uppercase(Locale.ROOT)
            binding.colorText.text = colorValue
            // Tapping the swatch also calls onAddClick, the same as the add tile.
            binding.colorImage.setOnClickListener {
                listener?.onAddClick()
            }
            binding.removeButton.setOnClickListener {
                listener?.onRemoveClick(colorHex)
            }
        }
    }

    interface ColorItemListener {
        fun onAddClick()
        fun onRemoveClick(color: String)
    }
}
