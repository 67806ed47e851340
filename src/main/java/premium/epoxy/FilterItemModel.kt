/*
 * An Epoxy row that previews a filter: it labels the row with the filter's name and shows the
 * slice's media with that filter applied. Binding first loads the slice's data path as a
 * center-cropped bitmap. When that bitmap arrives, a second load of a FilterCacheKey built from
 * the filter, the bitmap and a path-based string goes into the same ImageView. The request manager
 * and the first target are kept so that unbind can cancel the first stage.
 */
package premium.epoxy

import android.graphics.Bitmap
import app.template.binding.FilterItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.filter.Filter
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import app.glide.filter.FilterCacheKey
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

@EpoxyModelClass
abstract class FilterItemModel : ViewBindingEpoxyModelWithHolder<FilterItemBinding>() {

    @EpoxyAttribute
    lateinit var videoSlice: VideoSlice

    /**
     * Excluded from the Epoxy hash, so a change to the filter alone does not cause an already
     * shown row to rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var filter: Filter

    private var coverRequests: RequestManager? = null
    private var coverTarget: SimpleTarget<Bitmap>? = null

    override fun FilterItemBinding.onBind() {
        tvName.text = filter.name

        val path = videoSlice.dataPath
        // Stored only so that unbind can clear the bitmap request made just below.
        coverRequests = Glide.with(ivFilter)
        coverTarget = Glide.with(ivFilter)
            .asBitmap()
            .load(path)
            .transform(CenterCrop())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The second stage is not tracked in coverTarget. Loading into ivFilter
                    // replaces any earlier request on that view, and RESOURCE disk caching stores
                    // the filtered result, keyed partly by the slice's path.
                    Glide.with(ivFilter)
                        .load(
                            FilterCacheKey(
                                filter,
                                resource,
                                "PremiumFilterModel_$path"
                            )
                        )
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                        )
                        .into(ivFilter)
                }
            })
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_filter

    override fun unbind(holder: ViewBindingHolder) {
        // Clearing the first target stops a bitmap that arrives late from starting a filter load
        // into a view that has been recycled.
        coverTarget?.let { coverRequests?.clear(it) }
        coverTarget = null
        coverRequests = null
        super.unbind(holder)
    }
}
