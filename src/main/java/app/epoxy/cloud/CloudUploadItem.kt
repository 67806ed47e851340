/*
 * Renders one cloud upload row in an Epoxy list: a name, a cover image from a local file, a
 * template badge, and icons, a progress bar and a status text picked by the numeric status. onBind
 * reads the attributes on each bind, keeps the cover's cache key in the view tag, and sends taps
 * on the start, pause and cancel icons to the UploadActionListener.
 */
package app.epoxy.cloud

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.share.binding.DownloadTaskTemplateBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import media.FileUtils
import java.io.File
import com.bumptech.glide.signature.ObjectKey

abstract class CloudUploadItem : ViewBindingEpoxyModelWithHolder<DownloadTaskTemplateBinding>() {
  override fun getDefaultLayout(): Int {
    return R.layout.item_cloud_calbetor_upload
  }

  var progressMax = 0
    private set

  /**
   * Not an Epoxy attribute, so changing only this does not mark the model as changed.
   */
  var useTemplate = false

  @EpoxyAttribute
  var nameBinder: ((TextView) -> Unit)? = null

  @EpoxyAttribute var filePath = ""

  @EpoxyAttribute var progress = 0

  /**
   * DoNotHash keeps a new listener instance from counting as a model change.
   */
  @EpoxyAttribute(DoNotHash)
  var listener: UploadActionListener? = null

  // -1 until set; 1 shows the upload progress, 5 the upload failure
  @EpoxyAttribute var status = -1

  override fun DownloadTaskTemplateBinding.onBind() {
    nameBinder?.invoke(projectName)
    if (useTemplate) {
      useTemplateIcon.visibility = View.VISIBLE
    } else {
      useTemplateIcon.visibility = View.GONE
    }
    // The key is the path plus the last-modified time, e.g. /x/a.jpg modified at 1000 becomes
    // /x/a.jpg_1000, so an edited file gets a new key while a rebind with the same key keeps the
    // image already shown.
    var filePathKey = this@CloudUploadItem.filePath
    if (FileUtils.fileExists(filePathKey)) {
      val file = File(filePathKey)
      filePathKey += "_${file.lastModified()}"
      if (coverImage.tag != filePathKey) {
        // With disk caching off and the key as signature, Glide's memory cache keeps each
        // modification time's picture apart.
        Glide.with(coverImage)
          .load(filePath)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .error(R.drawable.draft_default_bg)
          .placeholder(R.drawable.draft_default_bg)
          .signature(ObjectKey(filePathKey))
          .into(coverImage)
        coverImage.tag = filePathKey
      }
    } else {
      // Cancels any pending load on the recycled view and clears the tag so a later bind with an
      // existing file loads again.
      Glide.with(coverImage).clear(coverImage)
      coverImage.setImageResource(R.drawable.draft_default_bg)
      coverImage.tag = null
    }

    // Only 0, 1, 4 and 5 change views; other values, -1 included, leave them as the previous bind
    // set them.
    when (status) {
      0 -> {
        startIcon.visibility = View.VISIBLE
        cancelIcon.visibility = View.VISIBLE
        pauseIcon.visibility = View.GONE
        downloadProgress.visibility = View.GONE
        taskStatus.visibility = View.GONE
      }
      5 -> {
        startIcon.visibility = View.GONE
        pauseIcon.visibility = View.GONE
        downloadProgress.visibility = View.GONE
        taskStatus.visibility = View.VISIBLE
        taskStatus.setTextColor(Color.parseColor("#F7151A"))
        root.context.run {
          taskStatus.text = getString(R.string.cloud_upload_failed)
        }
      }
      1 -> {
        pauseIcon.visibility = View.VISIBLE
        downloadProgress.visibility = View.VISIBLE
        taskStatus.visibility = View.VISIBLE
        startIcon.visibility = View.GONE
        taskStatus.setTextColor(Color.parseColor("#A4A7B5"))
        root.context.run {
          taskStatus.text = getString(R.string.cloud_uploading)
        }
        downloadProgress.progress = progress
      }
      4 -> {
        startIcon.visibility = View.GONE
        pauseIcon.visibility = View.GONE
        downloadProgress.visibility = View.GONE
      }
      else -> {}
    }

    // Runs after the status branch, so both icons end up hidden for every status.
    startIcon.visibility = View.GONE
    pauseIcon.visibility = View.GONE
    // The listener is read at tap time; while it is null, taps do nothing.
    startIcon.setOnClickListener {
      listener?.onStart()
    }
    pauseIcon.setOnClickListener {
      listener?.onPause()
    }
    cancelIcon.setOnClickListener {
      listener?.onCancel()
    }
  }


  interface UploadActionListener {
    fun onCancel()
    fun onPause()
    fun onStart()
  }
}
