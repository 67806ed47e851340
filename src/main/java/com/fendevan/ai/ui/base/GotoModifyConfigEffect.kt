package com.fendevan.ai.ui.base

/**
 * Go back to the kit's settings to change them: the kit screen rebuilds its config page.
 */
data object GotoModifyConfigEffect : BasePendingUIEffect()
