/*
 * Builds a banner carousel inside an Epoxy row. On bind it finds the BannerViewPager, configures
 * its indicator, installs an AdvertisingBannerAdapter sized by the screen density, and tells the
 * callback which background color to show. Colors come from each item's background_color, which is
 * stored without the leading '#'. While the user drags, the callback gets the current and next
 * page colors plus the drag offset, so the two can be blended; once a page settles, it gets that
 * page's single color. advertisingList and context must be set before binding.
 */
package advertising

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.template.binding.AdvertisingBannerBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.model.Advertising
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.zhpan.bannerview.BannerViewPager

@EpoxyModelClass
abstract class AdvertisingBannerModel : ViewBindingEpoxyModelWithHolder<AdvertisingBannerBinding>() {
    // The generated model's chained setters take the plain names (setAdvertisingList ...).
    @set:JvmName("setAdvertisingList2") @EpoxyAttribute lateinit var advertisingList: List<Advertising>
    @set:JvmName("setContext3") @EpoxyAttribute lateinit var context: Context

    @set:JvmName("setLifecycle2") @EpoxyAttribute var lifecycle: Lifecycle? = null
    @set:JvmName("setCallback4") @EpoxyAttribute var callback: BannerCallback? = null

    private lateinit var advertisingPager: BannerViewPager<Advertising>

    override fun AdvertisingBannerBinding.onBind() {
        // Reads the real display density, which becomes the adapter's dpiRate below.
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)

        advertisingPager = root.findViewById<BannerViewPager<Advertising>>(R.id.bvAdvertising)!!
        advertisingPager.setIndicatorGravity(4)
        advertisingPager.setIndicatorSliderGap(10.dpToPxInt())
        advertisingPager.setIndicatorMargin(
            0,
            0,
            20.dpToPxInt(),
            35.dpToPxInt()
        )
        advertisingPager.setIndicatorStyle(4)
        advertisingPager.setAdapter(
            AdvertisingBannerAdapter().apply {
                // DENSITY_DEFAULT is 160, so a 480 dpi screen gives a rate of 3.0.
                dpiRate = outMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
                setOnItemClickListener(callback)
                context = advertisingPager.context
            }
        )
        advertisingPager.setLifecycleRegistry(lifecycle)
        advertisingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val colorPosition = Color.parseColor(
                    "#" + advertisingList[position].background_color
                )
                // The next index wraps with modulo, so with three items position 2 pairs with item
                // 0. Color.parseColor throws on a malformed value.
                val colorSize = Color.parseColor(
                    "#" + advertisingList[(position + 1) % advertisingList.size].background_color
                )
                callback?.onColorScrolled(colorPosition, colorSize, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Unlike onPageScrolled, this path skips items whose color is empty instead of
                // parsing them.
                if (advertisingList.isNotEmpty() &&
                    !TextUtils.isEmpty(advertisingList[position].background_color)
                ) {
                    val colorValue = Color.parseColor(
                        "#${advertisingList[position].background_color}"
                    )
                    callback?.onColorSelected(colorValue)
                }
            }
        })
        advertisingPager.create(advertisingList)

        // Reports the first item's color right after create, so the callback has a color before
        // any page change.
        if (advertisingList.isNotEmpty() && !TextUtils.isEmpty(advertisingList[0].background_color)) {
            val colorValue = Color.parseColor("#" + advertisingList[0].background_color)
            callback?.onColorSelected(colorValue)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_banner_model

    /**
     * Receives color updates from the page-change callback and ad clicks from the adapter; the
     * link may be null.
     */
    interface BannerCallback {
        fun onColorSelected(color: Int)

        fun onColorScrolled(colorFrom: Int, colorTo: Int, positionOffset: Float)

        fun onAdClick(link: String?)
    }
}
