package com.fendevan.template.ui.selecttemplate

import android.content.Context
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.fendevan.template.ui.discovery.DiscoverySnapHelper

/**
 * Each call builds a new DiscoverySnapHelper, because a SnapHelper attaches to one RecyclerView at
 * a time.
 */
class CarouselSnapHelperFactory : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context): SnapHelper {
        return DiscoverySnapHelper()
    }
}
