/*
 * Emits a BreakRemoveBg effect from two shared references. The paths are read when the update
 * runs, not when it is built, so later writes to either reference are picked up.
 */
package com.fendevan.common.ui.bgremove

import kotlin.jvm.internal.Ref

class BreakRemoveBgUpdate(
    private val oldImageRemoveBgPath: Ref.ObjectRef<String>,
    private val oldImageRemoveBgMaskPath: Ref.ObjectRef<String>,
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState {
        return it.copy(
            uiEffect = BreakRemoveBg(
                oldImageRemoveBgPath.element,
                oldImageRemoveBgMaskPath.element
            )
        )
    }
}
