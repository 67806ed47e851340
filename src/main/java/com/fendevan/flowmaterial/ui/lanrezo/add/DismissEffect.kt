/*
 * Single-instance AddStyleUiEffect with no data, queued through AddStyleViewState.pendingUiEffect.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

object DismissEffect : AddStyleUiEffect()
