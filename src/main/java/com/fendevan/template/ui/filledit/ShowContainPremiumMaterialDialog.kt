/*
 * A UiEffect carrying a count and a draft, and equal values give equal instances.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft

data class ShowContainPremiumMaterialDialog(val count: Int, val draft: Draft) : UiEffect()
