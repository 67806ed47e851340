/*
 * Keeps the resize selection in ResizeState and updates it only through selectSpecification. The
 * companion object is the Mavericks factory, and it takes its view model factories from the
 * application instance. The init block calls initEffects while the view model is being built.
 */
package com.fendevan.flow.ui.editor.setting.resize

import app.common.CommonApplication
import android.content.Context
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

class ResizeViewModel(
    initialState: ResizeState,
    private val context: Context,
) : UiEffectViewModel<ResizeState>(initialState) {
    init {
        initEffects()
    }

    companion object :
        DaggerMvRxViewModelFactory<ResizeViewModel, ResizeState>(
            ResizeViewModel::class.java,
            {
                CommonApplication.instance.viewModelFactories
            })

    fun selectSpecification(specification: TemplateSpecification?, isSelectCustomSize: Boolean) {
        setState {
            // Both fields are replaced together, so a null specification clears the selection in
            // the same update as the custom-size flag.
            copy(
                isSelectCustomSize = isSelectCustomSize,
                selectTemplateSpecification = specification
            )
        }
    }
}
