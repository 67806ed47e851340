/*
 * Binds one cloud project row in an Epoxy list: onBind fills the title and cover from
 * projectDetail, picks the visible download controls from the integer downloadState and sets the
 * progress bar. Row and icon taps go to the one ItemActionListener, so the host decides what each
 * action does. The lateinit context must be assigned before any bind with a non-null
 * projectDetail, because Glide reads it there.
 */
package app.cloud2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import app.glide2.AuthenticatedUrl
import com.bumptech.glide.load.model.LazyHeaders
import app.share.binding.DownloadTaskBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.cloud.R
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class CloudProjectItem : ViewBindingEpoxyModelWithHolder<DownloadTaskBinding>() {

    /**
     * When null, onBind skips the title, controls, listeners and cover, and only updates the
     * progress bar.
     */
    @EpoxyAttribute
    var projectDetail: CloudProjectDetail? = null

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    var progress: Int = 0

    @EpoxyAttribute
    var message: String = ""

    @EpoxyAttribute
    var totalSize: Int = 0

    @EpoxyAttribute
    var actionListener: ItemActionListener? = null

    @EpoxyAttribute
    var lastUpdated: Long = 0

    /**
     * The default -1 matches no branch of the when in onBind, so a recycled view keeps the
     * controls it showed before.
     */
    @EpoxyAttribute
    var downloadState: Int = -1

    @EpoxyAttribute
    var withImage = false

    @EpoxyAttribute
    var tag: String = ""

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun DownloadTaskBinding.onBind() {
        projectDetail?.let {
            projectName.text = it.title
            // A 0 means no drawable on that side, so when withImage is false any left icon from an
            // earlier bind of this view is cleared.
            projectName.setCompoundDrawablesWithIntrinsicBounds(
                if (withImage) {
                    R.drawable.frv_draft_list_with_image_template
                } else 0, 0, 0, 0
            )

            // Which controls are shown depends on the download state code; other codes leave the views as they are
            when (downloadState) {
                1 -> {
                    pauseIcon.visibility = View.VISIBLE
                    cancelIcon.visibility = View.VISIBLE
                    taskStatus.visibility = View.VISIBLE
                    downloadProgress.visibility = View.VISIBLE
                    startIcon.visibility = View.GONE
                    taskStatus.setTextColor(Color.parseColor("#A4A7B5"))
                    taskStatus.text = root.context.getString(R.string.exo_download_downloading)
                }
                2 -> {
                    startIcon.visibility = View.VISIBLE
                    cancelIcon.visibility = View.VISIBLE
                    taskStatus.visibility = View.VISIBLE
                    downloadProgress.visibility = View.VISIBLE
                    pauseIcon.visibility = View.GONE
                    taskStatus.setTextColor(Color.parseColor("#A4A7B5"))
                    taskStatus.text = root.context.getString(R.string.cloud_downloading)
                }

                5 -> {
                    startIcon.visibility = View.VISIBLE
                    cancelIcon.visibility = View.VISIBLE
                    taskStatus.visibility = View.VISIBLE
                    downloadProgress.visibility = View.GONE
                    pauseIcon.visibility = View.GONE
                    taskStatus.setTextColor(Color.parseColor("#F7151A"))
                    taskStatus.text = root.context.getString(R.string.cloud_download_failed)
                }

                // Codes 4 and 0 hide every control and the status text; they differ only in how a
                // row tap is handled below.
                4 -> {
                    taskStatus.visibility = View.GONE
                    downloadProgress.visibility = View.GONE
                    startIcon.visibility = View.GONE
                    pauseIcon.visibility = View.GONE
                    cancelIcon.visibility = View.GONE
                }
                0 -> {
                    pauseIcon.visibility = View.GONE
                    cancelIcon.visibility = View.GONE
                    taskStatus.visibility = View.GONE
                    startIcon.visibility = View.GONE
                    downloadProgress.visibility = View.GONE
                }
            }

            // Any state but 4, such as 0 or 5, makes a row tap call onStart, while state 4 ignores
            // it; the icons below have no such check.
            root.setOnClickListener {
                if (downloadState == 4)
                    return@setOnClickListener
                actionListener?.onStart()
            }
            // Listeners are reset on each bind, so a recycled view reports to the listener of the
            // last model bound to it with a project.
            startIcon.setOnClickListener {
                actionListener?.onStart()
            }
            pauseIcon.setOnClickListener {
                actionListener?.onPause()
            }
            cancelIcon.setOnClickListener {
                actionListener?.onCancel()
            }

            // Placeholder and error use the same drawable, so a cover that fails to load looks the
            // same as one still loading.
            val url = AuthenticatedUrl(it.coverImgUrl, LazyHeaders.Builder().addHeader("cookie", "/material").build())
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.draft_default_bg)
                .error(R.drawable.draft_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverImage)
        }

        // This is set outside the let, so progress applies even without projectDetail; the bar's
        // visibility still comes only from the when above.
        downloadProgress.progress = progress
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_cloud_calbetor
    }

    interface ItemActionListener {
        fun onStart()
        fun onPause()
        fun onCancel()
    }
}
