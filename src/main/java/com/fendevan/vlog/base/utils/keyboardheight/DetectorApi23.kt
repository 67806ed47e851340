/*
 * Open subclass for API 23 and above, adding no members to BaseDetector.
 */
package com.fendevan.vlog.base.utils.keyboardheight

import androidx.annotation.RequiresApi

@RequiresApi(23)
internal open class DetectorApi23 : BaseDetector()
