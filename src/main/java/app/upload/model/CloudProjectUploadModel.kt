/*
 * Binds one row in the cloud-upload list. It names the project through a caller-supplied
 * initializer, loads a cover keyed by file path and modification time, and sets controls and
 * status text from the numeric status. Start, pause and cancel clicks go to the optional listener.
 * The caller sets the fields before binding, and only this class can change maxProgress.
 */
package app.upload.model

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.cloud.R
import media.FileUtils
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemCloudProjectUploadBinding
import java.io.File
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import app.signature.d

abstract class CloudProjectUploadModel : ViewBindingEpoxyModel<ItemCloudProjectUploadBinding>() {
    var useTemplate: Boolean = false
    var progress: Int = 0
    var maxProgress: Int = 0
        private set
    var callback: UploadActionListener? = null
    var projectNameInit: ((TextView) -> Unit)? = null
    /**
     * The default of -1 matches no status branch, so only the unconditional start and pause hiding
     * applies.
     */
    var status: Int = -1
    var filePath: String = ""

    override fun bindViewBinding(binding: ItemCloudProjectUploadBinding) {
        projectNameInit?.invoke(binding.tvProjectName)
        binding.ivUseTemplate.isVisible = useTemplate
        //use filePath for sign, to make glide load new image when update filepath
        val keySign = Ref.ObjectRef<String>().apply {
            this.element = filePath
        }

        if (FileUtils.fileExists(filePath)) {
            val file = File(filePath)
            // Rewriting the file at the same path changes the key, e.g. "/x/a.jpg" plus
            // lastModified 42 gives "/x/a.jpg_42", so the cover is not served stale from cache.
            keySign.element += "_${file.lastModified()}"
            // The view's tag holds the key of the last load, so rebinding an unchanged file does
            // not restart the image request.
            if (binding.ivCover.tag != keySign.element) {
                Glide.with(binding.ivCover)
                        .load(filePath)
                        .diskCacheStrategy(DiskCacheStrategy.b)
                        .n(R.drawable.draft_default_bg)
                        .g0(R.drawable.draft_default_bg)
                        .signature {
                            updateCacheKey(keySign, it)
                        }
                        .into(binding.ivCover)
                binding.ivCover.setTag(keySign.element)
            }
        } else {
            binding.ivCover.setImageResource(R.drawable.draft_default_bg)
            // Clearing the tag makes a later bind, after the file appears, always differ from it
            // and start a load.
            binding.ivCover.setTag(null)
        }
        // Status 0 shows cancel only, 1 shows uploading with progress in grey, 4 hides the
        // controls and 5 shows the failure text in red.
        if (status == 0) {
            binding.ivStart.isVisible = true
            binding.ivCancel.isVisible = true
            binding.tvTaskStatus.isGone = true
            binding.ivPause.isGone = true
            binding.pbDownload.isGone = true
        } else if (status == 1) {
            binding.ivPause.isVisible = true
            binding.pbDownload.isVisible = true
            binding.tvTaskStatus.isVisible = true
            binding.ivStart.isGone = true
            binding.tvTaskStatus.setTextColor(Color.parseColor("#A4A7B5"))
            binding.tvTaskStatus.text = binding.root.context.getString(R.string.cloud_uploading)
            binding.pbDownload.progress = progress
        } else if (status == 4) {
            binding.ivStart.isGone = true
            binding.ivPause.isGone = true
            binding.pbDownload.isGone = true
        } else if (status == 5) {
            binding.tvTaskStatus.isVisible = true
            binding.ivStart.isGone = true
            binding.ivPause.isGone = true
            binding.pbDownload.isGone = true
            binding.tvTaskStatus.setTextColor(Color.parseColor("#F7151A"))
            binding.tvTaskStatus.text = binding.root.context.getString(R.string.cloud_upload_failed)
        }
        // Start and pause buttons are always hidden
        binding.ivStart.isGone = true
        binding.ivPause.isGone = true
        // Listeners are set again on each bind, so clicks go to whatever callback the model holds
        // at that moment.
        binding.ivStart.setOnClickListener {
            onStartClick(it)
        }
        binding.ivPause.setOnClickListener {
            onPauseClick(it)
        }
        binding.ivCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun updateCacheKey(keySign: Ref.ObjectRef<String>, it: MessageDigest) {
        d(keySign.element)
    }

    private fun onStartClick(view: View) {
        callback?.onStart()
    }

    private fun onPauseClick(view: View) {
        callback?.onPause()
    }

    private fun onCancelClick(view: View) {
        callback?.onCancel()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_cloud_calbetor_upload
    }

    interface UploadActionListener {
        fun onPause()
        fun onStart()
        fun onCancel()
    }
}
