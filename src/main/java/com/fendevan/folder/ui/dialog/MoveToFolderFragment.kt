/*
 * Shows a bottom sheet listing draft folders so the user can pick one as a target, or create a new
 * folder when a premium or folder-limit check allows it. show() builds the sheet and sets the
 * listener and the ids to hide. onBindingCreated expands the sheet, wires the buttons and collects
 * folders joined with their attributions from FolderManager, on a scope cancelled in onDestroy.
 * Each emission recounts children, stores the full list for the limit check and hands a filtered
 * list to FolderController, whose item click reports the folder id and dismisses the sheet.
 */
package com.fendevan.folder.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.MoveToFolderBinding
import app.folder.DraftFolderComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import app.splash.SplashAdvertisementStore
import logging.Logger
import premium.PremiumService
import router.Router
import router.Router2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MoveToFolderFragment : BaseViewBindingBottomSheetFragment<MoveToFolderBinding>() {
    companion object {
        /**
         * The listener and the ids to hide are kept only in this instance's fields, not in the
         * arguments bundle.
         */
        fun show(
            fragmentManager: FragmentManager,
            listener: FolderActionListener?,
            skipFolderList: List<String> = listOf()
        ) {
            val f = MoveToFolderFragment()
            f.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            f.listener = listener
            f.skipFolderList = skipFolderList
            f.isCancelable = true
            f.show(fragmentManager, "MoveToFolderFragment")
        }
    }

    interface FolderActionListener {
        fun onFolderCreated(
            folderName: String,
            folderMask: String,
            folderColor: Int
        )

        fun onFolderSelected(uniqueId: String)
        fun onDelete()
    }

    @Inject
    lateinit var folderManager: FolderManager

    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore

    private var listener: FolderActionListener? = null
    /**
     * Holds every folder from the last emission, including skipped ones, so canCreateFolder counts
     * folders the user cannot see here; it stays empty until the first emission arrives.
     */
    var draftFolders: List<DraftFolder> = listOf()

    private var skipFolderList: List<String> = listOf()

    private val premiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    /**
     * Premium users can always create a folder. Otherwise the advertisement's limit must exceed
     * the folder count minus 2: with a limit of 3, four folders give 3 > 2 (allowed) and five give
     * 3 > 3 (refused).
     */
    private fun canCreateFolder(): Boolean {
        return if (premiumService.isPremium()) {
            true
        } else {
            launchAppManager.getAdvertisement().draftFolderLimit > (draftFolders.size - 2)
        }
    }

    /**
     * The new folder's default name is today's date as eight digits in yyyyMMdd form. The sheet is
     * dismissed at the end in both branches.
     */
    private fun onCreateFolderClick(view: View) {
        if (canCreateFolder()) {
            val dateStr = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            // The create dialog is shown on the activity's fragment manager, so it stays open
            // after this sheet dismisses. Its confirm callback still reaches this fragment's
            // listener.
            CreateFolderFragment.show2(
                requireActivity().supportFragmentManager,
                CreateFolderArgument(
                    openFromDelete = false,
                    isUpdate = false,
                    folderName = dateStr,
                    0,
                    null,
                    null
                ),
                object : CreateFolderFragment.Callback {
                    override fun onConfirm(
                        folderName: String,
                        folderMask: String,
                        folderColor: Int
                    ) {
                        listener?.onFolderCreated(folderName, folderMask, folderColor)
                    }

                    override fun onDelete() {
                    }
                })
        } else {
            // A non-premium user at the limit is sent to the subscription screen with HOME as the
            // origin instead.
            Router.build("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.HOME))
                .start(requireContext())
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The dialog must be a BottomSheetDialog and contain the design bottom sheet view, or the cast
     * or !! throws. A wrap-content height, a peek height of the full screen and the expanded state
     * make the sheet open fully rather than half collapsed.
     */
    private fun setupBottomSheet() {
        val dialogView = dialog as BottomSheetDialog
        val designBottomSheet =
            dialogView.findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet)!!
        val layoutParams = designBottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        designBottomSheet.layoutParams = layoutParams
        val bottomSheetBehavior = BottomSheetBehavior.from(designBottomSheet)
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun prepareAttach() {
        // Injection here fills folderManager and launchAppManager before onBindingCreated and the
        // create button use them.
        DraftFolderComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MoveToFolderBinding {
        return MoveToFolderBinding.inflate(layoutInflater)
    }

    override fun renderBinding(binding: MoveToFolderBinding) {
    }

    override fun onBindingCreated(binding: MoveToFolderBinding, savedInstanceState: Bundle?) {
        setupBottomSheet()
        binding.createFolderButton.setOnClickListener { view -> onCreateFolderClick(view) }
        with(binding.folderRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(folderController.adapter)
            setController(folderController)
        }
        // An error is logged by catch and ends the flow, so no further updates arrive.
        // distinctUntilChanged drops identical pairs, and flowOn moves the combine upstream to IO
        // while collect runs on the main thread.
        coroutineScope.launch {
            run {
                combine(
                    folderManager.getDraftFolders(),
                    folderManager.getDraftAttributions()
                ) { folders, attributions ->
                    Pair(folders, attributions)
                }.catch {
                    Logger.instance.log(it.toString())
                }.distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
                    .collect {
                        val (folderList, attributions) = it
                        // Each folder's child count is the number of attributions pointing at its
                        // uniqueId that are not in trash. The count is written into the folder
                        // objects in place.
                        folderList.forEach { draftFolder ->
                            draftFolder.folderChildrenCount =
                                attributions.filter { child -> child.folderUUID == draftFolder.uniqueId && !child.inTrash }.size
                        }
                        draftFolders = folderList
                        // Skipped ids are removed only from the displayed list, not from
                        // draftFolders.
                        folderController.folderList = folderList.filter { folder ->
                            !skipFolderList.contains(folder.uniqueId)
                        }
                        folderController.showContent(true)
                    }
            }
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * The scope lives as long as the fragment, so collection stops only here and not when the view
     * goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    /**
     * Property initializers run at construction, so the controller and scope exist before
     * onBindingCreated uses them, even though they are declared below it.
     */
    private val folderController = FolderController()

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    inner class FolderController : MultiStatusController() {
        var folderList: List<DraftFolder> = listOf()

        override fun buildContentModels() {
            for (folder in folderList) {
                val model = FolderVerticalModel()
                // Each model id comes from the folder's hashCode.
                model.id(folder.hashCode())
                model.setFolder(folder)
                model.setOnClick {
                    // A selection passes the folder's uniqueId to the listener before the sheet
                    // closes.
                    listener?.onFolderSelected(folder.uniqueId)
                    dismiss()
                }
                add(model)
            }
        }
    }
}
