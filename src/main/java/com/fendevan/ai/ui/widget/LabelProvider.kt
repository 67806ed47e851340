/*
 * Contract for anything that can supply a display label, possibly null.
 */
package com.fendevan.ai.ui.widget

interface LabelProvider {
    fun getLabel(): String?
}
