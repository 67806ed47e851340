package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.MvRxView
import app.util.BaseFragment

/**
 * Base fragment that can subscribe to MvRx view models.
 */
abstract class MvRxFragment : BaseFragment(), MvRxView
