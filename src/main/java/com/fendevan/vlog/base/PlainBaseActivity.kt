package com.fendevan.vlog.base

import android.os.Bundle

/**
 * A [BaseActivity] whose content is one layout resource: [getLayoutId] is set as the content view
 * (which binds the ButterKnife views) right after the base onCreate. The screen's own injection,
 * [injectDependencies], runs first, so its fields are set before anything in onCreate reads them.
 */
abstract class PlainBaseActivity : BaseActivity() {

    abstract fun getLayoutId(): Int

    /** The screen's injection step (AndroidInjection.inject for most screens). */
    protected open fun injectDependencies() {}

    /** Whether the screen offers a way back (the toolbar's back button, which the base wires). */
    protected open fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
