/*
 * Sets one click listener, or clears it with null, on every view the Group references, looking
 * each id up from rootView.
 */
package com.fendevan.common.utils

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setClickListenerOnReferences(listener: View.OnClickListener?) {
  referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
}
