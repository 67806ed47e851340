/*
 * Draws one cloud draft as a list row. onBind fills in the name and upload label, picks which of
 * the badge frame, icon and progress ring to show from downloadState and downloadFinished, wires
 * the clicks and shows the cover. Unlike the grid cell, a root tap on a failed, unfinished
 * download calls onDownloadClick, the ivRetry icon calls onRetryClick, and an empty coverUrl skips
 * Glide.
 */
package app.draft.cloud

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.glide2.AuthenticatedUrl
import app.share.binding.DraftCloudListItemBinding
import app.cloud2.CloudDateFormatter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class DraftCloudListItem : ViewBindingEpoxyModelWithHolder<DraftCloudListItemBinding>() {

    /**
     * Attribute fields feed Epoxy's change detection, and the DoNotHash lambdas below are left out
     * so that rebuilt callbacks do not force a rebind.
     */
    @EpoxyAttribute
    var coverUrl: String = ""

    @EpoxyAttribute
    var draftName: String = ""

    @EpoxyAttribute
    var createdTime: Long = 0

    @EpoxyAttribute
    var downloadState: Int = -1

    @EpoxyAttribute
    var downloadFinished = false

    @EpoxyAttribute
    var progress: Int = 0

    @EpoxyAttribute(DoNotHash)
    var onRetryClick: (() -> Unit)? = null

    @EpoxyAttribute(DoNotHash)
    var onDownloadClick: (() -> Unit)? = null

    @EpoxyAttribute(DoNotHash)
    var onContentClick: (() -> Unit)? = null

    // The more button opens the project's action sheet (rename, share link, download, delete).
    @EpoxyAttribute(DoNotHash)
    var onMoreClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.draft_cloud_list_item_list

    private fun onRootClick(view: View) {
        // For example, state 4 with downloadFinished false calls onDownloadClick, while state 4
        // with it true, or state 1, opens the content.
        if (downloadState == 4 && !downloadFinished) {
            // 本地没下载过失败了要重试
            onDownloadClick?.invoke()
        } else {
            onContentClick?.invoke()
        }
    }

    private fun onIconClick(view: View) {
        // 云上草稿列表模式的重试按钮
        onRetryClick?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun DraftCloudListItemBinding.onBind() {
        tvDraftName.text = draftName
        // createdTime is passed to CloudDateFormatter unchanged, including the default 0.
        tvCreatedTime.text = CloudDateFormatter.getUploadLabel(root.context, createdTime)

        when (downloadState) {
            // 下载失败
            4 -> {
                // When downloadFinished is false, a failure hides the badge and taps go to the
                // root handler; when it is true, only the download icon stays.
                flDownload.visibility = if (downloadFinished) View.VISIBLE else View.GONE
                ivDownload.visibility = if (downloadFinished) View.VISIBLE else View.GONE
                pbDownloading.visibility = View.GONE
            }
            // 下载中
            1 -> {
                flDownload.visibility = View.VISIBLE
                pbDownloading.visibility = View.VISIBLE
                pbDownloading.progress = progress
                ivDownload.visibility = View.GONE
            }
            else -> {
                flDownload.visibility = View.VISIBLE
                pbDownloading.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
            }
        }
        // Listeners are reset on each bind because other models reuse this row's binding.
        root.setOnClickListener(this@DraftCloudListItem::onRootClick)
        ivRetry.setOnClickListener(this@DraftCloudListItem::onIconClick)
        ivMore.setOnClickListener { onMoreClick?.invoke() }
        // An empty coverUrl sets the default drawable directly without starting a request. Glide's
        // placeholder and error use the same drawable, so a failed load also ends on it.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(root.context)
                .load(
                    AuthenticatedUrl(
                        coverUrl,
                        LazyHeaders.Builder()
                            .addHeader("cookie", "/material")
                            .build()
                    )
                )
                .placeholder(R.drawable.draft_default_bg)
                .error(R.drawable.draft_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover)
        } else {
            ivCover.setImageResource(R.drawable.draft_default_bg)
        }
    }
}
