/*
 * Navigation host that runs MaterialInjector on itself once the superclass attach finishes.
 */
package com.fendevan.flowmaterial.ui.home

import android.content.Context
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.fragmentViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import ui.nav.NavHostFragmentWithNavigator

class MaterialNavHostFragment : NavHostFragmentWithNavigator(), MvRxView {
    /**
     * Mavericks creates this lazily, scoped to this fragment.
     */
    private val viewModel: RequestResultViewModel by fragmentViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MaterialInjector.injectFragment(this)
    }

    /**
     * Left empty because this host renders nothing from state.
     */
    override fun invalidate() {}
}
