package app.epoxy.cloud

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.share.binding.DownloadTaskTemplateBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.h_2
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import media.FileUtils
import java.io.File
import u0.d_2

abstract class CloudUploadItem : ViewBindingEpoxyModelWithHolder<DownloadTaskTemplateBinding>() {
  override fun getDefaultLayout(): Int {
    return R.layout.item_cloud_calbetor_upload
  }

  var progressMax = 0
    private set

  /**
   * This field is not an EpoxyAttribute, so changing it alone does not mark the model changed.
   */
  var useTemplate = false

  @EpoxyAttribute
  var nameBinder: ((TextView) -> Unit)? = null

  @EpoxyAttribute var filePath = ""

  @EpoxyAttribute var progress = 0

  /**
   * DoNotHash leaves the listener out of the model hash, so a new listener instance alone does not
   * cause a rebind.
   */
  @EpoxyAttribute(DoNotHash)
  var listener: UploadActionListener? = null

  // -1 until set; 1 shows the upload progress, 5 the upload failure
  @EpoxyAttribute var status = -1

  override fun DownloadTaskTemplateBinding.onBind() {
    nameBinder?.invoke(tvProjectName)
    if (useTemplate) {
      ivUseTemplate.visibility = View.VISIBLE
    } else {
      ivUseTemplate.visibility = View.GONE
    }
    // The cache key adds the file's last-modified time, e.g. "/d/p.jpg" becomes
    // "/d/p.jpg_1700000000000". A rewritten file then gets a new key and reloads.
    var filePathKey = this@CloudUploadItem.filePath
    if (FileUtils.fileExists(filePathKey)) {
      val file = File(filePathKey)
      filePathKey += "_${file.lastModified()}"
      // The tag holds the key of the last load, so rebinding an unchanged file skips the reload.
      if (coverImage.tag != filePathKey) {
        b_2.u(coverImage)
          .x(filePath)
          .j(h_2.b)
          .m(R.drawable.draft_default_bg)
          .b0(R.drawable.draft_default_bg)
          .l0 { d_2(filePathKey) }
          .M0(coverImage)
        coverImage.tag = filePathKey
      }
    } else {
      coverImage.setImageResource(R.drawable.draft_default_bg)
    }

    // Statuses other than 0, 1, 4 and 5 leave these views as a recycled holder last set them.
    when (status) {
      0 -> {
        ivStart.visibility = View.VISIBLE
        ivCancel.visibility = View.VISIBLE
        ivPause.visibility = View.GONE
        pbDownload.visibility = View.GONE
        tvTaskStatus.visibility = View.GONE
      }
      5 -> {
        ivStart.visibility = View.GONE
        ivPause.visibility = View.GONE
        pbDownload.visibility = View.GONE
        tvTaskStatus.visibility = View.VISIBLE
        tvTaskStatus.setTextColor(Color.parseColor("#F7151A"))
        root.context.run {
          tvTaskStatus.text = getString(R.string.cloud_upload_failed)
        }
      }
      1 -> {
        ivPause.visibility = View.VISIBLE
        pbDownload.visibility = View.VISIBLE
        tvTaskStatus.visibility = View.VISIBLE
        ivStart.visibility = View.GONE
        tvTaskStatus.setTextColor(Color.parseColor("#A4A7B5"))
        root.context.run {
          tvTaskStatus.text = getString(R.string.cloud_uploading)
        }
        pbDownload.progress = progress
      }
      4 -> {
        ivStart.visibility = View.GONE
        ivPause.visibility = View.GONE
        pbDownload.visibility = View.GONE
      }
      else -> {}
    }

    ivStart.visibility = View.GONE
    ivPause.visibility = View.GONE
    ivStart.setOnClickListener {
      listener?.onStart()
    }
    ivPause.setOnClickListener {
      listener?.onPause()
    }
    ivCancel.setOnClickListener {
      listener?.onCancel()
    }
  }


  interface UploadActionListener {
    fun onCancel()
    fun onPause()
    fun onStart()
  }
}
