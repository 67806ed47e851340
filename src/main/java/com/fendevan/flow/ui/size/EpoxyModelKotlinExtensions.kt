package com.fendevan.flow.ui.size

import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's Kotlin builders for this package's generated models (generated shape): each adds a new
 * model to the controller after running the initializer on it.
 */
inline fun ModelCollector.clickable(modelInitializer: CustomSizeModelBuilder.() -> Unit) {
    add(CustomSizeModel().apply { modelInitializer() })
}

inline fun ModelCollector.titleText(modelInitializer: CategoryTitleModelBuilder.() -> Unit) {
    add(CategoryTitleModel().apply { modelInitializer() })
}

inline fun ModelCollector.specification(modelInitializer: SpecificationModelBuilder.() -> Unit) {
    add(SpecificationModel2().apply { modelInitializer() })
}

inline fun ModelCollector.feedbackPrompt(modelInitializer: CreatorEmptyModelBuilder.() -> Unit) {
    add(CreatorEmptyModel().apply { modelInitializer() })
}
