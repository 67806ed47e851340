/*
 * Epoxy controller that shows one GradientColorModel per gradient. It marks the entry equal to
 * selectedGradientColor and passes enableSelect to every model. Changing colors,
 * selectedGradientColor or enableSelect schedules a rebuild.
 */
package com.fendevan.editorwidget.background

import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class GradientColorController : BaseEpoxyController() {

    var colors by Delegates.observable<List<BackgroundGradientColor>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedGradientColor by Delegates.observable<BackgroundGradientColor?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var enableSelect by Delegates.observable(true) { _, _, _ ->
        requestModelBuild()
    }

    var callback: GradientColorCallback? = null
    override fun buildModels() {
        // Models are keyed by list index, and selection is matched by equality, so a list holding
        // equal gradients marks every copy as selected.
        colors.forEachIndexed { index, color ->
            add(
                GradientColorModel()
                    .id(index)
                    .gradientColor(color)
                    .hasSelected(selectedGradientColor == color)
                    .onClickAction {
                        // The tapped gradient is stored before the callback is notified, so the
                        // list already shows it as selected.
                        selectedGradientColor = color
                        requestModelBuild()
                        callback?.onGradientSelected(color)
                    }
                    .enableSelect(enableSelect)
            )
        }
    }

    override fun onClear() {
        callback = null
    }

    interface GradientColorCallback {
        fun onGradientSelected(gradientColor: BackgroundGradientColor)
    }
}
