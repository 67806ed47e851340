/*
 * Opens the template editor or the preview screen from an activity.
 */
package com.fendevan.template.component.service

import android.app.Activity

interface TemplateNavigator {
    fun openEditor(activity: Activity, id: String)
    fun openPreview(activity: Activity, id: String, uuid: String, title: String, index: Int)
}
