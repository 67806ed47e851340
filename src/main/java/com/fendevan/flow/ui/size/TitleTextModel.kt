/*
 * Epoxy header row for the single_text layout that shows a string resource in black, or in white
 * when darkText is false.
 */
package com.fendevan.flow.ui.size

import android.graphics.Color
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.databinding.SingleTextBinding

@EpoxyModelClass(layout = R.layout.single_text)
abstract class TitleTextModel : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {


    /**
     * Must name a real string resource. The default 0 does not, so setText fails if this is left
     * unset.
     */
    @EpoxyAttribute
    @StringRes
    var textRes : Int = 0

    @EpoxyAttribute
    var darkText : Boolean = true


    override fun SingleTextBinding.onBind() {
        if (darkText) {
            textView.setTextColor(Color.BLACK)
        } else {
            textView.setTextColor(Color.WHITE)
        }
        textView.setText(textRes)
    }

    override fun getDefaultLayout(): Int = R.layout.single_text

}
