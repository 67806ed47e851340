/*
 * Supplies the snap helper that Epoxy carousels use, always a new DiscoverySnapHelper for each
 * call.
 */
package com.fendevan.template.ui.discovery

import android.content.Context
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

class CarouselSnapHelperFactory : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context): SnapHelper = DiscoverySnapHelper()
}
