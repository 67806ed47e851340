/*
 * Runs a feedback form where the user picks a feedback type, writes a description, enters a
 * contact email, optionally attaches photos and submits it all to FeedbackViewModel. onCreate
 * wires the photo callbacks, subscribes to the view model's pending UI effects and then calls
 * init, which sets up listeners that forward user actions to the view model. renderBinding redraws
 * type, photo and similar-feedback views from FeedbackViewState. Picker results come back through
 * onActivityResult and are passed to the view model as file paths. init reads the injected
 * AccountManager, so injection in onViewReady must have run before init.
 */
package com.fendevan.common.ui.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.R
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.ui.feedback.controller.SimilarController
import com.fendevan.common.ui.feedback.type.ChooseFeedbackTypeFragment
import com.fendevan.common.utils.EmailUtils
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import databinding.ActivityFeedbackBinding
import app.contact2.ContactDialogFragment
import com.fendevan.filter.manage.ui.create.FilePathResolver
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import matisse.Matisse
import app.permission.PermissionUtils
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@Router(path = "/app/feedback")
class FeedbackActivity : BaseMvRxViewBindingActivity<ActivityFeedbackBinding>() {

    /**
     * Set by AndroidInjection.inject in onViewReady; as a lateinit it throws if init reads it
     * before injection.
     */
    @Inject
    lateinit var frvAccountManager: AccountManager

    /**
     * Colors only the final character, range [length - 1, length), so for "Email" just the
     * trailing "l" changes color; the title must be non-empty.
     */
    private fun buildRedTitle(title: String): SpannableString {
        val spannableString = SpannableString(title)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#F7151A")),
            title.length - 1,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )
        return spannableString
    }

    /**
     * Activity-scoped view model; its state drives renderBinding and its methods receive every
     * user action from this screen.
     */
    private val viewModel: FeedbackViewModel by activityViewModel()

    /**
     * Holds the selected photo paths copied from state in renderBinding and reports add and tap
     * events through the callback set in onCreate.
     */
    private val photoController = UploadPhotoController()
    /**
     * Lists similar feedback; tapped entries are copied into the content field by the click
     * listener set in init.
     */
    private val similarController = SimilarController()

    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    /**
     * Recomputes every dependent view from one state snapshot, so visibility here always follows
     * the latest state and not earlier clicks.
     */
    override fun renderBinding(binding: ActivityFeedbackBinding) {
        withState(viewModel) { feedbackState ->
            if (feedbackState.autoPopUp) {
                // Opens the chooser with UnKnown preselected; closeAutoPopup is called straight
                // after so the view model can clear the flag.
                showChooseTypeDialog(FeedbackType.UnKnown)
                viewModel.closeAutoPopup()
            }

            // The helper is the receiver so its type functions getLocalizedLabel, isProductType
            // and isCoreType resolve on the state's type.
            FeedbackTypeHelper.apply {
                binding.tvType.text = feedbackState.type.getLocalizedLabel(this@FeedbackActivity)
                binding.tvAddPhotoTip.text = if (feedbackState.type.isProductType()) {
                    // 包含feat和usage内容
                    getString(R.string.common_feedback_add_photo_feat_usage_tip)
                } else {
                    getString(R.string.common_feedback_add_photo_tip)
                }
                // The file-upload row only shows for core types, matching submitFeedback, which
                // only sends logs for core types.
                binding.llUploadFile.visibility = if (feedbackState.type.isCoreType()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.groupUploadPhoto.visibility = if (feedbackState.showUploadPhoto) View.VISIBLE else View.GONE
            // With the photo group shown, the email title sits 95 dp below its anchor to clear the
            // group; without it, 30 dp.
            if (feedbackState.showUploadPhoto) {
                // An empty selection shows the add-photo button instead of the list; otherwise the
                // list is filled from state and redrawn.
                if (feedbackState.selectPhotoPaths.isEmpty()) {
                    binding.rvList.visibility = View.GONE
                    binding.llSelectPhoto.visibility = View.VISIBLE
                } else {
                    binding.rvList.visibility = View.VISIBLE
                    binding.llSelectPhoto.visibility = View.GONE
                    photoController.photoList = feedbackState.selectPhotoPaths
                    photoController.showContent()
                }
                (binding.tvEmailTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    95.dpToPxInt()
            } else {
                (binding.tvEmailTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    30.dpToPxInt()
            }

            // Shown only when neither hide flag is set and results exist; the keyword is the
            // current trimmed content text.
            if (!feedbackState.hideSimilarSearch && !feedbackState.hideSimilarSearchBrief && feedbackState.similarFeedbackList.isNotEmpty()) {
                binding.llSimilarFeedback.visibility = View.VISIBLE
                similarController.keyword = binding.etFeedbackContent.text.toString().trim()
                similarController.similarFeedbackList = feedbackState.similarFeedbackList
                similarController.showContent()
            } else {
                binding.llSimilarFeedback.visibility = View.GONE
            }
        }
    }

    /**
     * Called once from onCreate after super.onCreate; binds layout managers, controllers, titles
     * and every input listener.
     */
    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    private fun init() {
        requireBinding().rvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        requireBinding().rvList.setController(photoController)

        requireBinding().btnBack.setOnClickListener { finish() }

        // The type, description and email titles get their last character colored by
        // buildRedTitle.
        requireBinding().tvTypeTitle.text = buildRedTitle(getString(R.string.common_feedback_title_type))
        requireBinding().tvType.setOnClickListener {
            withState(viewModel) { feedbackState ->
                showChooseTypeDialog(feedbackState.type)
            }
        }

        requireBinding().tvDescriptionTitle.text =
            buildRedTitle(getString(R.string.common_feedback_title_description))
        requireBinding().tvEmailTitle.text = buildRedTitle(getString(R.string.common_feedback_title_email))

        // The picker opens only after storage permission is granted, allowing up to photoLimit
        // images.
        requireBinding().llSelectPhoto.setOnClickListener {
            PermissionUtils.requestStoragePermissions(this@FeedbackActivity) {
                openImagePicker(UploadPhotoController.photoLimit)
            }
        }

        // Keep the parent from intercepting touches while the content field is scrolled
        requireBinding().etFeedbackContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer index bits so multi-touch events still match UP and
            // MOVE. During MOVE the field stops being focusable; on UP focus is restored and the
            // parent may intercept again. Returning false lets the field handle the event as
            // usual.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    requireBinding().etFeedbackContent.isFocusable = true
                    requireBinding().etFeedbackContent.isFocusableInTouchMode = true
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    requireBinding().etFeedbackContent.isFocusable = false
                }
            }
            false
        }

        // The debounce waits for 1 s of no typing before searching. skip(1) drops the first
        // debounced value, so the text present at subscription does not trigger a search or change
        // the submit alpha. The debounce delivers on a background scheduler, so the views are
        // updated back on the main thread.
        requireBinding().etFeedbackContent.textChanges()
            .debounce(1, TimeUnit.SECONDS)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Submit alpha tracks whether there is text; empty text only hides the similar
                // panel, non-empty text clears the content error and searches with the trimmed
                // text.
                updateSubmitAlpha(it.isNotEmpty())
                if (it.isNotEmpty()) {
                    requireBinding().tvContentError.visibility = View.INVISIBLE
                    viewModel.getSimilarFeedbackList(it.toString().trim())
                } else {
                    requireBinding().llSimilarFeedback.visibility = View.GONE
                }
            }, { Logger.e(it, "error while searching similar feedback") })

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        requireBinding().etContactEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field hides the error. Otherwise the address is rechecked only
                // while the error is already visible, so the error does not appear during typing
                // and only goes away once the input becomes valid.
                if (s != null && s.isEmpty()) {
                    requireBinding().tvEmailError.visibility = View.INVISIBLE
                } else {
                    if (requireBinding().tvEmailError.visibility == View.VISIBLE && s != null && s.isNotEmpty()) {
                        requireBinding().tvEmailError.visibility =
                            if (EmailUtils.isEmail(s.toString().trim())) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                    }
                }
            }
        })

        // Both fields are trimmed before validation, so input made only of spaces counts as empty.
        requireBinding().btnSubmit.setOnClickListener {
            submitFeedback(
                requireBinding().etFeedbackContent.text.toString().trim(),
                requireBinding().etContactEmail.text.toString().trim(),
            )
        }

        // Hides the panel right away and records the choice in the view model, so later renders
        // keep it hidden.
        requireBinding().btnSimilarClose.setOnClickListener {
            requireBinding().llSimilarFeedback.visibility = View.GONE
            viewModel.hideSimilarSearch()
        }

        requireBinding().rvSimilarFeedback.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        requireBinding().rvSimilarFeedback.adapter = similarController.adapter
        // Replaces the content with the tapped text and puts the cursor at its end; setText also
        // emits through textChanges, so a new search runs after the debounce.
        similarController.clickListener = {
            requireBinding().etFeedbackContent.setText(it)
            requireBinding().etFeedbackContent.setSelection(it.length)
        }

        requireBinding().rvSimilarFeedback.setController(similarController)

        // The focus state goes to the view model, and renderBinding reads hideSimilarSearchBrief
        // to decide whether the panel shows.
        requireBinding().etFeedbackContent.setOnFocusChangeListener { _, hasFocus ->
            viewModel.toggleHideSimilarSearchBrief(hasFocus)
        }

        // Prefills the account email, using an empty string when there is none.
        requireBinding().etContactEmail.setText(frvAccountManager.getEmail() ?: "")
    }

    /**
     * Checks in order: empty content shows the content error; empty email, then an invalid email,
     * shows the email error. Each failure returns before loading starts.
     */
    private fun submitFeedback(content: String, email: String) {
        if (TextUtils.isEmpty(content)) {
            requireBinding().tvContentError.visibility = View.VISIBLE
            return
        }
        if (TextUtils.isEmpty(email)) {
            requireBinding().tvEmailError.visibility = View.VISIBLE
            return
        }

        if (!TextUtils.isEmpty(email)) {
            val isEmail = EmailUtils.isEmail(email)
            if (!isEmail) {
                requireBinding().tvEmailError.visibility = View.VISIBLE
                return
            }
        }

        requireBinding().tvEmailError.visibility = View.INVISIBLE
        // The loading indicator stays until a FeedbackRequestFinish effect reaches the observer in
        // onCreate.
        showLoading2()

        // Logs are included only if the box is checked and the type is a core type; a checked box
        // with a non-core type sends false.
        withState(viewModel) { feedbackState ->
            viewModel.onSubmit(
                content,
                email,
                requireBinding().cbSubmitLog.isChecked && FeedbackTypeHelper.run { feedbackState.type.isCoreType() },
            )
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding opens the picker with the count the controller passes; tapping a photo removes
        // that path from state.
        photoController.callback = object : UploadPhotoController.UploadCallback {
            override fun onAddPhotoClicked(maxSelectable: Int) {
                openImagePicker(maxSelectable)
            }

            override fun onPhotoClicked(path: String) {
                viewModel.removePhoto(path)
            }
        }

        // uniqueOnly delivers each distinct effects list once, so a repeated state does not replay
        // the dialog or toast. Only FeedbackRequestFinish is handled: it ends loading, then shows
        // the contact dialog on success or a toast on failure.
        viewModel.onEach(
            FeedbackViewState::pendingUiEffects,
            deliveryMode = uniqueOnly(),
        ) {
            for (pendingUiEffect in it) {
                if (pendingUiEffect is FeedbackRequestFinish) {
                    dismissLoading()
                    if (pendingUiEffect.success) {
                        ContactDialogFragment.newInstance()
                            .show(
                                supportFragmentManager,
                                "FeedbackSuccessDialog",
                            )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.common_feedback_submit_fail_tip),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
        // Runs after the callback and observer are set, so listeners are bound only once those are
        // in place.
        init()
    }

    /**
     * Preselects the given type and sends the chosen one to chooseFeedbackType. The video-template
     * option comes from an intent extra and defaults to false.
     */
    private fun showChooseTypeDialog(type: FeedbackType) {
        val fragment = ChooseFeedbackTypeFragment.newInstance(
            type = type,
            callback = object : ChooseFeedbackTypeFragment.OnTypeSelectedListener {
                override fun onTypeSelected(type: FeedbackType) {
                    viewModel.chooseFeedbackType(type)
                }
            },
            options = FeedbackTypeOptions(
                showVideoType = intent.getBooleanExtra(
                    "KEY_SHOW_FEEDBACK_VIDEO_TEMPLATE_TYPE",
                    false,
                ),
            ),
        )
        fragment.show(supportFragmentManager, "ChooseFeedbackTypeFragment")
    }

    /**
     * Images only, no camera capture, at most maxSelectable items; the result returns under
     * REQUEST_CODE_MEDIA.
     */
    fun openImagePicker(maxSelectable: Int) {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .capture(false)
            .maxSelectable(maxSelectable)
            .theme(R.style.Matisse_Darcula_Vlog)
            .showPreview(true)
            .showSingleMediaType(true)
            .autoHideToolbarOnSingleTap(true)
            .thumbnailScale(0.8f)
            .forResult(MatisseActivity::class.java, REQUEST_CODE_MEDIA, listOf(""))
    }

    /**
     * Results other than RESULT_OK are ignored. REQUEST_CODE_PHOTO resolves one content URI to a
     * path, using an empty string when it cannot be resolved. REQUEST_CODE_MEDIA imports the paths
     * of all selected items.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PHOTO -> {
                    if (data != null) {
                        val path = FilePathResolver.getPath(this@FeedbackActivity, data.data!!) ?: ""
                        viewModel.importPhoto(path)
                    }
                }
                REQUEST_CODE_MEDIA -> {
                    // A missing intent or a missing selection extra leaves the photo list
                    // unchanged.
                    val selection = data?.getParcelableArrayListExtra<Item>("extra_result_selection")
                    selection?.let { it ->
                        viewModel.importPhotoList(it.map { it.path })
                    }
                }
            }
        }
    }

    /**
     * Only the look changes; the button stays clickable, and submitFeedback still validates the
     * content.
     */
    private fun updateSubmitAlpha(enable: Boolean) {
        requireBinding().btnSubmit.alpha = if (enable) 1f else 0.3f
    }

    /**
     * Request codes tell onActivityResult which picker sent a result.
     */
    companion object {
        const val REQUEST_CODE_PHOTO = 1001
        const val REQUEST_CODE_MEDIA = 1002
    }

    /**
     * Supplies the view binding that the base class uses for requireBinding and renderBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(inflater)
    }
}
