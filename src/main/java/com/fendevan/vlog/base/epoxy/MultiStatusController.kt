package com.fendevan.vlog.base.epoxy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Controller that shows one of four states: loading, empty, content or error. Each show call
 * records the state and requests a model build; buildModels then builds only that state's models.
 */
abstract class MultiStatusController : BaseEpoxyController() {

    enum class Status { LOADING, EMPTY, CONTENT, ERROR }

    /** The state buildModels shows; content until a show call says otherwise. */
    var status: Status = Status.CONTENT
        private set

    /** Handed by subclasses to the empty and error views that offer a retry. */
    var retryClickListener: View.OnClickListener? = null

    private var recyclerView: RecyclerView? = null
    private var scrollToTop = false

    init {
        // A forced scroll waits for the build that shows the new models.
        addModelBuildListener {
            if (scrollToTop) {
                scrollToTop = false
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    fun showLoading() = show(Status.LOADING, false)

    @JvmOverloads
    fun showEmpty(forceScrollToTop: Boolean = false) = show(Status.EMPTY, forceScrollToTop)

    @JvmOverloads
    fun showContent(forceScrollToTop: Boolean = false) = show(Status.CONTENT, forceScrollToTop)

    fun showError() = show(Status.ERROR, false)

    private fun show(status: Status, forceScrollToTop: Boolean) {
        this.status = status
        scrollToTop = scrollToTop || forceScrollToTop
        requestModelBuild()
    }

    override fun buildModels() {
        when (status) {
            Status.LOADING -> buildLoadingView()
            Status.EMPTY -> buildEmptyView()
            Status.CONTENT -> buildContentModels()
            Status.ERROR -> buildErrorView()
        }
    }

    abstract fun buildContentModels()

    /** Nothing is held beside the models, so clearing only drops the queued build. */
    override fun onClear() {
    }

    open fun buildLoadingView() {
    }

    open fun buildEmptyView() {
    }

    open fun buildErrorView() {
    }

    /** Lets a status view (the empty view) of a flexbox list take a whole row. */
    fun setupFlexFullSpan(view: View) {
        (view.layoutParams as? FlexboxLayoutManager.LayoutParams)?.flexBasisPercent = 1f
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
