/*
 * Declares a delegate that only a subclass can construct; it passes null to the base.
 */
package com.fendevan.flow.ui.editor.functional.subtitle

import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class SubtitleChangeAllFontViewDelegate protected constructor() : BaseMvRxViewDelegate(null)
