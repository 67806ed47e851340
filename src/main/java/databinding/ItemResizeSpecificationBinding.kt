/*
 * Binds item_resize_specification through a companion object whose inflate and bind are exposed to
 * Java as static methods. JvmOverloads gives Java callers inflate overloads that leave out the
 * trailing arguments. bind reads four children from the LinearLayout root with a local find
 * helper. The helper throws a NullPointerException naming any missing ID, so the constructor
 * receives only non-null views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fendevan.flow.R

/**
 * Views of one canvas size in the editor's resize sheet (layout item_resize_specification,
 * SpecificationModel). (Its source folder is the editor panel's until the editor lands; its
 * package is the bindings'.)
 */
class ItemResizeSpecificationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val sizeText: TextView,
    @JvmField val selectedIndicator: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemResizeSpecificationBinding {
            val root = inflater.inflate(R.layout.item_resize_specification, parent, false)
            // A null parent with attachToParent true is skipped by the safe call, so the view
            // comes back unattached and no exception is thrown.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemResizeSpecificationBinding {
            // Each call's view type is inferred from the constructor parameter it feeds, so a view
            // of another type under that ID fails with ClassCastException. findViewById also
            // matches the root itself.
            fun <V : View> find(id: Int): V = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemResizeSpecificationBinding(
                rootView as LinearLayout,
                find(R.id.icon),
                find(R.id.nameText),
                find(R.id.sizeText),
                find(R.id.selectedIndicator)
            )
        }
    }
}
