/*
 * Shows a non-cancelable bottom sheet that reports download progress as a circular bar plus a
 * percentage label and hands the close tap to a caller-supplied callback. Build it with create(),
 * which sets the style, the callback and the cancelable flag before it is shown.
 */
package com.fendevan.template.ui.share.download

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fendevan.videogenerator.widget.CircleProgressBar
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.template.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ext.dpToPixelsInt

class DownloadTemplateDialogFragment : BottomSheetDialogFragment() {
  /**
   * Set only through create(); the close icon invokes it, and the fragment never dismisses itself,
   * so the callback has to dismiss the sheet.
   */
  private var cancelCallback: (() -> Unit)? = null
  private var progressText: TextView? = null
  private var progressView: CircleProgressBar? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_download_template, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Fixes the sheet at 236 dp converted to pixels; the cast assumes the dialog built for this
    // fragment is a BottomSheetDialog.
    BottomSheetHelper.setSheetHeight(dialog as BottomSheetDialog, 236.dpToPixelsInt())
    view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
      cancelCallback?.invoke()
    }
    // Both views stay null until this point, so updateProgress calls made earlier are silently
    // ignored.
    progressText = view.findViewById(R.id.tvProgress)
    progressView = view.findViewById(R.id.pbDownloading)
  }

  @SuppressLint("SetTextI18n")
  fun updateProgress(progress: Int) {
    progressView?.setProgress(progress)
    progressText?.text = "$progress%"
  }

  companion object {
    fun create(cancelCallback: () -> Unit): DownloadTemplateDialogFragment {
      val fragment = DownloadTemplateDialogFragment()
      fragment.setStyle(
        DialogFragment.STYLE_NO_TITLE,
        com.fendevan.common.R.style.Material_Theme_NoWiredStrapInNavigationBar
      )
      // Turning off cancel means back press and outside touches do not close the sheet, leaving
      // the close icon as the way out.
      fragment.setCancelable(false)
      fragment.cancelCallback = cancelCallback
      return fragment
    }
  }
}
