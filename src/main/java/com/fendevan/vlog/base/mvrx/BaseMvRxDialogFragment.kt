/*
 * Joins BaseActivity with MvRxView so subclasses can render MvRx state.
 */
package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.MvRxView
import com.fendevan.vlog.base.BaseActivity

abstract class BaseMvRxDialogFragment : BaseActivity(), MvRxView
