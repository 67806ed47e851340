/*
 * Lazily creates a FontOldElegantNameHelper in a shared reference, leaving any existing instance
 * untouched, so repeated calls create it once.
 */
package com.fendevan.videogenerator.font

import elegantname.FontOldElegantNameHelper
import kotlin.jvm.internal.Ref

class OldElegantNameHelperInitializer(
    private val fontOldElegantNameHelper: Ref.ObjectRef<FontOldElegantNameHelper?>
) : Function0<Unit> {
    override fun invoke() {
        if (fontOldElegantNameHelper.element == null) {
            fontOldElegantNameHelper.element = FontOldElegantNameHelper()
        }
    }
}
