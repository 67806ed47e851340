package premium.epoxy

import android.graphics.Bitmap
import app.template.binding.FilterItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.bean.filter.Filter
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import filtercover.FilterCoverModel

@EpoxyModelClass
abstract class FilterItemModel : ViewBindingEpoxyModelWithHolder<FilterItemBinding>() {

    /**
     * Part of the model hash, so a new slice rebinds the row.
     */
    @EpoxyAttribute
    lateinit var dalnoRel: DalnoRel

    /**
     * Not hashed, so changing only the filter does not make Epoxy rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var filter: Filter

    override fun FilterItemBinding.onBind() {
        tvName.text = filter.name

        val path = dalnoRel.dataPath
        // First loads the source at dataPath as a bitmap. When it is ready, a second request
        // renders the filtered cover into the same view.
        Glide.with(ivFilter)
            .asBitmap()
            .load(path)
            .s0(com.bumptech.glide.load.resource.bitmap.j_2())
            .into(object : s0.i_2<Bitmap>() {
                override fun c(resource: Bitmap, transition: t0.b_2<in Bitmap>?) {
                    Glide.with(ivFilter)
                        .e(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .o0(false)
                        )
                        .load(
                            FilterCoverModel(
                                filter = filter,
                                bitmap = resource,
                                filteredPath = "PremiumFilterModel_$path"
                            )
                        )
                        .into(ivFilter)
                }
            })
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_filter

    override fun unbind(holder: ViewBindingHolder) {
        super.unbind(holder)
    }
}
