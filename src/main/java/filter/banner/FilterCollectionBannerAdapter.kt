/*
 * Fills each banner page from the item_banner layout with one FilterCollection: its cover image,
 * name and description. The cover loads through Glide with a center crop and one placeholder shown
 * both while loading and on error. A tap on the image passes the collection's uniqueId, name and
 * description to the listener. The listener is read when the tap happens, so setting or replacing
 * it after binding still takes effect, and a null listener ignores taps.
 */
package filter.banner

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.filter.manage.ui.discover.controller.FilterBannerModel.OnCollectionSelectedListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class FilterCollectionBannerAdapter : BaseBannerAdapter<FilterCollection>() {
    private var listener: OnCollectionSelectedListener? = null

    fun setListener(listener: OnCollectionSelectedListener?) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_banner

    /**
     * When data is null, the views keep whatever text, image and click listener they had before.
     */
    override fun bindData(holder: BaseViewHolder<FilterCollection>, data: FilterCollection?, position: Int, pageSize: Int) {
        val ivImage: ImageView = holder.findViewById(R.id.ivBannerImage)
        val tvTitle: TextView = holder.findViewById(R.id.tvTitle)
        val tvDescription: TextView = holder.findViewById(R.id.tvDescription)

        data?.let {
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. With
            // skipMemoryCache(false), the memory cache stays in use.
            Glide.with(ivImage.context)
                .load(it.coverUrl)
                .placeholder(R.drawable.ic_common_defaut_placeholder)
                .error(R.drawable.ic_common_defaut_placeholder)
                .transform(CenterCrop())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImage)

            tvTitle.text = it.name
            tvDescription.text = it.description
            // Inside this lambda, it is the FilterCollection captured at bind time, not the
            // clicked view.
            ivImage.setOnClickListener { _ ->
                listener?.onCollectionSelected(it.uniqueId, it.name, it.description)
            }
        }
    }
}
