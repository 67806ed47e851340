/*
 * Lists cloud project download tasks in an Epoxy list and sends item actions back to the view
 * model. Each resume asks the view model for all tasks. When the state holds a list, renderBinding
 * copies it into the controller and rebuilds. Pending UI effects are handled in order and then
 * removed. Status, speed and progress come from the view model's download task manager at build
 * time.
 */
package com.fendevan.cloud.ui.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud2.CloudProjectItem
import app.cloud2.CloudProjectItem_
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.cloud.R
import com.fendevan.common.component.cloud.CloudProjectDownloadTask
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import databinding.DownloadFragmentBinding

class DownloadFragment : ViewBindingActivity<DownloadFragmentBinding>() {

    private val viewModel: DownloadViewModel by fragmentViewModel()

    override fun onAttached() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DownloadFragmentBinding.inflate(inflater)

    override fun renderBinding(binding: DownloadFragmentBinding) {
        // invoke() on the Async gives a list only when one is available. Otherwise the controller
        // keeps its previous list and is not rebuilt.
        withState(viewModel) { state ->
            state.downloadTaskRequest()?.let {
                cloudDownloadController.downloadTaskList = it
                cloudDownloadController.requestModelBuild()
            }
        }
    }

    override fun onBindingCreated(binding: DownloadFragmentBinding, savedInstanceState: Bundle?) {
        requireBinding().apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setController(cloudDownloadController)
            // uniqueOnly keeps an effect list that was already delivered from being delivered
            // again, such as after the view restarts.
            viewModel.onEach(
                DownloadViewState::pendingUiEffect,
                uniqueOnly()
            ) { effects ->
                for (effect in effects) {
                    when (effect) {
                        is NavigateUiEffect -> showDefaultLoading()
                        is DismissUiEffect -> dismissLoadingDialog()
                        is ShowPromptUiEffect -> Toast.makeText(
                            requireContext(),
                            getString(R.string.cloud_downloading_prompt),
                            Toast.LENGTH_SHORT
                        ).show()
                        else -> Unit
                    }
                    // Every effect, matched or not, is removed after it is handled, so it does not
                    // stay pending.
                    viewModel.removePendingUiEffect(effect)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back to the foreground.
        viewModel.getAllDownloadTask()
    }

    /**
     * Created with the fragment, before onBindingCreated hands it to the RecyclerView.
     */
    private val cloudDownloadController = CloudDownloadController()

    inner class CloudDownloadController : BaseEpoxyController() {

        // Set from renderBinding before each requestModelBuild. It starts empty, so an early build
        // adds no items.
        var downloadTaskList = emptyList<CloudProjectDownloadTask>()

        override fun buildModels() {
            downloadTaskList.forEach {
                val detail = it.cloudProject
                // A task with no entry in statusMap counts as status 0.
                val status =
                    viewModel.getDownloadTaskManager().statusMap[detail.unique_id]
                        ?: 0
                // tasks in status 4 are not listed
                if (status == 4) {
                    // Skips only this task; the rest still get models.
                    return@forEach
                }
                add(CloudProjectItem_().apply {
                    // The Epoxy id is the project's unique_id, the same key used for the status,
                    // speed and progress lookups.
                    id(detail.unique_id)
                    context(requireContext())
                    // Missing speed or progress entries fall back to "0 B/s" and 0.
                    message(
                        viewModel.getDownloadTaskManager().speedTexts[detail.unique_id]
                            ?: "0 B/s"
                    )
                    progress(viewModel.getDownloadTaskManager().progressMap[detail.unique_id] ?: 0)
                    // Each build makes a new listener that ties this item's actions to the
                    // project's unique_id.
                    actionListener(DownloadTaskActionListener(this@DownloadFragment, detail))
                    projectDetail(detail)
                    downloadState(status)
                    totalSize(detail.size.toInt())
                })
            }
        }

        override fun onClear() {
        }

        private inner class DownloadTaskActionListener(
            private val fragment: DownloadFragment,
            val detail: CloudProjectDetail
        ) :
            CloudProjectItem.ItemActionListener {

            override fun onCancel() {
                fragment.viewModel.cancelDownload(detail.unique_id)
            }

            override fun onPause() {
                fragment.viewModel.retryDownload(detail.unique_id)
            }

            override fun onStart() {
                fragment.viewModel.getCloudProjectDetail(detail.unique_id)
            }
        }
    }
}
