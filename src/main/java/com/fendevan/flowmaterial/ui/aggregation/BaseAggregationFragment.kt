/*
 * Base for aggregation screens that inflate an AggregationBinding, load data once on the first
 * resume and receive results through a request-result view model. Results are picked out by
 * comparing the state's requestKey with uniqueKey.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultState
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.home.request.debugLabel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import viewbinding.AggregationBinding

abstract class BaseAggregationFragment : ViewBindingActivity<AggregationBinding>() {

    protected val actViewModel: MaterialHomeViewModel by parentFragmentViewModel()
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    /**
     * Cleared on the first resume, so refreshData runs once per instance rather than on every
     * return to the foreground.
     */
    private var needsRefresh = true

    // 用于关联请求和结果
    var uniqueKey: String = "BaseAggregationFragment_$debugLabel"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = AggregationBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            refreshData()
        }
    }

    override fun onBindingCreated(binding: AggregationBinding, savedInstanceState: Bundle?) {
        // Runs when requestKey changes. Only a key equal to this instance's uniqueKey is handled,
        // so other screens' results are ignored.
        requestResultViewModel.onEach(RequestResultState::requestKey, uniqueOnly(uniqueKey)) {
            if (uniqueKey == it) {
                // Reads the current state to hand the matching result code and bundle to the
                // subclass.
                withState(requestResultViewModel) { state ->
                    onRequestResult(state.resultCode, state.resultBundle)
                }
            }
        }
    }

    abstract fun refreshData()

    abstract fun onRequestResult(resultCode: Int, data: Bundle?)

    abstract fun getScreenName(): String
}
