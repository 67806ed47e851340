/*
 * Bottom-sheet base that calls a required injectDependencies hook before attaching and inflates
 * its content from getLayoutId, alongside the MvRxView contract.
 */
package com.fendevan.vlog.base.mvrx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.FragmentLayoutProvider
import com.airbnb.mvrx.MvRxView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MvRxBottomSheetFragment :
    BottomSheetDialogFragment(), MvRxView,
    FragmentLayoutProvider {

    abstract fun injectDependencies()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before attach-time
        // setup.
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass result is discarded; the view always comes from getLayoutId and is not
        // attached to container here.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }
}
