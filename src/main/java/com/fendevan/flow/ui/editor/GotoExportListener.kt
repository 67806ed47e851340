/*
 * Handles the three buttons of the template-create sheet, using the FlowEditorState captured when
 * the listener was built rather than a fresh one. The export button checks the page allowance
 * through the activity's view model and may show a subscription dialog before it calls
 * onRealExportRequested. Template creation depends on premium status: without it the subscription
 * screen opens, and with it the publish screen opens for the draft brief. Video export shows a
 * duration dialog for the draft.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.flow.R
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog
import com.fendevan.template.ui.publish.PublishTemplateArgument
import router.Router
import app.subscription.SubscriptionDialog
import template.TemplateCreateDialog

class GotoExportListener(
    private val activity: FlowEditorActivity,
    private val state: FlowEditorState,
) : TemplateCreateDialog.Listener {
    /** The sheet's export button. */
    override fun onCreate() {
        val viewModel = activity.getActivityViewModel()

        val pageCountLimit = viewModel.splashAdvertisementStore.getAdvertisement().pageCountLimit
        // When canAddPages returns true for zero extra pages, a dialog quoting the advertisement's
        // page count limit is shown. Its action button still starts the real export and then
        // dismisses the dialog. When canAddPages returns false, export starts at once.
        if (viewModel.canAddPages(state, 0)) {
            SubscriptionDialog(activity, SubscriptionFrom.EXPORT_PAGE_LIMIT)
                .setTitleRes(R.string.common_failed)
                .setSubTitleRes(0)
                .setContent(activity.getString(R.string.export_tips, pageCountLimit))
                .setActionButton(R.string.btn_hint_purchase) {
                    activity.onRealExportRequested()
                    it.dismiss()
                }
                .show()
        } else {
            activity.onRealExportRequested()
        }
    }

    /** The sheet's create-template button. */
    override fun onDismiss() {
        // Either real premium or the debug force-premium flag lets the user through. Otherwise
        // only the subscription route starts, with CREATE_TEMPLATE as its source, and publishing
        // is skipped.
        if (!activity.premiumManager.isPremium() && !activity.debugPreference.isForcePremium()) {
            Router.build("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.CREATE_TEMPLATE))
                .start()
            return
        }
        Router
            .build("/template/publish")
            .putExtra("mavericks:arg", PublishTemplateArgument(state.draftBrief, true, null, null))
            .start(activity)
    }

    /** The sheet's export-to-video button. */
    override fun onImport() {
        // The state that withState supplies is ignored; the dialog uses the draft brief of the
        // captured state.
        withState(activity.getActivityViewModel()) {
            val videoDurationDialog = VideoDurationDialog()
            videoDurationDialog.showForDraft(
                state.draftBrief,
                activity.supportFragmentManager,
                "VideoDurationDialog"
            )
        }
    }

}
