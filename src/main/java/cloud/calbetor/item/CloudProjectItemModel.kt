/*
 * Binds one cloud project row in an Epoxy list: its title, an optional leading image drawable, the
 * cover, the download progress and the task controls. The caller sets the public fields before
 * binding. downloadStatus picks which of the start, pause and cancel buttons, the status text and
 * the progress bar are visible, and taps on them go to listener. context is lateinit and the Glide
 * cover load reads it, so it must be set before a row with a project is bound.
 */
package cloud.calbetor.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import cloudbinding.CloudProjectItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.cloud.R
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.glide2.UrlModel
import headers.RequestHeaders

abstract class CloudProjectItemModel : ViewBindingEpoxyModel<CloudProjectItemBinding>() {

    var hasImage = false

    var project: CloudProjectDetail? = null

    lateinit var context: Context

    var progress = 0

    var count = 0

    var listener: DownloadActionListener? = null

    var timestamp = 0L

    var label = ""

    var statusText = ""

    /**
     * The default of -1 matches no branch, so visibility stays as the recycled view left it.
     */
    var downloadStatus = -1

    /**
     * Callbacks for the start, pause and cancel buttons. onStart also fires on row taps.
     */
    interface DownloadActionListener {
        fun onStart()

        fun onPause()

        fun onCancel()
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun bindViewBinding(view: CloudProjectItemBinding) {
        project?.let { project ->
            view.tvTitle.text = project.title
            // Resource 0 clears the left drawable, so a recycled row that showed an image loses
            // it.
            val drawResId = if (hasImage) {
                R.drawable.frv_draft_list_with_image_template
            } else {
                0
            }
            view.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawResId, 0, 0, 0)
            // Statuses 0 and 4 hide every task control, and 4 also blocks the row tap. Status 1
            // shows pause, while 2 and 5 show start. Only 5 hides the progress bar.
            when (downloadStatus) {
                0 -> {
                    view.ivPause.isVisible = false
                    view.ivCancel.isVisible = false
                    view.tvTaskStatus.isVisible = false
                    view.ivStart.isVisible = false
                    view.pbDownload.isVisible = false
                }
                2 -> {
                    view.ivStart.isVisible = true
                    view.ivCancel.isVisible = true
                    view.tvTaskStatus.isVisible = true
                    view.pbDownload.isVisible = true
                    view.ivPause.isVisible = false
                    view.tvTaskStatus.setTextColor(Color.parseColor("#A4A7B5"))
                    view.tvTaskStatus.text = view.root.context.getString(R.string.cloud_downloading)
                }
                1 -> {
                    view.ivPause.isVisible = true
                    view.ivCancel.isVisible = true
                    view.tvTaskStatus.isVisible = true
                    view.pbDownload.isVisible = true
                    view.ivStart.isVisible = false
                    view.tvTaskStatus.setTextColor(Color.parseColor("#A4A7B5"))
                    view.tvTaskStatus.text = view.root.context.getString(R.string.exo_download_downloading)
                }
                4 -> {
                    view.tvTaskStatus.isVisible = false
                    view.pbDownload.isVisible = false
                    view.ivStart.isVisible = false
                    view.ivPause.isVisible = false
                    view.ivCancel.isVisible = false
                }
                5 -> {
                    view.ivStart.isVisible = true
                    view.ivCancel.isVisible = true
                    view.tvTaskStatus.isVisible = true
                    view.pbDownload.isVisible = false
                    view.ivPause.isVisible = false
                    view.tvTaskStatus.setTextColor(Color.parseColor("#F7151A"))
                    view.tvTaskStatus.text = view.root.context.getString(R.string.cloud_download_failed)
                }
            }
            view.root.setOnClickListener {
                // status 4 ignores clicks on the item
                if (downloadStatus == 4) return@setOnClickListener
                // Any other status, including -1, starts the task. With a null listener the tap
                // does nothing.
                listener?.onStart()
            }
            view.ivStart.setOnClickListener {
                listener?.onStart()
            }
            view.ivPause.setOnClickListener {
                listener?.onPause()
            }
            view.ivCancel.setOnClickListener {
                listener?.onCancel()
            }

            // Uses the context field rather than the view's context.
            Glide.with(context)
                .load(
                    UrlModel(
                        project.coverImgUrl,
                        RequestHeaders.Builder()
                            .addHeader("cookie", "/material")
                            .build()
                    )
                )
                .g0(R.drawable.draft_default_bg)
                .n(R.drawable.draft_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .into(view.ivCover)
        }
        // Set outside the let, so the bar takes the progress value even when project is null.
        view.pbDownload.progress = progress
    }

    override fun getDefaultLayout(): Int = R.layout.item_cloud_calbetor
}
