/*
 * Panel view that lists a FlowSwitch's SVG options in an Epoxy RecyclerView and forwards selection
 * and close events to a Listener. The binding and controller are created in onFinishInflate, so
 * bindVideoSlice and setLayoutManager must only run after inflation. Selecting an item, by a tap
 * or through bindVideoSlice, also scrolls the list to it.
 */
package com.fendevan.editorwidget.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.videoslice.util.getCurrentIndex
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.NorraFenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class NorraFenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface Listener {
        fun onItemSelected(index: Int)
        fun onClose()
    }
    private lateinit var viewBinding: NorraFenBinding
    private lateinit var controller : NorraFenController
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var callback : Listener? = null
    private fun initView() {
        controller = NorraFenController()
        controller.callback = object : NorraFenController.Callback{
            override fun onItemSelected(index: Int) {
                callback?.onItemSelected(index)
                // The cast in scrollToIndex works in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                scrollToIndex(index)
            }
        }
        viewBinding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        viewBinding.recyclerView.updatePadding(
            left = 20.dpToPxInt(),
            right = 20.dpToPxInt(),
            top = 20.dpToPxInt(),
            bottom = 20.dpToPxInt()
        )
        viewBinding.recyclerView.setController(controller)
        viewBinding.closeIcon.setOnClickListener {
            callback?.onClose()
        }
    }

    private fun scrollToIndex(index :Int){
        // Negative indexes are ignored and leave the scroll position unchanged.
        if (index >= 0) {
            (viewBinding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index, viewBinding.recyclerView.width / 2)
        }
    }

    fun bindVideoSlice(videoSlice: VideoSlice){
        // Slices without a flowSwitch leave the current content and selection untouched.
        videoSlice.flowSwitch?.let { flowSwitch ->
            controller.norraFen = flowSwitch
            // Assigned after norraFen so that the rebuild from this observer uses the new SVG
            // list.
            controller.selectedIndex = videoSlice.getCurrentIndex(flowSwitch.coverIndex)
            scrollToIndex(controller.selectedIndex)

        }
    }

    override fun onDetachedFromWindow() {
        // The scope is a val, so once it is cancelled here it stays cancelled even if the view is
        // attached again.
        coroutineScope.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = NorraFenBinding.bind(this)
        initView()
    }

    fun setLayoutManager(isGrid: Boolean){
        if (isGrid) {
            //切换为grid模式
            controller.itemWidth = -1
            // -1 equals MATCH_PARENT, so each item fills its column of six.
            viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 6)
        } else {
            //切换为横向滚动
            controller.itemWidth = 50.dpToPxInt()
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // Rebuild so the models pick up the new itemWidth.
        controller.requestModelBuild()
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each item gets 5dp on both sides, so neighbouring items sit 10dp apart.
            outRect.left = 5.dpToPxInt()
            outRect.right = 5.dpToPxInt()
        }
    }
}
