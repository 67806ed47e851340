/*
 * Binds one Advertising item per banner page. It paints the page root with the item's hex color,
 * loads the item's media through Glide at a size scaled by dpiRate, and passes image clicks to the
 * listener with the item's link. The owner must assign dpiRate before the first bind, because
 * reading an unassigned notNull delegate throws.
 */
package advertising

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fendevan.common.model.Advertising
import com.fendevan.template.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlin.properties.Delegates

class AdvertisingBannerAdapter : BaseBannerAdapter<Advertising>() {
    var dpiRate: Float by Delegates.notNull()
    private var onItemClickListener: AdvertisingBannerModel.BannerCallback? = null
    lateinit var context: Context

    override fun bindData(
        holder: BaseViewHolder<Advertising>,
        advertising: Advertising?,
        position: Int,
        pageSize: Int,
    ) {
        val ivAdvertising: ImageView = holder.findViewById(R.id.ivAdvertising)
        val root: View = holder.findViewById(R.id.root)

        advertising?.let {
            root.setBackgroundColor(
                Color.parseColor(
                    "#${it.background_color}"
                )
            )
            // size holds unscaled dimensions, so a width of 320 with a dpiRate of 3.0 requests the
            // image at 960 pixels; size must be non-null here.
            val width = (it.size!!.width * dpiRate).toInt()
            val height = (it.size!!.height * dpiRate).toInt()

            Glide.with(holder.itemView.context)
                .load(advertising.media)
                .override(width, height)
                .into(ivAdvertising)

            ivAdvertising.setOnClickListener { _ ->
                onItemClickListener?.onAdClick(it.link)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_layout
    }

    fun setOnItemClickListener(callback: AdvertisingBannerModel.BannerCallback?) {
        onItemClickListener = callback
    }
}
