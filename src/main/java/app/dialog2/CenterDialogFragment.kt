/*
 * Shows a centered dialog with a title, a description and one tappable row per menu item. A caller
 * builds it through create(), passes the texts and items to setContent, then shows it.
 * onViewCreated copies the stored values into the views only once, so content set after the view
 * exists is not displayed.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fendevan.common.R

class CenterDialogFragment : DialogFragment() {
    private  var title: String = ""
    private  var description: String = ""
    private  var items: List<MenuItem2> = emptyList()

    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var llContent: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.common_center_dialog, container, false)
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDescription = view.findViewById(R.id.tvDescription)
        llContent = view.findViewById(R.id.llContent)
        tvTitle.text = title
        tvDescription.text = description

        // Each row is inflated without being attached, so it gets llContent's layout params, and
        // it is added only if its root is a LinearLayout. Tapping a row runs the item's action but
        // does not dismiss the dialog.
        items.forEach { item ->
            val view = LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.common_center_dialog_item,
                    llContent,
                    false)
            if (view is LinearLayout) {
                val contentView = view.findViewById<TextView>(R.id.tvContent)
                contentView.text = item.label()
                contentView.setOnClickListener { item.action().invoke() }
                llContent.addView(view)
            }
        }

    }

    /**
     * Only stores the values, so call it before the fragment's view is created.
     */
    fun setContent(title: String, description: String, itemList: List<MenuItem2>) {
        this.title = title
        this.description = description
        this.items = itemList
    }

    companion object {
        /**
         * Uses the title-less style with the given theme, and a back press can cancel the dialog.
         */
        fun create() = CenterDialogFragment()
            .apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
            }
    }
}
