/*
 * A PreviewState subclass with no constructor parameters and a computed userSampleInfo property.
 */
package com.fendevan.template.ui.preview

import com.fendevan.common.model.UserSampleInfo

class UserSampleState(
) : PreviewState() {
    val userSampleInfo: UserSampleInfo
        get() = throw NullPointerException()
}
