/*
 * Binds feature entries (icon, title, optional description) to item_feature rows and repeats the
 * list without end, so the RecyclerView can keep scrolling. Each adapter position is mapped back
 * into the data with a modulo. Binding therefore needs a non-empty list, because the position is
 * taken modulo its size.
 */
package app.feature.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 功能列表适配器
 */
class FeatureAdapter(
    private val mContext: Context,
    private val mData: MutableList<FeatureBean>
) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        // Reports a practically unbounded count, so the real entries repeat instead of the list
        // ending.
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_feature, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Wraps the position into the data; for example, position 7 with 3 entries binds entry 1.
        val featureBean: FeatureBean = mData[position % mData.size]
        val featureImageView = holder.getView<ImageView>(R.id.iv_feature_image)

        // Glide ties the request to the view's host, and into() replaces any earlier request on a
        // recycled view.
        Glide.with(featureImageView)
            .load(featureBean.featureRes)
            .diskCacheStrategy(DiskCacheStrategy.a)
            .into(featureImageView)

        holder.setText(R.id.tv_feature_title, featureBean.featureTitle)
        // Only the emptiness of the description decides the flag passed to setGone; text is set
        // only when it is non-empty.
        if (TextUtils.isEmpty(featureBean.featureDescription)) {
            holder.setGone(R.id.tv_feature_description, false)
        } else {
            holder.setGone(R.id.tv_feature_description, true)
            holder.setText(R.id.tv_feature_description, featureBean.featureDescription)
        }
    }

    /**
     * Feature bean
     *
     * @property featureRes int 功能图标
     * @property featureTitle String 功能标题
     * @property featureDescription String 功能描述文字
     */
    data class FeatureBean(
        val featureRes: Int,
        val featureTitle: String,
        val featureDescription: String
    )

}
