/*
 * Bottom sheet that asks the user to confirm or cancel for one cloud project id. The companion
 * show() creates it, sets the style and stores the id in a field before showing it. Confirm posts
 * a ProjectRenameEvent for that id on the default EventBus and dismisses; cancel only dismisses.
 * Nothing is returned to the caller directly, as the event bus carries the result.
 */
package app.cloud

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.share.binding.EditCloudProjectBinding
import com.fendevan.cloud.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import draft.ProjectRenameEvent
import app.media2.BottomSheetHelper
import org.greenrobot.eventbus.EventBus


class EditCloudProjectDialog : BaseViewBindingBottomSheetFragment<EditCloudProjectBinding>() {
    private var cloudProjectId: String = ""

    companion object {
        fun show(fragmentManager: FragmentManager, cloudProjectId: String) {
            EditCloudProjectDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.cloudProjectId = cloudProjectId
            }.apply {
                show(fragmentManager, "EditCloudProjectDialog")
            }
        }
    }

    override fun prepareAttach() = Unit

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): EditCloudProjectBinding = EditCloudProjectBinding.inflate(inflater)

    override fun renderBinding(viewBinding: EditCloudProjectBinding) = Unit

    override fun onBindingCreated(binding: EditCloudProjectBinding, savedInstanceState: Bundle?) {
        // 确定或取消
        BottomSheetHelper.setHeightFraction(dialog as BottomSheetDialog, 400f)

        binding.tvConfirm.setOnClickListener { onConfirmClicked(it) }
        binding.tvCancel.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // An empty id posts no event, yet the sheet still closes.
        if (!TextUtils.isEmpty(cloudProjectId)) {
            EventBus.getDefault().post(ProjectRenameEvent(cloudProjectId))
        }
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
