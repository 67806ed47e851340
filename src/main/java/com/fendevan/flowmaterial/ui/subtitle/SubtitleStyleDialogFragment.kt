/*
 * Shows a cancelable, title-less dialog that hosts SubtitleHomeFragment in flContent and closes
 * itself once the shared MaterialHomeViewModel reports materialArgumentRequest as Success.
 * onBindingCreated first attaches or re-shows the child fragment and only then starts observing.
 */
package com.fendevan.flowmaterial.ui.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.vlog.base.mvrx.ViewBindingDialogFragment
import viewbinding.SubtitleStyleDialogBinding

internal class SubtitleStyleDialogFragment :
  ViewBindingDialogFragment<SubtitleStyleDialogBinding>() {

  private val viewModel: MaterialHomeViewModel by fragmentViewModel()

  init {
    setStyle(STYLE_NO_TITLE, R.style.Material_Dialog_Fragment_full)
    isCancelable = true
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): SubtitleStyleDialogBinding {
    return SubtitleStyleDialogBinding.inflate(inflater, container, false)
  }

  override fun renderBinding(binding: SubtitleStyleDialogBinding) {
  }

  override fun onBindingCreated(binding: SubtitleStyleDialogBinding, savedInstanceState: Bundle?) {
    val transaction = childFragmentManager.beginTransaction()
    // Looking up by tag lets a child that childFragmentManager restored after recreation be shown
    // again instead of a second copy being added, so the tag value must stay the same.
    val fragment = childFragmentManager.findFragmentByTag(TEXT_STYLE_FRAGMENT_TAG)
    if (fragment != null) {
      // commitAllowingStateLoss does not throw when the state is already saved, but the
      // transaction may then be lost on restore.
      transaction.show(fragment).commitAllowingStateLoss()
    } else {
      transaction.add(R.id.flContent, SubtitleHomeFragment.create(), TEXT_STYLE_FRAGMENT_TAG)
        .commitAllowingStateLoss()
    }

    observeSelection()
  }

  private fun observeSelection() {
    // With uniqueOnly each distinct value is delivered once, so a Success that was already handled
    // does not dismiss a recreated dialog again; other states are ignored.
    viewModel.selectSubscribe(MaterialHomeViewState::materialArgumentRequest, uniqueOnly()) {
      when (it) {
        is Success -> {
          // the callback is looked up but never set, so its result is unused
          listener
          dismiss()
        }
        else -> {
        }
      }
    }
  }

  val listener: Callback?
    get() {
      return null
    }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  interface Callback

  companion object {
    const val TEXT_STYLE_FRAGMENT_TAG = "TEXT_STYLE_FRAGMENT_TGG"
  }
}
