/*
 * Binds an Epoxy row that hosts a nested RecyclerView driven by a FolderController. If
 * folderController is null, onBind does nothing. Otherwise it attaches the model's layout manager
 * and the controller's adapter, turns off item animation, swaps in a fresh scroll listener,
 * restores the scroll position, and then hands the span count to the controller.
 * FolderScrollListener reports the first attached child's adapter position and top on each scroll
 * state change.
 */
package app.design.epoxy

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.folder.R
import com.fendevan.folder.ui.controller.FolderController
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import folder.binding.FolderManageBinding

@EpoxyModelClass
abstract class FolderManageModel : ViewBindingEpoxyModelWithHolder<FolderManageBinding>() {

    class FolderScrollListener(
        private val binding: FolderManageBinding,
        private val controller: FolderController
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // 把第一个子 view 的位置和顶部偏移回调出去
            binding.recyclerView.layoutManager?.let { layoutManager ->
                layoutManager.getChildAt(0)?.let {
                    // Fires only when the scroll state changes, not on every scrolled pixel. A
                    // child partly above the top has a negative top, and an empty list reports
                    // nothing.
                    controller.callback.onScrollChanged(layoutManager.getPosition(it), it.top)
                }
            }
        }
    }

    @EpoxyAttribute
    var layoutManager: RecyclerView.LayoutManager? = null

    @EpoxyAttribute
    var folderController: FolderController? = null

    @EpoxyAttribute
    var scrollPosition: Int = 0

    @EpoxyAttribute
    var scrollOffset: Int = 0

    @EpoxyAttribute
    var spanCount = 0

    override fun getDefaultLayout(): Int = R.layout.draft_item_folder_manage

    override fun FolderManageBinding.onBind() {
        val binding = this
        folderController?.apply {
            with(binding.recyclerView) {
                // Set before the scroll restore below, which reads layoutManager back.
                this.layoutManager = this@FolderManageModel.layoutManager
                adapter = this@apply.adapter

                //解决更新data时出现闪烁
                if (itemAnimator is SimpleItemAnimator) {
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                itemAnimator = null
                setHasFixedSize(false)
                setController(this@apply)
                // A rebound view drops the listener of its last bind, so each scroll reports once.
                clearOnScrollListeners()
                addOnScrollListener(FolderScrollListener(binding, this@apply))
                // Jumps straight to scrollPosition with its top scrollOffset pixels below the
                // list's top. Any layout manager that is not a LinearLayoutManager gets no jump.
                when (val lm = layoutManager) {
                    is LinearLayoutManager -> {
                        lm.scrollToPositionWithOffset(scrollPosition, scrollOffset)
                    }
                    is GridLayoutManager -> {
                        lm.scrollToPositionWithOffset(scrollPosition, scrollOffset)
                    }
                }
                // After 200 ms on the main thread, this smoothly scrolls the captured binding's
                // list to the same position, even if the row has been bound again by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.recyclerView.smoothScrollToPosition(scrollPosition)
                }, 200)
            }
            // The span count and showContent reach the controller only after its adapter and
            // listener are in place above.
            setSpanCount(this@FolderManageModel.spanCount)
            showContent()
        }
    }
}
