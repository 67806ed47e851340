/*
 * Shows a setting's display title in a single text view; bindSetting ignores the value and both
 * callbacks, and returns true unless reading the binding or the title throws.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import ui.binding.TitleTextBinding

class FrvTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SettingWidget {

    private lateinit var binding: TitleTextBinding

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?,
    ): Boolean {
        // The binding is set in onFinishInflate; if bindSetting runs first, the uninitialized
        // access is caught and false is returned.
        try {
            binding.titleText.text = setting.title?.getShowTitle()
            return true
        } catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TitleTextBinding.bind(this)
    }
}
