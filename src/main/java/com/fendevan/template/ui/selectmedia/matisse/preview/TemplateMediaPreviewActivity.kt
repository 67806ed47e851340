/*
 * Media preview screen that toggles items in the shared selectionManager while
 * TemplateMediaPreviewViewModel keeps index-keyed path and item maps. Each toggle goes to both the
 * selection manager and the view model. Every state change posts invalidate, which copies
 * currentIndex and indexMap into fields and redraws the check badge for the visible page. Pending
 * UI effects from the view model become a replace dialog or a toast, and each is removed once
 * handled. Page changes release the page left behind, and the result intent carries the selection
 * bundle plus the index-item map.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.withState
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.mediaselector.internal.entity.MediaResource
import app.mediagroup.SelectionConfig
import app.mediaselector.adapter.ItemPagerAdapter
import app.preview.MediaPreviewActivity
import app.preview.PreviewItemFragment
import com.fendevan.template.R
import com.airbnb.mvrx.viewModel
import io.reactivex.disposables.Disposable
import logging.Logger

class TemplateMediaPreviewActivity : MediaPreviewActivity(), MvRxView {

  // whether the item passed in the intent has already been shown
  private var initialItemHandled = false
  private var disposable: Disposable? = null
  private var selectionEnabled = true

  private val viewModel: TemplateMediaPreviewViewModel by viewModel()

  /**
   * Set in invalidate to currentIndex + 1. It is used as the badge only when a selected item
   * matches no index and the value is 1.
   */
  var nextCheckNum = 1
  var indexMap: Map<Int, String> = mutableMapOf()

  /**
   * Badge text, shown 1-based: index [3] shows "4", [0,2] shows "1,3", [0,2,5] shows "1,3...". No
   * match with nextCheckNum other than 1 gives null, which clears the badge. A null item changes
   * nothing.
   */
  private fun updateCheckView(item: Item?) {
    Logger.log("updateCheckView $item")
    item?.let {
      val isSelected = selectionManager.isSelected(it)
      Logger.log("updateCheckView $isSelected")
      if (isSelected) {
        // indices whose media path matches this item
        val indexList = indexMap.filter { index -> it.path == index.value }.keys.toList()
        val checkNum =
          if (indexList.isEmpty() && nextCheckNum == 1) {
            nextCheckNum.toString()
          } else if (indexList.size == 1) {
            (indexList[0] + 1).toString()
          } else if (indexList.size > 1) {
            var displayString = (indexList[0] + 1).toString() + ","
            displayString += (indexList[1] + 1).toString()
            if (indexList.size > 2) {
              displayString += "..."
            }
            displayString
          } else {
            null
          }
        checkView.setCheckedNum(checkNum)
      } else {
        checkView.setCheckedNum(null)
      }
    }
  }

  override fun toggleResource(resource: MediaResource?) {
    val item = resource as Item?
    if (!selectionEnabled) {
      return
    }

    // Adds to both the selection manager and the view model, or removes from both, so they stay in
    // step.
    if (item != null) {
      if (!selectionManager.isSelected(item)) {
        selectionManager.add(item)
        viewModel.addMedia(item)
      } else {
        selectionManager.remove(item)
        viewModel.deleteMedia(item)
      }
    }
  }

  /**
   * Built inside withState so the returned index map matches the current state. Apply is true if
   * the user confirmed earlier or passes it now.
   */
  override fun setResultAndFinish(apply: Boolean) {
    withState(viewModel) {
      val intent = Intent()
      intent.putExtra("extra_result_bundle", selectionManager.selectedBundle)
      intent.putExtra("extra_result_apply", resultConfirmed || apply)
      intent.putExtra("result_index_map", SelectedResult(it.indexItemMap))
      setResultWithIntent(RESULT_OK, intent)
    }
    // Without apply, only the result is set and the screen stays open.
    if (apply) finish()
  }

  override fun invalidate() = withState(viewModel) {
    Logger.log("invalidate " + pager.currentItem)
    nextCheckNum = it.currentIndex + 1
    indexMap = it.indexMap

    val item = previewAdapter.getItemAt(pager.currentItem) as Item?
    if (item != null) {
      updateCheckView(item)
    }

    // Runs once. The class loader must be set before the Item parcelable in the extras can be
    // read.
    if (!initialItemHandled) {
      initialItemHandled = true
      if (intent.extras?.classLoader == null) {
        intent.setExtrasClassLoader(Item::class.java.classLoader)
      }
      val item: Item? = intent.getParcelableExtra("extra_item")
      updateCheckView(item)
    }

    // The add card is hidden when the selection is full or only one item may be picked.
    addCard.visibility = if (selectionManager.isFull || spec.singleSelectionMode) View.GONE else View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When autoPlay is off, the screen cancels and closes before any subscription or
    // viewModel.init.
    if (!SelectionConfig.getInstance().autoPlay) {
      setResultCode(RESULT_CANCELED)
      finish()
      return
    }

    // this screen is no vlog BaseActivity: every state change redraws it, as activityViewModel() does
    viewModel.onEach { postInvalidate() }
    // Handled effects are removed from pendingUiEffect so the same dialog or toast is not shown
    // again on the next emission.
    viewModel.selectSubscribe(TemplateMediaPreviewState::pendingUiEffect, uniqueOnly()) { uiEffects ->
      uiEffects.forEach {
        if (it is ReplaceDialogEffect) {
          showDialogWithButtons(
            R.string.dialog_title,
            getString(R.string.template_replace_media_message),
            R.string.template_replace,
            R.string.frv_common_cancel,
            Runnable {
              // Both buttons pass checkShouldReplace = false; only the replace flag differs
              // between confirm and cancel.
              viewModel.addMedia(it.item, replace = true, checkShouldReplace = false)
              viewModel.removePendingUiEffect(it)
            },
            Runnable {
              viewModel.addMedia(it.item, replace = false, checkShouldReplace = false)
              viewModel.removePendingUiEffect(it)
            }
          )
        } else if (it == ReplaceTipEffect) {
          Toast.makeText(applicationContext, R.string.template_fill_same_photo_tip, Toast.LENGTH_SHORT).show()
          viewModel.removePendingUiEffect(it)
        }
      }
    }
    // Gives the view model the same selectionManager that toggleResource updates.
    viewModel.init(selectionManager)
  }

  override fun onDestroy() {
    disposable?.dispose()
    super.onDestroy()
  }

  override fun onPageSelected(position: Int) {
    val adapter = pager.adapter as ItemPagerAdapter
    // Skipped on the first selection (lastPosition -1) and on reselecting the same page; the
    // initial badge comes from invalidate instead.
    if (lastPosition != -1 && lastPosition != position) {
      val item = adapter.instantiateItem(pager, lastPosition) as PreviewItemFragment
      item.releaseResources()
      updateCheckView(adapter.getItemAt(position) as Item?)
    }
    // Recorded on every call so the next page change knows which page to release.
    lastPosition = position
  }
}
