/*
 * Shows a filter item whose thumbnail is the slice's frame with the filter applied, drawn in two
 * Glide passes. The first pass decodes dataPath as a bitmap into a SimpleTarget. When that bitmap
 * is ready, the callback starts a second request keyed by a FilterCacheKey of the filter, the
 * bitmap and a tag string, and puts the result into the image view. The outer target is kept so
 * unbind can cancel it.
 */
package app.epoxy.premium

import android.graphics.Bitmap
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.filter.Filter
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import binding.PremiumFilterBinding
import app.glide.filter.FilterCacheKey

@EpoxyModelClass
abstract class PremiumFilterModel : ViewBindingEpoxyModel<PremiumFilterBinding>() {

    @EpoxyAttribute
    lateinit var videoSlice: VideoSlice

    @EpoxyAttribute
    lateinit var filter: Filter

    /**
     * Holds the first-pass target from bind until unbind; it is null again once the view is
     * released.
     */
    private var coverTarget: SimpleTarget<Bitmap>? = null

    override fun bind(holder: ViewBindingHolder) {
        super.bind(holder)
    }

    override fun bindViewBinding(binding: PremiumFilterBinding) {
        binding.title.text = filter.name

        val dataPath = videoSlice.dataPath
        // load the slice frame first, then render it with the filter applied
        coverTarget = Glide.with(binding.image)
            .asBitmap()
            .load(dataPath)
            .transform(com.bumptech.glide.load.resource.bitmap.j())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // This runs only after the source frame has arrived, and it captures binding.
                    // The tag is the class name joined to dataPath, so a slice at /a/b.mp4 gives
                    // PremiumFilterModel_/a/b.mp4, and two slices with different paths get
                    // different keys.
                    Glide.with(binding.image)
                        .d(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .r0(false))
                        .load(
                            FilterCacheKey(
                                filter,
                                resource,
                                "PremiumFilterModel_$dataPath"
                            )
                        )
                        .into(binding.image)
                }

            })
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_filter

    override fun unbind(view: View) {
        // Clearing the first-pass target stops a late onResourceReady from loading into a view
        // that has since been bound to another item.
        coverTarget?.let { Glide.with(view).clear(it) }
        coverTarget = null
        super.unbind(view)
    }

}
