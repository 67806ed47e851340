package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.MvRxView
import com.fendevan.vlog.base.BaseFragment

/**
 * Fragment + MvRxView.
 */
abstract class BaseMvRxActivity : BaseFragment(), MvRxView
