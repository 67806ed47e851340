/*
 * Abstract MvRx bottom sheet that calls a subclass hook before attaching and inflates its view
 * from getLayoutId().
 */
package com.fendevan.vlog.base.mvrx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MvRxView
import app.util.FragmentLayoutProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Basic mvrx bottom sheet.
 * */
abstract class BaseMvRxBottomSheetFragment : BottomSheetDialogFragment(), MvRxView, FragmentLayoutProvider {

    /**
     * prepareAttach runs before super.onAttach, ahead of the base attach work.
     */
    override fun onAttach(context: Context) {
        prepareAttach()
        super.onAttach(context)
    }

    /** Called before the fragment is attached. */
    abstract fun prepareAttach()

    /**
     * The super result is ignored; the returned view comes from getLayoutId(), inflated without
     * attaching to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(getLayoutId(), container, false)
    }
}
