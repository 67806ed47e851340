package com.fendevan.common.ui.project.share.select

import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's Kotlin builders for this package's generated models (generated shape): each adds a new
 * model to the controller after running the initializer on its builder.
 */
inline fun ModelCollector.headerModel(modelInitializer: HeaderModelBuilder.() -> Unit) {
    add(HeaderModel().apply { modelInitializer() })
}

inline fun ModelCollector.footageModel(modelInitializer: FootageModelBuilder.() -> Unit) {
    add(FootageModel2().apply { modelInitializer() })
}
