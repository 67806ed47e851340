/*
 * Empty view delegate whose protected constructor passes null to its base.
 */
package com.fendevan.editorwidget.color.delegate

import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class ColorPickerNotAddColorViewDelegate protected constructor() :
    BaseMvRxViewDelegate(null)
