/*
 * Presents a dialog for one Filter with two caller-defined options and a rename flow.
 * Launcher.show creates the fragment, assigns the filter and RenameCallback to its lateinit fields
 * and shows it. onCreateView inflates the CloseEffect binding, and onViewCreated wires every
 * control. Tapping rename swaps the option list for an edit panel prefilled with the current name,
 * and confirming reports a changed, non-blank name through onRenamed. Every option and cancel path
 * ends by dismissing the dialog.
 */
package com.fendevan.filter.manage.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import databinding.CloseEffect

class FilterOptionDialogFragment : DialogFragment() {
    private var _binding: CloseEffect? = null
    /**
     * This must be assigned by Launcher.show before the view is created, because onViewCreated
     * reads it straight away.
     */
    private lateinit var mFilter: Filter
    private lateinit var mCallBack: RenameCallback

    interface RenameCallback {
        fun onFirstOption()
        fun onSecondOption()
        fun onRenamed(filterName: String)
    }

    companion object Launcher {
        fun show(
            supportFragmentManager: FragmentManager,
            filter: Filter,
            callback: RenameCallback
        ): Boolean {
            val dialogFragment = FilterOptionDialogFragment()
            dialogFragment.setStyle(STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
            dialogFragment.isCancelable = true

            dialogFragment.mCallBack = callback
            dialogFragment.mFilter = filter

            dialogFragment.show(supportFragmentManager, "FilterOptionDialogFragment")

            return true
        }
    }

    /**
     * A non-null view of _binding that is valid only after onCreateView has run.
     */
    private val binding: CloseEffect
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is made transparent, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = CloseEffect.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.outsideArea.setOnClickListener {
                dismiss()
            }
            it.tvFilterName.text = mFilter.name
            it.etRename.setText(mFilter.name)
            it.cancelOption.setOnClickListener {
                dismiss()
            }
            it.renameConfirm.setOnClickListener {
                // Whitespace is trimmed first: "  Warm " becomes "Warm", and "   " becomes empty
                // and is not reported.
                val name = binding.etRename.text.trim().toString()
                // A name equal to the current one is also not reported, but the dialog still
                // closes.
                if (name.isNotEmpty() && name != mFilter.name) {
                    mCallBack.onRenamed(name)
                }
                dismiss()
            }
            it.renameCancel.setOnClickListener {
                dismiss()
            }
            // The watcher is added after setText, so the prefilled name does not trigger it, and
            // the confirm button starts in the state the layout gives it.
            it.etRename.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Confirm is enabled based on the untrimmed text; the trimmed check
                        // happens only when confirm is tapped.
                        if (TextUtils.isEmpty(s.toString())) {
                            binding.renameConfirm.isEnabled = false
                            binding.renameConfirm.alpha = 0.5f
                        } else {
                            binding.renameConfirm.isEnabled = true
                            binding.renameConfirm.alpha = 1.0f
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
            )
            it.renameOption.setOnClickListener {
                // The panels are switched in place inside the same dialog instead of opening a new
                // one.
                binding.llFilterOption.isGone = true
                binding.clRename.isVisible = true
            }
            it.secondOption.setOnClickListener {
                mCallBack.onSecondOption()
                dismiss()
            }
            it.firstOption.setOnClickListener {
                mCallBack.onFirstOption()
                dismiss()
            }
        }
    }
}
