/*
 * Feeds an endlessly scrolling carousel of feature cards. A huge item count and a modulo on the
 * position cycle through mData. Each card shows a Glide-loaded drawable, a title and, when
 * present, a description. Views are inflated from item_pro_feature with mContext and the parent,
 * without attaching to it.
 */
package feature

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseViewHolder
import com.fendevan.flow.R

internal class FeatureAdapter(
    private val mContext: Context,
    private val mData: List<FeatureBean>
) : RecyclerView.Adapter<BaseViewHolder>() {

    data class FeatureBean(
        @DrawableRes
        val featureRes: Int,
        val featureTitle: String,
        val featureDescription: String
    )

    // Endless carousel: positions wrap around the item list
    override fun getItemCount(): Int {
        /**
         * With Int.MAX_VALUE positions the list has no reachable end; onBindViewHolder maps each
         * position back into mData.
         */
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Position 7 with three items binds item 1. An empty mData makes the modulo divide by
        // zero.
        val item = mData[position % mData.size]

        val ivFeature = holder.getView<ImageView>(R.id.ivFeature)
        // DiskCacheStrategy.ALL lets Glide reuse decoded card images as the carousel wraps around
        // to the same items.
        Glide.with(ivFeature).load(item.featureRes).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivFeature)

        holder.setText(R.id.tvFeatureTitle, item.featureTitle)
        // An empty description passes false to setGone for tvFeatureDesc; a non-empty one passes
        // true and then sets the text.
        if (TextUtils.isEmpty(item.featureDescription)) {
            holder.setGone(R.id.tvFeatureDesc, false)
        } else {
            holder.setGone(R.id.tvFeatureDesc, true)
            holder.setText(R.id.tvFeatureDesc, item.featureDescription)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_pro_feature, parent, false)
        return BaseViewHolder(view)
    }
}
