package com.fendevan.vlog.base.delegate

import com.airbnb.mvrx.MavericksView
import java.util.UUID

/**
 * A view delegate that subscribes to Mavericks view models. Its subscriptions follow the
 * delegate's own lifecycle, so they run from bind to unbind; [mvrxViewId] keys uniqueOnly
 * subscriptions, and a null id gets a fresh one.
 */
abstract class BaseMvRxViewDelegate(viewId: String?) : BaseViewDelegate(), MavericksView {

    override val mvrxViewId: String = viewId ?: UUID.randomUUID().toString()

    /** Delegates render from their subscriptions; a redraw request does nothing by default. */
    override fun invalidate() {}
}
