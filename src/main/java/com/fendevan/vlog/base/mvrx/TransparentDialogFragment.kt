/*
 * Dialog fragment base with a transparent window background that inflates its view from
 * getLayoutId() and offers an optional hook before attaching.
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
import com.airbnb.mvrx.MvRxView
import app.util.FragmentLayoutProvider

abstract class TransparentDialogFragment : DialogFragment(), MvRxView, FragmentLayoutProvider {

    override fun onAttach(context: Context) {
        prepareAttach()
        super.onAttach(context)
    }

    /**
     * No-op by default; when overridden it runs before super.onAttach.
     */
    open fun prepareAttach() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe calls skip this when no dialog or window is present.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(getLayoutId(), container, false)
    }

}
