/*
 * Shows the font manager's three child screens (manage tab, edit, search) in one container and
 * switches among them whenever the view model's fontManageState changes. It shows a loading dialog
 * while an import request is Loading and shows a toast with the import result. Child fragments are
 * hidden rather than removed, and each one is found again by its tag, so its state survives a
 * switch. currentFragment is the only local state and must always point at the child that is
 * visible. A back press finishes the activity from the manage screen. From any other screen, it
 * asks the view model for TAB_MANAGE, and that request comes back through selectSubscribe.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import editor.binding.FontsManagerBinding
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.edit.FontsEditFragment
import com.fendevan.editorwidget.subtitle.font.search.FontsSearchFragment
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import logging.Logger
import app.permission.ToastHelper

class FontsManagerFragment :
    ViewBindingActivity<FontsManagerBinding>() {

    /**
     * The child fragment shown last. It is null until the first state is delivered, and the back
     * press handler reads it to decide between finishing and returning.
     */
    private var currentFragment: Fragment? = null

    private val viewModel: FontsManageViewModel by fragmentViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FontsManagerBinding = FontsManagerBinding.inflate(inflater, container, false)

    override fun renderBinding(binding: FontsManagerBinding) {
        withState(viewModel) {
            // Any state other than Loading dismisses the loading dialog, including an import that
            // has failed or not yet started.
            if (it.importFontsRequest is Loading) {
                showDefaultLoading()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    override fun onBindingCreated(binding: FontsManagerBinding, savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view.
        // Because it is created enabled, it takes over back presses while it is registered.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Logger.log("handleOnBackPressed")
                    if (currentFragment is FontsManageFragment) {
                        requireActivity().finish()
                    } else {
                        viewModel.replaceFragment(FontManageState.TAB_MANAGE)
                    }
                }
            })

        // uniqueOnly() keeps a state that was already delivered from being delivered again when
        // the view is recreated, so the same child transaction is not repeated.
        viewModel.selectSubscribe(FontsManageViewState::fontManageState, deliveryMode = uniqueOnly(),
            subscriber = { state ->
                showFontManageFragment(state)
            }
        )

        // width is put into the completion message, and only that branch reloads the font list.
        // height > 0 shows a different message and does not reload. A null result, or zero in both
        // fields, is reported as an unsupported file type. Example: width 3 shows the completion
        // message with 3 and then reloads the fonts.
        viewModel.asyncSubscribe(FontsManageViewState::importFontsRequest, uniqueOnly(),
            onSuccess = { fontBounds ->
                if (fontBounds == null) {
                    ToastHelper.from(context).showToast(R.string.editor_import_unsupported_file_type)
                } else {
                    if (fontBounds.width > 0) {
                        ToastHelper.from(context)
                            .showToast(getString(R.string.editor_import_fonts_complete, fontBounds.width))
                        viewModel.loadAllFonts(false)
                    } else if (fontBounds.height > 0) {
                        ToastHelper.from(context).showToast(getString(R.string.editor_import_font_imported))
                    } else {
                        ToastHelper.from(context).showToast(R.string.editor_import_unsupported_file_type)
                    }
                }
            }
        )
    }

    private fun showFontManageFragment(state: FontManageState) {
        Logger.log("showFontManageFragment $state")
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The tag comes from the state, so each state has at most one child fragment, and a later
        // switch finds the same instance.
        val tag = state.toString()
        val fragment = fragmentManager.findFragmentByTag(tag)
            ?: when (state) {
                FontManageState.TAB_MANAGE -> FontsManageFragment.newInstance()
                FontManageState.EDIT -> FontsEditFragment.newInstance()
                FontManageState.SEARCH -> FontsSearchFragment.newInstance()
            }
        val current = currentFragment

        // Example: manage is showing and SEARCH arrives for the first time, so manage is hidden
        // and search is added. When TAB_MANAGE comes back, it is found by its tag, search is
        // hidden and manage is shown.
        if (current != null && current != fragment) {
            if (fragment.isAdded.not()) {
                transaction.hide(current)
                    .add(R.id.flContent, fragment, tag)
                    .commitAllowingStateLoss()
            } else {
                transaction.hide(current)
                    .show(fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            // This branch covers the first call, when current is null, and a repeat of the state
            // that is already visible.
            if (fragment.isAdded) {
                transaction.show(fragment).commitAllowingStateLoss()
            } else {
                transaction.add(R.id.flContent, fragment, tag).commitAllowingStateLoss()
            }
        }
        currentFragment = fragment
    }

    companion object {
        fun create(): FontsManagerFragment {
            return FontsManagerFragment()
        }
    }
}
