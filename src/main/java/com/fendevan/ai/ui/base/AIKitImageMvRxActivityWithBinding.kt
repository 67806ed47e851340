package com.fendevan.ai.ui.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.fendevan.ai.component.dao.data.AIHistory

/**
 * The activity base of the photo kits (enhance, text to photo, restyle, mix ...): the kit's
 * config page, then the progress page, then its success page, swapped in the content area by
 * [AIBaseMvRxActivityWithBinding]; the kit names its pages and its view model.
 */
abstract class AIKitImageMvRxActivityWithBinding<V : ViewBinding> : AIBaseMvRxActivityWithBinding<V>() {

    abstract fun render(binding: V)

    abstract fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig>

    /** Shows the kit's config page (the start page, and the one a reset goes back to). */
    abstract fun showGenerateConfigFragment()

    override val generateViewModel: AIBaseViewModel<out AIKitIdAdConfig>
        get() = getBaseViewModel()

    final override fun renderBinding(binding: V) = render(binding)

    override fun resetContent() = showGenerateConfigFragment()

    fun showFragment(fragment: Fragment, tag: FragmentTag) = switchFragment(fragment, tag)

    /** The finished generation (or a history opened from the list); the kit shows its success page. */
    open fun onGenerateSuccess(aiHistory: AIHistory?) {}

    final override fun onGenerateSuccess(success: GenerateSuccessEffect) {
        super.onGenerateSuccess(success)
        onGenerateSuccess(success.history)
    }

    /** Back goes through the page stack (the progress page asks first). */
    fun initBaseView() = setupBackPress()

    /** The config page, or the history the screen was opened to show. */
    fun initData() = restorePreview()
}
