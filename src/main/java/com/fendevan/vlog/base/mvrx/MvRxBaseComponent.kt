/*
 * Joins BaseActivity and MvRxView into one abstract base for activities.
 */
package com.fendevan.vlog.base.mvrx

import com.fendevan.vlog.base.BaseActivity
import com.airbnb.mvrx.MvRxView

abstract class MvRxBaseComponent : BaseActivity(), MvRxView
