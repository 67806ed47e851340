package com.fendevan.vlog.base.epoxy.status

import android.content.Context
import android.util.AttributeSet

/** Error state of a list whose load failed on the network; shown and retried as ErrorStatusView. */
class NetErrorStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ErrorStatusView(context, attrs)
