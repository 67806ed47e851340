/*
 * Two screens of the AI asset flow: asset selection and guideline.
 */
package com.fendevan.template.ui.aiasset

enum class AIAssetNavigation {
    ASSET_SELECTION,
    GUIDELINE,
}
