/*
 * Shows upload tasks in a RecyclerView driven by Epoxy. Each resume asks the view model to load
 * all tasks. Whenever state renders with a loaded list, the list goes to the inner controller and
 * a model rebuild is requested. The controller turns each task into a project row whose text size
 * and color come from the view model. Each row's cancel action cancels that task through the view
 * model.
 */
package com.fendevan.cloud.ui.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.component.cloud.backup.NewProjectUploadTask
import com.fendevan.common.component.upload.MediaUploadTask
import com.fendevan.folder.utils.DraftBriefUtils
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import databinding.UploadBinding
import app.epoxy.cloud.CloudUploadItem
import app.epoxy.cloud.CloudUploadProjectModel

class UploadFragment : ViewBindingActivity<UploadBinding>() {

    private val viewModel: UploadViewModel by fragmentViewModel()
    private val uploadController: CloudUploadController = CloudUploadController()

    override fun onAttached() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): UploadBinding {
        return UploadBinding.inflate(inflater)
    }

    /**
     * Runs on each state render. The controller is updated only when the request result yields a
     * list, so a render with no data leaves the last shown list in place.
     */
    override fun renderBinding(viewBinding: UploadBinding) {
        withState(viewModel) { state ->
            state.uploadTaskRequest()?.let {
                uploadController.uploadTaskList = it
                uploadController.requestModelBuild()
            }
        }
    }

    override fun onBindingCreated(binding: UploadBinding, savedInstanceState: Bundle?) {
        binding.mainRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setController(uploadController)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the task list every time the screen resumes, not only when it is first created.
        viewModel.getAllUploadTask()
    }

    inner class CloudUploadController : BaseEpoxyController() {
        var uploadTaskList: List<MediaUploadTask> = emptyList()

        override fun buildModels() {
            uploadTaskList.forEach { task ->
                task as NewProjectUploadTask
                // The draft's save directory selects the upload state. The returned pair's first
                // value becomes the text size and its second value the color.
                val size = viewModel.getDraftUploadState(task.saveDirPath)

                add(
                    CloudUploadProjectModel()
                        .setIds(task.hashCode())
                        .setVisible(task.draftBrief.isImageTextTemplate)
                        .setTitle(task.draftBrief.thumbnailPath)
                        .setColor(size.second)
                        .setTextSize(size.first)
                        .setTouchListener(TaskActionListener(this@UploadFragment, task))
                        .setTextBinder {
                            DraftBriefUtils.setBriefDurationText(it, task.draftBrief)
                        }
                )
            }
        }

        override fun onClear() {
        }

        private inner class TaskActionListener(
            private val fragment: UploadFragment,
            private val uploadTask: MediaUploadTask
        ) : CloudUploadItem.UploadActionListener {
            override fun onPause() {
            }

            override fun onCancel() {
                with(fragment.viewModel) {
                    // Cancels by the task's id. The cast assumes the same task type as the row
                    // builder above.
                    cancelUploadTask((uploadTask as NewProjectUploadTask).taskId)
                }
            }

            override fun onStart() {
            }
        }

    }
}
