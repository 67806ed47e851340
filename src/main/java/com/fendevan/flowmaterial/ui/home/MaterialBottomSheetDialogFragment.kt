/*
 * Hosts a bottom-sheet dialog whose content is a navigation graph of material screens, kept alive
 * between uses by hiding the fragment instead of removing it. show() throttles repeated requests,
 * sets the sheet height and state, passes the selection arguments to the view model (queued until
 * onViewCreated if the view is not ready), and hides the other fragments in the manager.
 * onViewCreated hooks a behavior callback that resizes the sheet while it slides and reports state
 * changes to the hosting context, then sets up the nav graph only after storage permission is
 * granted. Results from the view model are forwarded to the host and may collapse or hide the
 * sheet; dismissing reports the last result class back to the host.
 */
package com.fendevan.flowmaterial.ui.home

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.MediaApplication
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialStyleArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.vlog.base.mvrx.BaseMvRxBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.MaterialBottomSheetBehavior
import com.google.android.material.bottomsheet.MaterialBottomSheetDialog
import viewbinding.BottomSheetDialogBinding
import app.materials.di.MaterialInjector
import app.permission.DeviceUtils
import app.permission.PermissionUtils
import java.util.HashMap

/**
 * Applied to the whole class, which touches restricted Material bottom-sheet members such as
 * parentHeight and realCollapsedOffset.
 */
@SuppressLint("RestrictedApi")
class MaterialBottomSheetDialogFragment : BaseMvRxBottomSheetFragment() {
    private val materialHomeViewModel: MaterialHomeViewModel by fragmentViewModel()

    private var binding: BottomSheetDialogBinding? = null
    private var viewDestroyed = false
    private var behavior: MaterialBottomSheetBehavior<View>? = null
    private var animator: ValueAnimator? = null
    private var useParentHeight = false
    private var startExpanded = false
    private var bottomSheetView: View? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private val screenHeight = DeviceUtils.getScreenHeight(MediaApplication.getInstance2())
    private val topMargin =
        MediaApplication.getInstance2().resources.getDimension(R.dimen.material_dialog_top)
    /**
     * Half the screen plus the top margin, for example a 2000 px screen with a 48 px margin gives
     * 1048 px.
     */
    private var defaultPeekHeight = ((screenHeight * 0.5f) + topMargin).toInt()
    private var peekHeight = defaultPeekHeight
    private var viewCreated = false
    /**
     * Hold a selection that arrives in show() before the view exists; onViewCreated hands them to
     * the view model and clears them.
     */
    private var pendingUniqueId: String? = null
    private var pendingParams: HashMap<String, Any?>? = null
    private var argumentClassName: String? = null
    /**
     * Time of the last accepted show() call, used to drop repeats; starting at 0 lets the first
     * call through.
     */
    private var lastShowTime = 0L
    /**
     * Starts true so the first onStart takes the normal path and lets DialogFragment show the
     * dialog.
     */
    private var wasShowingOnStop = true

    init {
        // The theme set here is what onCreateDialog passes to MaterialBottomSheetDialog.
        setStyle(
            STYLE_NO_TITLE,
            R.style.TranBottomSheet
        )
    }

    /**
     * Does not call super, so the default removal of the fragment never runs; dismissInternal
     * hides it for reuse instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissInternal()
    }

    override fun onDestroyView() {
        // Set before super so that a dismiss callback arriving during teardown finds the flag and
        // does nothing in dismissInternal.
        viewDestroyed = true
        super.onDestroyView()
        animator?.cancel()
        animator = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun collapseSheet() {
        // Moves the sheet to STATE_HIDDEN, not STATE_COLLAPSED; the drag handle, the back key at
        // the start destination and unhandled argument results all use it.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun setupNavGraph() {
        // The hard cast throws if the layout has no nav_host_fragment or it holds another fragment
        // type.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Kept so onBackKey can inspect and pop the back stack.
        this.navController = navController

        // The fragment's own arguments become the start destination arguments. The graph ships as
        // an xml resource (the build's aapt has no navigation type); NavInflater reads it alike.
        navController.setGraph(R.xml.material_home_nav_graph, arguments)


    }

    override fun getLayoutId(): Int = 0

    private fun findHomeFragment(): MaterialHomeFragment? {
        // Looks only inside added MaterialNavHostFragment children and returns the first added
        // MaterialHomeFragment, or null when none is attached yet.
        val result = childFragmentManager.fragments.asSequence().filter {
            it is MaterialNavHostFragment && it.isAdded
        }.flatMap {
            it.childFragmentManager.fragments.asSequence()
        }.firstOrNull {
            it is MaterialHomeFragment && it.isAdded
        }
        return result as? MaterialHomeFragment
    }

    override fun dismiss() {
        dismissInternal()
    }

    private fun dismissInternal() {
        // Skipped entirely once the view is destroyed, until onStart clears the flag.
        if (!viewDestroyed) {
            if (context is MaterialHomeCallback) {
                (context as MaterialHomeCallback).setMaterialSelected(
                    argumentClassName.orEmpty(),
                    useParentHeight
                )
            }
            argumentClassName = null
            dialog?.dismiss()
            // Hiding rather than removing keeps the fragment and its nav state, so a later show()
            // takes the already-added branch.
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }

    private var navController: NavController? = null

    fun requestStoragePermission() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        ) { granted ->
            if (granted) {
                setupNavGraph()
            }
        }
    }

    fun showWithOptions(
        manager: FragmentManager,
        tag: String?,
        useSelfHeight: Boolean,
        startExpanded: Boolean
    ) {
        // These flags are read later by show() for the height and by onDialogShow and show() for
        // the target state.
        this.useParentHeight = useSelfHeight
        this.startExpanded = startExpanded
        // Only affects an existing dialog window; on the first call the dialog is not created yet
        // and onViewCreated hides the bar instead.
        hideStatusBar()
        show(manager, tag)
    }

    override fun invalidate() {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Ignore repeated show requests within 500 ms
        val currentTime = System.currentTimeMillis()
        // For example, a second call 300 ms after the last accepted one returns here without
        // changing anything.
        if (currentTime - lastShowTime <= 500) {
            return
        }
        lastShowTime = currentTime

        val selfHeight = if (useParentHeight) {
            // Before onViewCreated sets behavior it is null, so the full screen height is used
            // instead.
            behavior?.parentHeight ?: screenHeight
        } else {
            defaultPeekHeight
        }

        peekHeight = selfHeight
        behavior?.peekHeight = selfHeight
        // Same choice as onDialogShow: true selects STATE_COLLAPSED, false selects STATE_EXPANDED;
        // a null behavior makes this a no-op.
        behavior?.state =
            if (startExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED

        // Read under the Mavericks argument key, the same key used when results are forwarded to
        // the host.
        val arg: ShowMaterialArgument? = arguments?.getParcelable("mavericks:arg")
        if (arg != null) {
            if (!viewCreated) {
                pendingUniqueId = arg.selectMaterialUniqueId
                pendingParams = arg.extraMap
            } else {
                materialHomeViewModel.setSelectMaterialUniqueId(arg.selectMaterialUniqueId)
                @Suppress("UNCHECKED_CAST")
                materialHomeViewModel.setExtraMap(arg.extraMap as HashMap<String, Any>?)
            }
        }

        val ft: FragmentTransaction = manager.beginTransaction()
        // First use adds the fragment; later uses push the current arguments into the home screen,
        // refresh it and re-show the hidden dialog and fragment.
        if (!isAdded) {
            ft.add(this, tag)
        } else {
            findHomeFragment()?.let { frag ->
                frag.arguments = arguments
                frag.updateArguments()
                frag.refreshPhotoTab()
            }
            dialog?.show()
            ft.show(this)
        }
        val caller = manager.fragments
        for (afragment in caller) {
            // Every other added fragment in the manager is hidden so only this sheet stays
            // visible.
            if (afragment !== this && afragment.isAdded) {
                ft.hide(afragment)
            }
        }
        // Allows the commit after state has been saved instead of throwing.
        ft.commitAllowingStateLoss()
    }

    override fun prepareAttach() {
        MaterialInjector.injectFragment(this)
    }

    override fun onStart() {
        val dialog = dialog
        // DialogFragment.onStart shows the dialog it holds, so clearing its private field for the
        // call keeps a dialog that was hidden at stop from reappearing.
        if (!wasShowingOnStop && dialog != null) {
            // Keep DialogFragment.onStart from showing a dialog that was hidden when stopped
            injectDialog(null)
            super.onStart()
            // Restores the dialog so later dismiss and show calls reach it; if reflection failed
            // the field was never cleared and super already showed it.
            injectDialog(dialog)
        } else {
            super.onStart()
        }
        viewDestroyed = false
    }

    private fun hideStatusBar() {
        dialog?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView)
                ?.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun onStop() {
        // Recorded before super so onStart can tell whether the dialog was visible when the
        // fragment stopped.
        wasShowingOnStop = dialog?.isShowing ?: false
        super.onStop()
    }

    private fun injectDialog(dialog: Dialog?) {
        try {
            val mDialog = DialogFragment::class.java.getDeclaredField("mDialog")
            mDialog.isAccessible = true
            // Writes DialogFragment's private mDialog field; any reflection failure is only
            // printed.
            mDialog[this] = dialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialBottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(::onDialogShow)
        dialog.setOnKeyListener(::onBackKey)
        return dialog
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // Clears any stale result class so a dismiss after this show reports only results that
        // arrive now.
        argumentClassName = null
        if (context is MaterialHomeCallback) {
            (context as MaterialHomeCallback).onBottomSheetShow(peekHeight, useParentHeight)
        }
        val sheetDialog = dialogInterface as MaterialBottomSheetDialog
        val targetState =
            if (startExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        // The behavior does not report an unchanged state, so notify the callback directly
        if (targetState == sheetDialog.behavior.state) {
            val sheetView = bottomSheetView
            if (sheetView != null) {
                bottomSheetCallback?.onStateChanged(sheetView, targetState)
            }
        }
        sheetDialog.behavior.state = targetState
    }

    private fun onBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        // Acting only on ACTION_UP makes one press act once, and returning true consumes it so the
        // dialog's own back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Two entries mean the graph and its start destination, so nothing is left to pop and
            // the sheet is hidden instead.
            if (navController?.currentBackStack?.value?.size == 2) {
                collapseSheet()
            } else {
                navController?.popBackStack()
            }
            handled = true
        }
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        // A blank id is not forwarded; a non-null map is forwarded even if empty.
        if (!pendingUniqueId.isNullOrBlank()) {
            materialHomeViewModel.setSelectMaterialUniqueId(pendingUniqueId)
            pendingUniqueId = null
        }
        if (pendingParams != null) {
            @Suppress("UNCHECKED_CAST")
            materialHomeViewModel.setExtraMap(pendingParams as HashMap<String, Any>?)
            pendingParams = null
        }

        val moduleDialog = dialog
        if (moduleDialog is MaterialBottomSheetDialog) {
            hideStatusBar()
            // No dimming behind the sheet.
            moduleDialog.window?.setDimAmount(0f)
            // design_bottom_sheet is the container view the Material bottom-sheet dialog creates;
            // without it no callback or behavior is set.
            moduleDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheetView ->
                bottomSheetView = sheetView
                val sheetBehavior = BottomSheetBehavior.from(sheetView)
                // Throws if the sheet carries any behavior other than MaterialBottomSheetBehavior.
                val mBehavior = sheetBehavior as MaterialBottomSheetBehavior
                behavior = mBehavior
                val layoutParams = sheetView.layoutParams!!
                bottomSheetCallback =
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            val finalHeight = when {
                                slideOffset >= 1.0f -> mBehavior.parentHeight
                                slideOffset == 0f -> peekHeight
                                // Between collapsed (0) and expanded (1) the height grows
                                // linearly: with parentHeight 2000, realCollapsedOffset 952 and
                                // offset 0.5 the height is 2000 - 0.5 * 952 = 1524 px.
                                slideOffset > 0f && slideOffset < 1.0f -> (mBehavior.parentHeight + (slideOffset - 1) * mBehavior.realCollapsedOffset).toInt()
                                else -> peekHeight
                            }
                            // Layout params are reassigned only on a real change, avoiding a
                            // relayout every slide frame.
                            if (finalHeight != layoutParams.height) {
                                layoutParams.height = finalHeight
                                sheetView.layoutParams = layoutParams
                            }
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            val finalHeight = when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> mBehavior.parentHeight
                                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> peekHeight
                                else -> null
                            }
                            finalHeight?.let {
                                if (it != layoutParams.height) {
                                    layoutParams.height = it
                                    sheetView.layoutParams = layoutParams
                                }
                            }

                            (context as? MaterialHomeCallback)?.onTabSelected(newState)
                        }
                    }
                sheetBehavior.addBottomSheetCallback(bottomSheetCallback!!)
                // Starts full height; the callback then sizes the sheet as it settles into a
                // state.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheetView.layoutParams = layoutParams
                sheetBehavior.peekHeight = peekHeight
            }
        }
        view.findViewById<View>(R.id.viewDragTop).setOnClickListener {
            collapseSheet()
        }

        // Subscribed after the behavior is set so results can change the sheet state.
        subscribeMaterialArgument()

        requestStoragePermission()
    }

    private fun subscribeMaterialArgument() {
        // uniqueOnly delivers each distinct value of the request once.
        materialHomeViewModel.onEach(MaterialHomeViewState::materialArgumentRequest, uniqueOnly()) {
            if (it is Success) {
                val requestArg = it()
                // A finished download also selects that material before the result is forwarded.
                if (requestArg is MaterialDownloadSuccessArgument) {
                    materialHomeViewModel.setSelectMaterialUniqueId(requestArg.material.uniqueId)
                }
                if (context is MaterialHomeCallback) {
                    (context as MaterialHomeCallback).onArguments(bundleOf("mavericks:arg" to requestArg))
                }
                if (it() is MaterialStyleArgument) {
                    // A style result keeps the sheet open at the collapsed state.
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    if (
                        behavior?.state != BottomSheetBehavior.STATE_COLLAPSED &&
                        behavior?.state != BottomSheetBehavior.STATE_HALF_EXPANDED
                    ) {
                        // Other results hide an expanded sheet and record their class name, which
                        // dismissInternal then reports to the host; a sheet already collapsed or
                        // half-expanded is left alone.
                        argumentClassName = requestArg::class.java.name
                        collapseSheet()
                    }
                }
            }
        }
    }
}
