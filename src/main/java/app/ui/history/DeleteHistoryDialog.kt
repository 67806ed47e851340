/*
 * Bottom sheet offering two actions on a history item, save to album and delete; each runs its
 * callback and then closes the sheet. The companion show function builds the dialog and sets the
 * visibility flag and both callbacks on the instance. Only then does it show the dialog, because
 * onBindingCreated reads those fields when the view is built.
 */
package app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.ai.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import ui.binding.DeleteHistoryBinding

class DeleteHistoryDialog : ViewBindingBottomSheetFragment<DeleteHistoryBinding>() {

  /**
   * These are plain fields, not fragment arguments, so they hold only for the instance built by
   * show.
   */
  private var onSaveToAlbumCallback: (() -> Unit)? = null
  private var onDeleteCallback: (() -> Unit)? = null
  private var showSaveToAlbum = true

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): DeleteHistoryBinding {
    return DeleteHistoryBinding.inflate(inflater)
  }

  override fun renderBinding(binding: DeleteHistoryBinding) {
  }

  override fun onBindingCreated(binding: DeleteHistoryBinding, savedInstanceState: Bundle?) {
    binding.llSaveToAlbum.visibility = if (showSaveToAlbum) View.VISIBLE else View.GONE
    binding.llSaveToAlbum.setOnClickListener {
      // A null callback is allowed; the click then only dismisses.
      onSaveToAlbumCallback?.invoke()
      dismiss()
    }
    binding.llDelete.setOnClickListener {
      onDeleteCallback?.invoke()
      dismiss()
    }
  }

  override fun injectDependencies() {
  }

  companion object {
    fun show(
      fragmentManager: FragmentManager,
      showSaveToAlbum: Boolean,
      saveToAlbumClick: (() -> Unit)?,
      deleteCallback: (() -> Unit)?
    ) {
      val dialog = DeleteHistoryDialog()
      dialog.setStyle(
        DialogFragment.STYLE_NO_TITLE,
        R.style.Material_Theme_NoWiredStrapInNavigationBar
      )
      dialog.setCancelable(true)
      dialog.showSaveToAlbum = showSaveToAlbum
      dialog.onSaveToAlbumCallback = saveToAlbumClick
      dialog.onDeleteCallback = deleteCallback
      dialog.show(fragmentManager, "DeleteHistoryDialog")
    }
  }
}
