/*
 * Epoxy model that binds no data and only inflates the model divider layout; Epoxy generates its
 * concrete subclass.
 */
package com.fendevan.ai.ui.aimodel

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R

@EpoxyModelClass
abstract class AIModelDividerModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_model_divider
    }
}
