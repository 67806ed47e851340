/*
 * Shows a bottom sheet of actions for a history item and reports the tapped action to a callback
 * supplied by the caller. The companion show() builds the dialog, stores the two visibility flags
 * and the callback in fields, then shows it. onBindingCreated later reads those fields to hide
 * rows and wire the clicks. Each click calls the matching callback method and then dismisses the
 * sheet.
 */
package app.ai.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fendevan.ai.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import ui.binding.HistoryMoreDialogBinding

class AiTabHistoryMoreActionDialog : ViewBindingBottomSheetFragment<HistoryMoreDialogBinding>() {
    public interface ActionCallback {
        fun onSaveToAlbum()

        fun onAddToEditor()

        fun onShare()

        fun onDelete()
    }

    private var showSaveToAlbum = true
    /**
     * When true, this hides share, add-to-editor, the divider and save-to-album, leaving only
     * delete. It overrides showSaveToAlbum.
     */
    private var onlyShowDelete = false
    /**
     * Only show() sets this. If it is null, a tap just dismisses the sheet.
     */
    private var callback: AiTabHistoryMoreActionDialog.ActionCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): HistoryMoreDialogBinding {
        return HistoryMoreDialogBinding.inflate(inflater)
    }

    override fun injectDependencies() {
    }

    override fun onBindingCreated(binding: HistoryMoreDialogBinding, savedInstanceState: Bundle?) {
        binding.tvShare.visibility = if (!this.onlyShowDelete) View.VISIBLE else View.GONE
        binding.tvAddToEditor.visibility = if (!this.onlyShowDelete) View.VISIBLE else View.GONE
        binding.divider.visibility = if (!this.onlyShowDelete) View.VISIBLE else View.GONE
        // Save-to-album needs both flags to agree. For example, showSaveToAlbum true with
        // onlyShowDelete true still hides it.
        binding.tvSaveToAlbum.visibility =
            if (this.showSaveToAlbum && !this.onlyShowDelete) View.VISIBLE else View.GONE
        binding.tvSaveToAlbum.setOnClickListener {
            callback?.onSaveToAlbum()
            dismiss()
        }
        binding.tvAddToEditor.setOnClickListener {
            callback?.onAddToEditor()
            dismiss()
        }
        binding.tvShare.setOnClickListener {
            callback?.onShare()
            dismiss()
        }
        // The delete row is never hidden here, so it is the one action present in every
        // configuration.
        binding.deleteText.setOnClickListener {
            callback?.onDelete()
            dismiss()
        }
    }

    override fun renderBinding(binding: HistoryMoreDialogBinding) {
    }

    companion object {
        public fun show(
            fragmentManager: FragmentManager,
            showSaveToAlbum: Boolean,
            onlyShowDelete: Boolean,
            callback: ActionCallback
        ) {
            val dialog = AiTabHistoryMoreActionDialog()
            dialog.setStyle(1, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            dialog.showSaveToAlbum = showSaveToAlbum
            dialog.onlyShowDelete = onlyShowDelete
            dialog.callback = callback
            dialog.setCancelable(true)
            dialog.show(fragmentManager, "AITabHistoryMoreActionDialog")
        }
    }
}
