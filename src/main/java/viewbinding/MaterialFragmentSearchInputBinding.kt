/*
 * Binds the search input layout in two steps. It first finds the header view and passes it to
 * SearchHeaderBinding.bind, keeping the result as layoutHeader, and then it finds the
 * EpoxyRecyclerView. inflate creates the tree and delegates to bind. @JvmField and @JvmStatic let
 * Java callers use the fields and companion functions like those of the Java bindings beside this
 * one.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.fendevan.flowmaterial.R

/**
 * The views of the material search input page (MaterialSearchInputFragment, layout
 * material_fragment_search_input): the included search header and the history list.
 */
class MaterialFragmentSearchInputBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val layoutHeader: SearchHeaderBinding,
    @JvmField val recyclerView: EpoxyRecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MaterialFragmentSearchInputBinding {
            val root = inflater.inflate(R.layout.material_fragment_search_input, parent, false)
            // parent?.addView skips attaching when parent is null, so attachToParent true with no
            // parent returns an unattached root instead of throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MaterialFragmentSearchInputBinding {
            // The header is found and bound before the list is looked up, so a layout missing both
            // reports the header's resource name.
            val header = ViewBindings.findChildViewById<View>(rootView, R.id.layoutHeader)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.layoutHeader))
            val layoutHeader = SearchHeaderBinding.bind(header)
            val recyclerView = ViewBindings.findChildViewById<EpoxyRecyclerView>(rootView, R.id.recyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView))
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return MaterialFragmentSearchInputBinding(rootView as LinearLayout, layoutHeader, recyclerView)
        }
    }
}
