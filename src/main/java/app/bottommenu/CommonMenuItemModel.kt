/*
 * Models a standard bottom-menu entry with an icon, a title, new and pro flags, and click and
 * long-click callbacks. All state lives in the public fields, and bind copies it onto the views
 * each time it runs. The fields must therefore be set before binding for the views to show them.
 */
package app.bottommenu

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.callback.NoArgFunction
import app.editor.binding.CommonMenuItemBinding
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class CommonMenuItemModel : ViewBindingEpoxyModel<CommonMenuItemBinding>() {

    /**
     * Unlike onLongClickAction this has no default, so a click before it is assigned throws.
     */
    lateinit var clickListener: NoArgFunction

    @DrawableRes var iconRes: Int = 0
    @StringRes var titleRes: Int = 0
    var title: String? = null
    var enabled: Boolean = false
    var keepEnabled: Boolean = false
    var index: Int = 0
    var showNewFlag: Boolean = false
    var showProFlag: Boolean = false
    /**
     * This defaults to a no-op, and the listener below returns true, so long presses are consumed
     * even when no action is set.
     */
    var onLongClickAction: NoArgFunction = fun() {

    }

    override fun CommonMenuItemBinding.bind() {
        c.visibility = if (showNewFlag) View.VISIBLE else View.GONE
        b.setImageResource(iconRes)
        // A string resource takes precedence over the plain title
        if (titleRes != 0) {
            e.setText(titleRes)
        } else {
            e.text = title
        }
        // Disabled items stay clickable when keepEnabled is set, but are still dimmed
        root.isEnabled = if (enabled) true else keepEnabled
        root.alpha = if (enabled) 1f else 0.5f

        root.setOnClickListener {
            clickListener()
        }

        root.setOnLongClickListener {
            onLongClickAction()
            true
        }

        d.visibility = if (showProFlag) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_common
}
