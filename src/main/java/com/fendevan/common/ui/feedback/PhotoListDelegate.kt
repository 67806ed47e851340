/*
 * Rebuilds the controller's models each time a property delegated to this class is assigned a new
 * photo set.
 */
package com.fendevan.common.ui.feedback

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PhotoListDelegate(initialValue: Set<String>, val controller: UploadPhotoController) :
    ObservableProperty<Set<String>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Set<String>,
        newValue: Set<String>
    ) {
        // Runs on every assignment, even when newValue equals oldValue, because beforeChange is
        // not overridden and so accepts each change.
        controller.requestModelBuild()
    }
}
