/*
 * Base screen for a history list. Subclasses supply the items and a
 * GenerateHistoryMultiStatusController. This class wires that controller into the RecyclerView,
 * then refreshes it on every resume, switching between the empty and content states.
 */
package app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.ai.ui.history.GenerateHistoryMultiStatusController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import ui.binding.PhotoHistoryListBinding

abstract class BaseHistoryFragment<T : Any> : MvRxBindingFragment<PhotoHistoryListBinding>() {

    protected lateinit var controller: GenerateHistoryMultiStatusController<T>

    abstract fun getItems(): List<T>

    abstract fun createController(): GenerateHistoryMultiStatusController<T>

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PhotoHistoryListBinding = PhotoHistoryListBinding.inflate(inflater)

    override fun bindViews(binding: PhotoHistoryListBinding, savedInstanceState: Bundle?) {
        // The controller is created here and read in onResume, so bindViews must run first or the
        // lateinit property throws.
        controller = createController()
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = controller.adapter
        binding.rvList.setController(controller)
    }

    override fun onResume() {
        super.onResume()
        // Items are read again on each resume, so changes made while the screen was away show up
        // on return.
        val items = getItems()
        if (items.isEmpty()) {
            controller.showEmpty(true)
        } else {
            // New data is pushed only when the items differ from what the controller holds,
            // so an equal list is left as is.
            if (controller.data != items) {
                controller.setData(items)
                controller.showContent(true)
            } else {
                controller.showContent()
            }
        }
    }

}
