package com.fendevan.vlog.base

import android.os.Bundle

/**
 * A [BaseActivity] whose content is one layout resource: [getLayoutId] is set as the content view
 * (which binds the ButterKnife views) right after the base onCreate.
 */
abstract class PlainBaseActivity : BaseActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
