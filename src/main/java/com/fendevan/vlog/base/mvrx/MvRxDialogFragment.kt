/*
 * Dialog base that offers an optional injection hook before attach, clears the window background
 * and inflates the getLayoutId layout.
 */
package com.fendevan.vlog.base.mvrx

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.FragmentLayoutProvider
import com.airbnb.mvrx.MvRxView

abstract class MvRxDialogFragment : DialogFragment(), MvRxView, FragmentLayoutProvider {

    /**
     * A no-op by default, so only subclasses that need injection override it.
     */
    open fun injectDependencies() {}

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip this silently when the dialog or its window is still null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(getLayoutId(), container, false)
    }
}
