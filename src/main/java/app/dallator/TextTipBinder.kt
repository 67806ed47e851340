/*
 * Applies a style to a TextView and shows a premium tip that runs the given callback when clicked.
 */
package app.dallator

import android.content.Context
import android.widget.TextView
import app.callback.NoArgFunction

interface TextTipBinder {
    fun applyStyle(textView: TextView)
    fun showPremiumTip(context: Context, onClick: NoArgFunction<Unit>)
}
