package com.fendevan.common.ui.feedback

import com.airbnb.epoxy.ModelCollector

/** Epoxy's generated DSL for UploadPhotoModel: builds one model and adds it to the controller. */
inline fun ModelCollector.uploadPhoto(modelInitializer: UploadPhotoModelBuilder.() -> Unit) {
    add(UploadPhotoModel_().apply { modelInitializer() })
}
