/*
 * Shows a photo, reads its colors through the view model, and lets the user pick from those colors
 * up to a limit before sending the picks back. showImage decodes the file, shows it and passes the
 * bitmap to the view model. renderBinding copies the state's read colors, picks and limit into the
 * Epoxy controller, whose per-row callbacks send selection changes back to the view model.
 * Confirming posts the picks on the event bus, sets them as the host's result and finishes the
 * host. Hiding the screen drops the path and bitmap, so showImage must run again before reuse.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.lanrezo.color.ReadColorModel
import app.lanrezo.color.ReadColorModel2
import event.ColorEvent
import app.materials.di.MaterialInjector
import org.greenrobot.eventbus.EventBus
import viewbinding.SelectReadColorBinding

class SelectReadColorFragment : ViewBindingActivity<SelectReadColorBinding>() {

    private val viewModel: SelectReadColorViewModel by fragmentViewModel()

    private val colorController = SelectColorController()

    /**
     * Decoded preview owned by this screen; it is recycled and cleared when the screen is hidden.
     */
    private var bitmap: Bitmap? = null

    private var path: String = ""

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SelectReadColorBinding {
        return SelectReadColorBinding.inflate(inflater)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Cleanup runs only on hiding, not when shown again.
        if (hidden) {
            path = ""
            bitmap?.recycle()
            bitmap = null
        }
    }

    override fun onBindingCreated(binding: SelectReadColorBinding, savedInstanceState: Bundle?) {
        binding.rvList.run {
            adapter = colorController.adapter
            setController(colorController)
        }
        // Back and cancel both return to the photo picker; the host must be a SelectPhotoActivity
        // or the cast throws ClassCastException.
        binding.ivBack.setOnClickListener {
            (requireActivity() as SelectPhotoActivity).showSelectPhotoFragment()
        }
        binding.ivCancel.setOnClickListener {
            (requireActivity() as SelectPhotoActivity).showSelectPhotoFragment()
        }
        binding.ivConfirm.setOnClickListener {
            withState(viewModel) {
                // The chosen colors go back through the event bus, and as the result for a caller
                // that launched the host for one.
                EventBus.getDefault().post(ColorEvent(it.selectColors))
                // The list is copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECT_COLOR_LIST", ArrayList(it.selectColors)))
                (requireActivity() as SelectPhotoActivity).finish()
            }
        }
    }

    override fun renderBinding(binding: SelectReadColorBinding) {
        // The format receives the pick count and then the limit, so two picks with a limit of five
        // fill in 2 and 5.
        withState(viewModel) { state ->
            binding.tvSelectCount.text = String.format(
                getString(R.string.material_lanrezo_select_color_with_count),
                state.selectColors.size,
                state.remainingCount
            )
            colorController.remainingCount = state.remainingCount
            colorController.readColors = state.readColors
            colorController.selectColors = state.selectColors
            colorController.showContent(true)
        }
    }

    fun showImage(path: String) {
        this.path = path
        // decodeFile yields null for a missing or undecodable file; the preview and view model are
        // then left untouched while the field becomes null.
        val bitmap = BitmapFactory.decodeFile(path)
        this.bitmap = bitmap
        if (bitmap != null) {
            requireBinding().ivPreview.setImageBitmap(bitmap)
            viewModel.readBitmapColors(bitmap)
        }
    }

    companion object {
        /**
         * Mavericks reads the "mavericks:arg" entry as the argument for the view model's initial
         * state.
         */
        fun create(addColors: List<String>): SelectReadColorFragment {
            return SelectReadColorFragment().apply {
                arguments = bundleOf("mavericks:arg" to Argument(addColors))
            }
        }
    }

    /**
     * One listener per row binds that row's color, so a toggle reports which color changed.
     */
    private class ColorCheckListener(
        private val fragment: SelectReadColorFragment,
        private val color: String
    ) : ReadColorModel.SelectionListener {
        override fun onSelectChanged(checked: Boolean) {
            fragment.viewModel.onSelectChange(color, checked)
        }
    }

    inner class SelectColorController : MultiStatusController() {

        var readColors: List<String> = emptyList()

        var selectColors: List<String> = emptyList()

        var remainingCount: Int = 0

        /**
         * With a limit of 3 and three picks, 3 >= 3, so every row, picked ones included, is built
         * disabled.
         */
        override fun buildContentModels() {
            readColors.forEach {
                ReadColorModel2().apply {
                    // The id derives from the hex string, so a color keeps the same id across
                    // rebuilds.
                    id(it.hashCode().toLong())
                    setColorRgbHex(it)
                    setColorSelect(selectColors.contains(it))
                    // further selection is blocked once the limit is reached
                    setUnEnable(selectColors.size >= remainingCount)
                    setCallback(ColorCheckListener(this@SelectReadColorFragment, it))
                }.addTo(this)
            }
        }
    }
}
