package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.MvRxView
import app.util.BaseFragment

/**
 * Fragment + MvRxView.
 */
abstract class BaseMvRxActivity : BaseFragment(), MvRxView
