/*
 * Shows the screen that follows an export of an image and text template. It sizes a cover preview
 * to the draft's canvas ratio, wires the buttons to close, share, open the draft brief and request
 * a subscription, and hosts an ad layout. All data comes from an activity-scoped MvRx view model.
 * onBindingCreated subscribes once to the generateRequest result to log analytics and, for PDF
 * exports, open a share sheet. renderBinding rereads state on every render, and the pause, resume
 * and destroy callbacks drive the ad player.
 */
package com.fendevan.template.ui.export

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.component.command.CommandHandlerFactory
import com.fendevan.common.component.model.AdsBean
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.widget.ads.BaseAdsLayout
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.template.R
import com.fendevan.videogenerator.draft.canvasSize
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.permission.DeviceUtils
import kotlin.math.min
import router.Router
import app.template.binding.TemplateExportSuccessBinding

class ExportSuccessFragment : ViewBindingActivity<TemplateExportSuccessBinding>() {

    /**
     * Scoped to the activity, so this state is shared with whatever else in the hosting activity
     * uses the same view model.
     */
    private val viewModel: ImageTextTemplateExportViewModel by activityViewModel()

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        requireActivity().finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExitWithResultClicked(view: View) {
        // Done reports RESULT_OK to the caller before finishing, while the close icon only
        // finishes without setting a result here.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onInstagramClicked(view: View) {
        reportShareEvent("Instagram")
        // withState reads a snapshot of the current state, and the share URIs are copied into a
        // new ArrayList for the call.
        withState(viewModel) {
            ShareUtils.shareImagesToPackage(
                ArrayList(it.shareUris),
                requireContext(),
                "com.instagram.android"
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFacebookClicked(view: View) {
        reportShareEvent("Facebook")
        withState(viewModel) {
            ShareUtils.shareImagesToPackage(
                ArrayList(it.shareUris),
                requireContext(),
                "com.facebook.katana"
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOtherShareClicked(view: View) {
        reportShareEvent("other")
        withState(viewModel) {
            // Passes no package name, unlike the Instagram and Facebook handlers, which each name
            // a specific app package.
            ShareUtils.shareImagesToPackage(
                ArrayList(it.shareUris),
                requireContext(),
                null
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBriefCommandClicked(view: View) {
        withState(viewModel) {
            // The draft is shown through a CommandHandlerFactory obtained from Router, using this
            // fragment's child fragment manager.
            Router.service(CommandHandlerFactory::class.java).get().run {
                showDraft(it.draftBrief, childFragmentManager)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClicked(view: View) {
        viewModel.requestSubscription()
    }

    private fun reportExportEvent(result: String) {
        withState(viewModel) {
            val pages = it.draftBrief.loadCurrentPages()
            // tId ends as the id of the last page whose template id is positive, or -1 if pages is
            // null or none qualify; ids [5, null, 9, 0] give 9.
            var tId = -1
            pages?.forEach {
                val i = it.templateInfo?.id ?: -1
                if (i > 0) {
                    tId = it.templateInfo!!.id!!
                }
            }
            val properties = HashMap<String, String>()
            // The id key is left out entirely when no page supplied a positive template id.
            if (tId > 0) {
                properties["id_Android"] = tId.toString()
            }
            properties["Type_Android"] = it.fileType.toString()
            properties["Result_Android"] = result
            // The Value key is only added for premium drafts and records whether the export was
            // watermarked.
            if (it.isDraftPremium) {
                if (it.isUserPremium) {
                    properties["Value_Android"] = "Export with Flow Pro"
                } else {
                    properties["Value_Android"] = "Export with Watermark"
                }
            }
            // The same properties are logged twice: once under the fixed Export category and once
            // under the category and action the state provides.
            component.logEventWithParams("Export", "Export", properties)
            component.logEventWithParams(it.exportEventCategory, it.exportEventAction, properties)
        }
    }

    private fun reportShareEvent(type: String) {
        component.logEventWithParams("Export", "Share", hashMapOf("Type_Android" to type))
    }

    override fun onBindingCreated(binding: TemplateExportSuccessBinding, savedInstanceState: Bundle?) {

        // uniqueOnly delivers each distinct async result once, so a recreated view does not log or
        // share the same export again.
        viewModel.onAsync(
            ImageTextTemplateExportViewState::generateRequest,
            deliveryMode = uniqueOnly(),
            onFail = {
                if (it !is ProjectExpiredException) {
                    reportExportEvent("Failed_Android")
                    Toast.makeText(
                        requireContext(),
                        R.string.template_save_album_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            onSuccess = {
                withState(viewModel) {
                    reportExportEvent("Success_Android")
                    // A PDF export goes straight to a share flow for the first URI, which is why
                    // renderBinding hides the share row for PDFs.
                    if (it.isPdfExport()) {
                        ShareUtils.shareUri(it.shareUris.first(), requireContext())
                    }
                }
            }
        )

        binding.ivClose.setOnClickListener(this::onCloseClicked)
        binding.tvDone.setOnClickListener(this::onExitWithResultClicked)
        binding.ivIns.setOnClickListener(this::onInstagramClicked)
        binding.ivFacebook.setOnClickListener(this::onFacebookClicked)
        binding.ivOther.setOnClickListener(this::onOtherShareClicked)
        binding.tvExportVideoToVn.setOnClickListener(this::onBriefCommandClicked)
        binding.btRemoveAds.setOnClickListener(this::onRetryClicked)

        // The export button is forced visible and the help text hidden, whatever the layout
        // declares.
        binding.tvExportVideoToVn.visibility = View.VISIBLE
        binding.tvWhatAreTemplate.visibility = View.GONE

        // Ads are configured once, at binding creation, with a fixed google type when the state
        // allows ads.
        withState(viewModel) {
            if (it.showAds) {
                val ads = AdsBean().apply { type = "google" }
                requireBinding().flAds.setupAdsBean(ads)
            }
        }

        // The remove-ads button only becomes visible after the ad layout reports an event.
        requireBinding().flAds.adsLayoutListener = object : BaseAdsLayout.AdsLayoutListener {
            override fun onAdsEvent() {
                requireBinding().btRemoveAds.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        // Releases the ad player when the view goes away.
        requireBinding().flAds.releasePlayer()
        super.onDestroyView()
    }

    override fun onPause() {
        // Ad playback stops while paused and restarts after resume.
        requireBinding().flAds.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireBinding().flAds.restart()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateExportSuccessBinding {
        // attachToParent is false because the framework adds the view to the container itself.
        return TemplateExportSuccessBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: TemplateExportSuccessBinding) {
        withState(viewModel) {
            binding.llShare.visibility = if (!it.isPdfExport()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.cover?.let { cover ->
                requireBinding().ivCover.setImageBitmap(cover)
            }

            val draft = it.allDrafts.firstOrNull()

            val layoutParams = requireBinding().ivCover.layoutParams as ConstraintLayout.LayoutParams
            // Falls back to 1080 by 1920 when there is no draft or canvas size.
            val width = draft?.canvasSize()?.width ?: 1080
            val height = draft?.canvasSize()?.height ?: 1920
            // ConstraintLayout uses this width:height ratio to compute whichever side is set to
            // MATCH_CONSTRAINT below.
            layoutParams.dimensionRatio = "$width:$height"

            // Fit the cover preview into the screen width while keeping the draft's aspect ratio
            val refSize = 160.dpToPxInt()
            val padding = 80.dpToPxInt()
            val maxSize = DeviceUtils.getScreenWidth(requireContext()) - padding

            val aspectRatio = width / height.toFloat()
            // For 1920x1080 the ratio is about 1.78, so the width is the smaller of maxSize and
            // roughly 284dp in pixels. For 1080x1920 the ratio is 0.5625, so the height is the
            // smaller of 160dp and maxSize/0.5625, and the width follows from the ratio.
            if (aspectRatio > 1f) {
                layoutParams.width = min(maxSize, (refSize * aspectRatio).toInt())
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            } else {
                layoutParams.height = min(refSize, (maxSize / aspectRatio).toInt())
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
            requireBinding().ivCover.layoutParams = layoutParams
        }
    }
}
