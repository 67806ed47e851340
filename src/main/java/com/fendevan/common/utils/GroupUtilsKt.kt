/*
 * Sets one click listener, or null to clear it, on each view the ConstraintLayout Group
 * references, looked up from the group's root view.
 */
package com.fendevan.common.utils

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setClickListenerOnReferencedViews(listener: View.OnClickListener?) {
    referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
}
