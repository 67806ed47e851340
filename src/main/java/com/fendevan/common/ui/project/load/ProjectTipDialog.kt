/*
 * Bottom sheet dialog showing an inflated layout on a transparent container, dismissed by tapping
 * its close view.
 */
package com.fendevan.common.ui.project.load

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.CustomBottomSheetDialog
import app.binding2.FragmentShaderFilter

class ProjectTipDialog(
    context: Context
) : CustomBottomSheetDialog(context) {

    private val binding = FragmentShaderFilter.inflate(layoutInflater)

    init {
        setupListeners()
        // Must precede the parent cast below: the root has no parent until set as content.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupListeners() {
        binding.tvClose.setOnClickListener {
            dismiss()
        }
    }
}
