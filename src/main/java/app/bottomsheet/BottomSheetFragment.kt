/*
 * A base for bottom sheets built on DialogFragment: it shows a MaterialBottomSheetDialog and
 * resizes the sheet view's layout height as the sheet is dragged or changes state, and subclasses
 * react through the open hook methods. show or showCollapsible stores the collapse flags, then
 * adds the fragment or shows it again, and hides every other fragment in the manager.
 * onCreateDialog installs the show and key listeners, and onViewCreated runs setupBottomSheet,
 * which fetches the behavior and attaches the resizing callback. When the dialog appears,
 * onDialogShow moves the sheet to the collapsed or expanded state. Dismissal hides the fragment
 * instead of removing it, and dismissFromCall keeps onDismiss from running dismissInternal a
 * second time.
 */
package app.bottomsheet

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.MaterialBottomSheetBehavior
import com.google.android.material.bottomsheet.MaterialBottomSheetDialog
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.mvrx.MvRxBottomSheetFragment
import app.core.MediaApplication
import app.permission.DeviceUtils

abstract class BottomSheetFragment : MvRxBottomSheetFragment() {

    protected open fun onBeforeShow() {}
    protected open fun onStateChanged(newState: Int) {}
    protected open fun onDialogShown() {}
    protected open fun onBeforeDismiss() {}
    protected open fun onReshow() {}
    protected open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {}
    protected open val heightOffset = 0f
    /**
     * The screen height is read once per instance from the application context and then cached.
     */
    private val defaultPeekHeightLazy = lazy { computeDefaultPeekHeight() }
    protected val defaultPeekHeight: Int get() = defaultPeekHeightLazy.value
    protected fun isCollapseDisabled() = disableCollapse
    /**
     * Uses the showCollapsed() override when it returns a value, and otherwise falls back to
     * computeDefaultHeight.
     */
    protected val peekHeight: Int
        get() = showCollapsed() ?: computeDefaultHeight()

    private var behavior: MaterialBottomSheetBehavior<View>? = null

    private var bottomSheetView: View? = null
    private var bottomSheetCallback: BottomSheetCallback? = null
    private var disableCollapse = false
    /**
     * Read by onDialogShow and show to choose between the collapsed and expanded start state; this
     * is separate from the open function of the same name.
     */
    private var showCollapsed = false
    /**
     * Holds the time of the last accepted show call, used to debounce show.
     */
    private var lastShowTime: Long = 0L
    /**
     * Until setupBottomSheet has found the behavior, reads report collapsed and writes are
     * dropped.
     */
    var state: Int
        get() = behavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED
        set(value) {
            behavior?.state = value
        }

    /**
     * Becomes true in onViewCreated just before setupBottomSheet runs.
     */
    protected var isViewCreated = false
        private set

    private var customPeekHeight: Int? = null
    /** The collapsed (peek) height; null: half the screen plus [heightOffset]. */
    protected open fun showCollapsed(): Int? = customPeekHeight
    /**
     * True from onDestroyView until the next onStart; while it is set, dismissInternal does
     * nothing.
     */
    private var viewDestroyed: Boolean = false
    /**
     * Set when dismissInternal dismisses a dialog that is showing, so the onDismiss that follows
     * clears the flag and returns.
     */
    private var dismissFromCall: Boolean = false
    /**
     * Starts out true so the first onStart shows the dialog normally.
     */
    private var wasShowingOnStop: Boolean = true
    private var animator: ValueAnimator? = null

    override fun injectDependencies() {}
    /** Sheets build their own view in onCreateView. */
    override fun getLayoutId(): Int = 0

    init {
        // The style is set in init so that the theme is ready when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.TranBottomSheet)
    }

    /**
     * Half the screen height plus heightOffset, truncated; for example, a screen of 2400 with an
     * offset of 50.6 gives 1200 + 50.6 = 1250.6, which becomes 1250.
     */
    fun computeDefaultHeight(): Int {
        return (defaultPeekHeight * 0.5f + heightOffset).toInt()
    }

    private fun computeDefaultPeekHeight(): Int {
        return DeviceUtils.getScreenHeight(MediaApplication.getApplication())
    }

    private var expandedHeight: Int = 0

    private fun onDialogShow(fragment: BottomSheetFragment, dialogInterface: DialogInterface) {
        fragment.onDialogShown()
        val dialog = dialogInterface as MaterialBottomSheetDialog
        val state = if (showCollapsed) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED

        // Ensure that the onStateChanged callback is delivered,
        // since setting the same state has no effect
        if (state == dialog.behavior.state) {
            bottomSheetView?.let { view ->
                bottomSheetCallback?.onStateChanged(view, state)
            }
        }
        dialog.behavior.state = state
    }

    private fun onDialogKey(
        fragment: BottomSheetFragment,
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the key-up of back is consumed and routed to onBackPressed, which keeps the dialog
        // from its default cancel on back; the key-down returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.onBackPressed()
            return true
        }
        return false
    }

    override fun onStart() {
        // Hide the dialog from DialogFragment.onStart so that a dialog that was not showing before onStop is not shown again
        val dialog = dialog
        // With mDialog set to null, super.onStart finds no dialog to show; the dialog is restored
        // right afterwards so later code still sees it.
        if (!wasShowingOnStop && dialog != null) {
            replaceDialog(null)
            super.onStart()
            replaceDialog(dialog)
        } else {
            super.onStart()
        }
        viewDestroyed = false
    }

    private fun replaceDialog(dialog: Dialog?) {
        try {
            // Reflection writes DialogFragment's private mDialog field. If this fails, the
            // exception is only printed and mDialog stays unchanged, so super.onStart shows the
            // dialog anyway.
            val mDialog = DialogFragment::class.java.getDeclaredField("mDialog")
            mDialog.isAccessible = true
            mDialog.set(this, dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        // This is recorded before super.onStop, because DialogFragment hides the dialog there.
        wasShowingOnStop = dialog?.isShowing ?: false
        super.onStop()
    }

    protected fun hideBottomSheet() {
        // Does nothing when setupBottomSheet has not yet found a behavior.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    protected fun hideStatusBar() {
        val dialog = dialog
        dialog?.window?.run {
            WindowCompat.getInsetsController(this, this.decorView)?.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    protected open fun onBackPressed() {
        hideBottomSheet()
    }

    override fun dismiss() {
        dismissInternal()
    }

    protected open fun dismissInternal() {
        if (viewDestroyed) {
            return
        }
        // The hook runs before the dialog is dismissed.
        onBeforeDismiss()
        val d = dialog
        if (d != null && d.isShowing) {
            dismissFromCall = true
        }
        d?.dismiss()
        // The fragment is only hidden, not removed, so it stays added and a later show takes the
        // reshow branch.
        parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    protected open fun setupBottomSheet() {
        // Returns early, leaving behavior null, when the dialog is not a MaterialBottomSheetDialog
        // or the sheet view is not found.
        val d = dialog as? MaterialBottomSheetDialog ?: return
        hideStatusBar()
        d.window?.setDimAmount(0f)
        val currentBottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheetView = currentBottomSheet
        val bottomSheetBehavior = BottomSheetBehavior.from(currentBottomSheet)
        // This cast throws if the sheet's behavior is not a MaterialBottomSheetBehavior.
        val behavior = bottomSheetBehavior as MaterialBottomSheetBehavior<View>
        this.behavior = behavior
        val params = currentBottomSheet.layoutParams
        bottomSheetCallback = object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of 1 or more gives maxOffset, and 0 or any negative offset gives
                // peekHeight. In between, the height is interpolated: with maxOffset 2000,
                // realCollapsedOffset 800 and an offset of 0.5, the height is 2000 - 0.5 * 800 =
                // 1600.
                val height = when {
                    slideOffset >= 1 -> {
                        behavior.maxOffset
                    }
                    slideOffset == 0f -> {
                        peekHeight
                    }
                    slideOffset > 0 && slideOffset < 1 -> {
                        (behavior.maxOffset - (1 - slideOffset) * behavior.realCollapsedOffset).toInt()
                    }
                    else -> {
                        peekHeight
                    }
                }

                // layoutParams is reassigned only when the height actually changes, so steady
                // frames do not request a new layout.
                if (height != params.height) {
                    params.height = height
                    currentBottomSheet.layoutParams = params
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging, settling, hidden and other states leave the height unchanged, but the
                // subclass hook is still called for them.
                val height = when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behavior.maxOffset
                    }
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        peekHeight
                    }
                    else -> {
                        null
                    }
                }
                if (height != null && height != params.height) {
                    params.height = height
                    currentBottomSheet.layoutParams = params
                }
                this@BottomSheetFragment.onStateChanged(newState)
            }
        }.also {
            behavior.addBottomSheetCallback(it)
        }
        // The sheet starts at full height; the callback narrows it once sliding or state events
        // arrive.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        currentBottomSheet.layoutParams = params
        behavior.peekHeight = peekHeight
    }

    fun showCollapsible(
        manager: FragmentManager,
        tag: String?,
        disableCollapse: Boolean,
        showCollapsed: Boolean
    ) {
        // Both flags are stored before show, because show and onDialogShow read them.
        this.disableCollapse = disableCollapse
        this.showCollapsed = showCollapsed
        hideStatusBar()
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val currentTime = System.currentTimeMillis()
        // lastShowTime starts at 0, so the first call always passes; a second call 300 ms later is
        // ignored, although showCollapsible has already updated the flags by then.
        if (currentTime - lastShowTime <= 500) {
            // Ignore repeated calls within 500 ms
            return
        }
        lastShowTime = currentTime
        this.expandedHeight =
            if (disableCollapse) (this.behavior?.maxOffset ?: defaultPeekHeight) else computeDefaultHeight()
        // On the first show the behavior is still null, so these lines do nothing, and
        // onDialogShow applies the state later.
        val bs = behavior
        bs?.peekHeight = peekHeight
        bs?.state = if (showCollapsed) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
        onBeforeShow()
        val transaction = manager.beginTransaction()
        // The first show adds the fragment. Later shows find it still added, because
        // dismissInternal only hid it, so they run onReshow and show the dialog again.
        if (!isAdded) {
            transaction.add(this, tag)
        } else {
            onReshow()
            dialog?.show()
            transaction.show(this)
        }
        // Every other added fragment in the manager is hidden in the same transaction.
        manager.fragments.forEach {
            if (it != this && it.isAdded) {
                transaction.hide(it)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (dismissFromCall) {
            dismissFromCall = false
            return
        }
        dismissInternal()
    }

    override fun onDestroyView() {
        // The flag is set before super runs so that a dismissal triggered during teardown returns
        // early.
        viewDestroyed = true
        super.onDestroyView()
        animator?.cancel()
        animator = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialBottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { onDialogShow(this@BottomSheetFragment, it) }
            setOnKeyListener { dialog, keyCode, event ->
                onDialogKey(
                    this@BottomSheetFragment,
                    dialog,
                    keyCode,
                    event
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // setupBottomSheet runs first, so onContentViewCreated already sees the behavior and the
        // callback in place.
        setupBottomSheet()
        onContentViewCreated(view, savedInstanceState)
    }
}
