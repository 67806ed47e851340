/*
 * A sealed hierarchy lets a when over ExportException be exhaustive. Only the premium-material
 * case carries data: a material count and the draft.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft

sealed class ExportException: Exception() {
    data class ContainPremiumMaterialException(val materialCount: Int, val draft: Draft) : ExportException()
    object ProjectProtectException : ExportException()
    object PageUnavailableException : ExportException()
    object NetworkUnavailableException : ExportException()
    object ProjectShareLimitException : ExportException()
}
