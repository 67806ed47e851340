/*
 * Shows a non-draggable bottom sheet where the user names a folder, picks one of 30 masks and one
 * of 8 color ids, and sees a live folder preview, then reports the choice through Callback.
 * Launcher.show2 builds the fragment, stores the callback and packs CreateFolderArgument under the
 * key that args() reads. onBindingCreated then applies the argument's preselection, edit mode and
 * dark theme, and wires both lists. selectedMask and selectedColor are the shared state: mask-grid
 * clicks and the color carousel's snapped position write them, and updatePreview and the confirm
 * button read them.
 */
package com.fendevan.common.ui.folder.create

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.args
import com.fendevan.common.R
import com.fendevan.common.utils.setFragmentFullHeight
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FragmentCreateFolderBinding
import app.base3.MustardAlertDialog
import app.folder.ui.FolderIcons

class CreateFolderFragment : BaseViewBindingBottomSheetFragment<FragmentCreateFolderBinding>() {

    interface Callback {
        fun onConfirm(name: String, mask: String, color: Int)
        fun onDelete()
    }

    /**
     * Defaults used when the argument gives no selection or an unknown one. They must stay members
     * of maskNames and colorValues, because indexOf on them drives list scrolling.
     */
    private var selectedMask = "SPLINE"
    private var selectedColor = 14
    private var callback: Callback? = null

    private val centerLayoutManager by lazy { CenterLayoutManager(requireContext()) }
    private val maskNames = listOf(
        "SPLINE", "LIKE", "LABEL", "LIGHT", "FIRE",
        "HOUSE", "LOCATION", "PLANE", "FLOWERS", "CAT_PAWS",
        "MONSTER", "PET", "CAMERA", "SHOP", "WEATHER",
        "CALENDAR", "COMPUTER", "TUTORIAL", "BOOK", "MICROPHONE",
        "BOTTLE", "TROJAN", "VASE", "BOWS", "YES",
        "COFFEE", "PENS", "CONSOLE", "GIFT", "RUN"
    )

    /**
     * These are color ids passed to FolderIcons, not ARGB values. Carousel adapter positions map
     * one-to-one onto this list, so its order matters to the scroll listener.
     */
    private val colorValues = listOf(14, 15, 16, 17, 18, 19, 20, 21)

    private val maskController = MaskController()

    private val colorController = ColorController()
    private val snapHelper = LinearSnapHelper()
    /**
     * Main-looper handler used by scrollAndSnap to defer snapping until after the RecyclerView has
     * laid out.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read from the bundle key that show2 writes.
     */
    private val argument: CreateFolderArgument by args()

    private val frAlertDialog by lazy { MustardAlertDialog(requireContext()) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCreateFolderBinding {
        return FragmentCreateFolderBinding.inflate(inflater, container, false)
    }

    /**
     * Clears both Epoxy controllers and drops the callback, so the sheet no longer holds the
     * caller once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        colorController.clear()
        maskController.clear()
        callback = null
    }

    override fun prepareAttach() {
    }

    override fun onStart() {
        super.onStart()
        setFragmentFullHeight()
    }

    private fun applyDarkTheme(binding: FragmentCreateFolderBinding) {
        if (!argument.darkMode) {
            return
        }

        binding.apply {
            root.setBackgroundResource(R.drawable.round_dialog_dark_bg)
            val color = ColorStateList.valueOf(Color.WHITE)
            ivClose.imageTintList = color
            flRename.setBackgroundResource(R.drawable.common_create_folder_named_bg_dark)
            etRename.setTextColor(Color.WHITE)
            etRename.setHintTextColor(Color.WHITE)
            divider.alpha = 0.12f
            divider.setBackgroundColor(Color.WHITE)
            ivClear.imageTintList = color
            ivClear.alpha = 0.7f
            tvCreate.setBackgroundResource(R.drawable.common_blue_button_bg_dark)
        }
    }

    override fun renderBinding(binding: FragmentCreateFolderBinding) {

    }

    override fun onBindingCreated(binding: FragmentCreateFolderBinding, savedInstanceState: Bundle?) {
        val window = dialog?.window
        if (window != null) {
            WindowCompat.getInsetsController(window, window.decorView).hide(
                WindowInsetsCompat.Type.statusBars()
            )
        }
        // The design_bottom_sheet frame exists only inside a BottomSheetDialog; the cast and the
        // `!!` throw if the dialog is anything else.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet takes its content height.
        layoutParams.height = -2
        bottomSheet.layoutParams = layoutParams
        // With dragging off, the sheet closes only through the close, create and delete actions or
        // by cancelling the dialog.
        BottomSheetBehavior.from(bottomSheet).apply {
            setDraggable(false)
        }

        // A preselection is accepted only if it is a known value; otherwise the default stays. For
        // example, a color of 30 leaves selectedColor at 14.
        argument.selectedColor?.toInt()?.let {
            if (colorValues.contains(it)) {
                selectedColor = it
            }
        }
        argument.selectedMask?.let {
            if (maskNames.contains(it)) {
                selectedMask = it
            }
        }
        // Edit mode relabels the confirm button as save and reveals the delete button.
        if (argument.isUpdate) {
            binding.tvCreate.setText(R.string.editor_common_save)
            binding.tvDelete.visibility = View.VISIBLE
        }

        applyDarkTheme(binding)
        // A blank incoming name is replaced with the localized default name, and the cursor is
        // placed at the end.
        val folderName = argument.folderName.let {
            if (it.isBlank()) getString(R.string.common_folder_new_folder) else it
        }
        binding.etRename.setText(folderName)
        binding.etRename.setSelection(folderName.length)
        // The watcher is attached after the initial setText, so it reacts only to later edits; the
        // initial text is never empty at this point.
        binding.etRename.addTextChangedListener(SaveButtonWatcher(binding))

        updatePreview()

        // Clearing the field fires the watcher, which disables the create button until text is
        // typed again.
        binding.ivClear.setOnClickListener {
            binding.etRename.setText("")
            binding.etRename.setSelection(0)
        }

        setupColors()
        setupMasks()

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCreate.setOnClickListener {
            // The name is trimmed, and the mask and color are whatever the grid and carousel last
            // stored.
            callback?.onConfirm(binding.etRename.text.toString().trim(), selectedMask, selectedColor)
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            // The callback's onDelete runs only after the alert's OK button is pressed; that same
            // press also dismisses the sheet.
            frAlertDialog.setTitle(getString(R.string.common_delete_message))
            frAlertDialog.setOkButton(getString(android.R.string.ok)) {
                callback?.onDelete()
                dismiss()
            }
            frAlertDialog.show()
        }
    }

    private fun updatePreview() {
        // Redraws the large folder icon from the current mask and color. It is called after each
        // selection change and needs a live binding.
        FolderIcons.setFolderIcon(requireContext(), selectedMask, selectedColor, requireBinding().ivFolder, requireBinding().ivMask)
    }

    private fun setupColors() {
        if (argument.darkMode) {
            requireBinding().ivSelector.setBackgroundResource(R.drawable.common_folder_color_selected_bg_dark)
        }
        resources.displayMetrics?.widthPixels?.let {
            // 计算居中要留的padding
            val padding = it / 2 - 29.dpToPxInt()
            requireBinding().rvColorList.setPadding(padding, 0, padding, 0)
        }

        requireBinding().rvColorList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            snapHelper.attachToRecyclerView(this)
            adapter = colorController.adapter
            setController(colorController)
            // Scrolls to a neighbour of the selected index first, then to the index itself, and
            // each call posts its own snap. For color 14 (index 0) the order is 1 then 0; for
            // color 21 (index 7, the last) it is 6 then 7.
            val index = colorValues.indexOf(selectedColor).let {
                if (it + 1 >= colorValues.size) {
                    it - 1
                } else {
                    it + 1
                }
            }
            scrollAndSnap(index)
            scrollAndSnap(colorValues.indexOf(selectedColor))
            colorController.showContent()
        }
        // The carousel's snapped item is what decides the color. On every scroll-state change, the
        // view LinearSnapHelper considers nearest the centre is read back, and its adapter
        // position is looked up in colorValues.
        requireBinding().rvColorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (requireBinding().rvColorList.childCount > 0) {
                    try {
                        val lm = requireBinding().rvColorList.layoutManager ?: return
                        val view = snapHelper.findSnapView(lm)
                        // A missing snap view makes this cast throw, and an out-of-range position
                        // throws at the list lookup. Both are caught and leave the selection
                        // unchanged.
                        val lp = view?.layoutParams as RecyclerView.LayoutParams
                        val pos = lp.bindingAdapterPosition
                        selectedColor = colorValues[pos]
                        updatePreview()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    private fun setupMasks() {
        requireBinding().rvList.apply {
            // With five columns, the 30 masks form six rows.
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = maskController.adapter
            setController(maskController)
        }
        maskController.requestModelBuild()
        // selectedMask was checked against maskNames, so indexOf cannot return -1 here.
        requireBinding().rvList.layoutManager?.scrollToPosition(maskNames.indexOf(selectedMask))
    }

    /**
     * scrollToPosition only brings the item into view. The posted runnable runs after the next
     * layout, when findViewByPosition can return the item, and LinearSnapHelper supplies the
     * offset that centres it. If the view is not laid out or is already centred, nothing moves.
     */
    private fun scrollAndSnap(pos: Int) {
        requireBinding().rvColorList.layoutManager?.scrollToPosition(pos)
        handler.post(Runnable {
            val snapView = requireBinding().rvColorList.layoutManager?.findViewByPosition(pos)
            snapView ?: return@Runnable
            requireBinding().rvColorList.layoutManager?.let {
                val distance = snapHelper.calculateDistanceToFinalSnap(it, snapView) ?: return@Runnable
                if (distance[0] != 0 || distance[1] != 0) {
                    requireBinding().rvColorList.smoothScrollBy(distance[0], distance[1])
                }
            }
        })
    }

    /**
     * Builds one model per color. Int.hashCode is the value itself, so the ids 14 to 21 are
     * distinct.
     */
    inner class ColorController : MultiStatusController() {
        override fun buildContentModels() {
            colorValues.forEachIndexed { index, color ->
                add(
                    FolderColorModel2()
                        .id(color.hashCode().toLong())
                        .colorId(color)
                        .onClick {
                            // A tap stores the color and scrolls it to the centre. The preview is
                            // redrawn by the scroll listener once that scroll changes state.
                            selectedColor = color
                            scrollAndSnap(index)
                        }
                )
            }
        }

        override fun onClear() {
        }
    }

    /**
     * The mask grid is rebuilt after every pick, so hasSelected moves the highlight to the new
     * mask.
     */
    inner class MaskController : BaseEpoxyController() {
        override fun buildModels() {
            maskNames.forEachIndexed { index, mask ->
                add(
                    FolderMaskModel2()
                        .id(index.toLong())
                        .mask(mask)
                        .hasSelected(mask == selectedMask)
                        .darkMode(argument.darkMode)
                        .onClick {
                            selectedMask = mask
                            updatePreview()
                            requestModelBuild()
                        }
                )
            }
        }

        override fun onClear() {
        }
    }

    /**
     * Keeps the create button usable only when the field holds text. Empty or null text dims the
     * button to 30% and makes it unclickable.
     */
    private class SaveButtonWatcher(private val binding: FragmentCreateFolderBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                binding.tvCreate.alpha = 0.3f
                binding.tvCreate.isClickable = false
            } else {
                binding.tvCreate.alpha = 1f
                binding.tvCreate.isClickable = true
            }
        }
    }

    /**
     * Entry point for callers. The callback is held in a field, not in the arguments bundle.
     */
    companion object Launcher {
        fun show2(
            fragmentManager: FragmentManager,
            createFolderArgument: CreateFolderArgument,
            callback: Callback
        ) {
            CreateFolderFragment().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.callback = callback
                setCancelable(true)
                // The args() delegate for argument reads this key.
                setArguments(bundleOf("mavericks:arg" to createFolderArgument))
            }.show(fragmentManager, "CreateFolderFragment")
        }
    }
}
